/*
 * Handles the answer to a dialog shown by QuestionListFragment, replaying or forgetting the click
 * the fragment stored before showing it.
 */
package com.telsario.fs.cus.detail;

import android.view.View;

import com.telsario.fs.cus.widget.DialogCallback;

class QuestionLoginCallback implements DialogCallback {
	final QuestionListFragment owner;

	QuestionLoginCallback(QuestionListFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public void onChoice(int index) {
		// Choice 0 replays the stored click; any choice except 1 clears the stored id.
		if (0 == index) {
			// Zero means no click is stored, so there is nothing to replay.
			if (owner.pendingViewId != 0) {
				View view = owner.activity.findViewById(owner.pendingViewId);
				owner.onClick(view);
				owner.pendingViewId = 0;
			}
		}

		if (1 != index) {
			owner.pendingViewId = 0;
		}
	}

}
