/*
 * Turns a tapped slow-question row into a QuestionDetail and opens ForeseeActivity with it,
 * reading the row from the fragment's doctorData.
 */
package com.telsario.fs.cus.detail;

import android.view.View;
import android.widget.AdapterView;

import com.telsario.fs.cus.activity.ForeseeActivity;
import com.telsario.fs.cus.data.MessageItem;
import com.telsario.fs.cus.data.QuestionDetail;

/** Opens the tapped question's detail; a tap on the footer is ignored. */
class DoctorItemClickListener implements AdapterView.OnItemClickListener {
	final DoctorListFragment owner;

	DoctorItemClickListener(DoctorListFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Positions at or past the item count belong to the footer row; while no data is loaded,
		// every tap is ignored.
		if (owner.doctorData == null || position >= owner.doctorData.getItems().size()) {
			return;
		}
		MessageItem item = (MessageItem) owner.doctorData.getItems().get(position);
		QuestionDetail detail = new QuestionDetail();
		// Only the exact type "question" sets the flag; any other or empty type counts as not a
		// question.
		detail.setQuestion("question".equals(item.getType()));
		detail.setId(item.getId());
		detail.setTitle(item.getTitle());
		detail.setContent(item.getContent());
		// The remark is set to empty because a MessageItem has no remark.
		detail.setRemark("");
		detail.setTime(item.getTime());
		ForeseeActivity.start(owner.activity, detail);
	}
}
