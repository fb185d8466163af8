/*
 * Click listener for the master page's services grid.
 */
package com.telsario.fs.cus.activity;

import android.view.View;
import android.widget.AdapterView;

import com.telsario.fs.cus.data.ServiceInfo;

/** A service in the master's grid opens that service's masters. */
class MasterGridItemClickListener implements AdapterView.OnItemClickListener {
	final MasterDetailActivity owner;

	MasterGridItemClickListener(MasterDetailActivity activity) {
		this.owner = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Grid positions index masterList items directly, with no header offset; masterList is set
		// only once the services have loaded.
		MasterListActivity.start(owner, (ServiceInfo) owner.masterList.getItems().get(position));
	}
}
