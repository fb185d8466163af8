/*
 * Handles taps on HomeFragment's hot-service grid. A service cell opens MasterListActivity for
 * that service. The cell after the last service opens HotServiceActivity with all services as
 * "listdata" and waits for a result.
 */
package com.telsario.fs.cus.detail;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telsario.fs.cus.activity.HotServiceActivity;
import com.telsario.fs.cus.activity.MasterListActivity;
import com.telsario.fs.cus.data.ServiceInfo;

class HotServiceItemClickListener implements AdapterView.OnItemClickListener {
	final HomeFragment owner;

	HotServiceItemClickListener(HomeFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// the extra item after the list opens the full service list
		if (owner.checkedData.getItems().size() == position) {
			// Opening the full service list needs a login; without one the dialog is shown and
			// nothing opens.
			if (owner.isLoggedIn()) {
				Intent intent = new Intent(owner.activity, HotServiceActivity.class);
				intent.putExtra("listdata", owner.questionData);
				// Request code 71 marks this launch when the result comes back to the fragment.
				owner.startActivityForResult(intent, 71);
			} else {
				owner.showLoginDialog();
			}
		} else {
			// Positions below the extra item read checkedData's list, the items the grid shows.
			ServiceInfo data = (ServiceInfo) owner.checkedData.getItems().get(position);
			MasterListActivity.start(owner.activity, data);
		}
	}
}
