/*
 * Opens MasterListActivity for the tapped service entry of QuestionListFragment.
 */
package com.telsario.fs.cus.detail;

import android.view.View;
import android.widget.AdapterView;

import com.telsario.fs.cus.activity.MasterListActivity;
import com.telsario.fs.cus.data.ServiceInfo;

class QuestionItemClickListener implements AdapterView.OnItemClickListener {
	final QuestionListFragment owner;

	QuestionItemClickListener(QuestionListFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions at or past the item count belong to the load-more footer. A null pageData
		// means nothing has loaded yet.
		if (owner.pageData == null || position >= owner.pageData.getItems().size()) return; // the footer
		ServiceInfo data = (ServiceInfo) owner.pageData.getItems().get(position);
		MasterListActivity.start(owner.activity, data);
	}
}
