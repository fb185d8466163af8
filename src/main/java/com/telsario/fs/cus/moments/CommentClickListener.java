/*
 * Handles a comment tap on a moment row. When the login preference is set, it opens
 * MomentsSendAssessActivity for this moment's id; otherwise it shows the adapter's login dialog.
 */
package com.telsario.fs.cus.moments;

import android.view.View;

import com.telsario.fs.cus.activity.MomentsSendAssessActivity;
import com.telsario.fs.cus.data.MomentData;

class CommentClickListener implements View.OnClickListener {
  private final MomentData item;
  final MomentsAdapter adapter;

  CommentClickListener(MomentsAdapter objAdapter, MomentData data) {
    this.adapter = objAdapter;
    this.item = data;
  }

  @Override
  public void onClick(View view) {
    if (adapter.isLoggedIn()) {
      MomentsSendAssessActivity.start(adapter.activity, item.getId());
    } else {
      adapter.showLoginDialog();
    }
  }
}
