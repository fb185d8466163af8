/*
 * Handles a dislike tap on a moment row. When logged in, it asks the adapter to submit "badcount"
 * for this item's id, using the adapter's cached user and the row position; otherwise it shows the
 * login dialog.
 */
package com.telsario.fs.cus.moments;

import android.view.View;

import com.telsario.fs.cus.data.MomentData;

class BadClickListener implements View.OnClickListener {
  private final MomentData item;
  final MomentsAdapter adapter;
  private final int position;

  BadClickListener(MomentsAdapter objAdapter, MomentData data, int pos) {
    this.adapter = objAdapter;
    this.item = data;
    this.position = pos;
  }

  @Override
  public void onClick(View view) {
    if (adapter.isLoggedIn()) {
      adapter.submitAssess(item.getId(), "badcount", adapter.appData.getUserId(), position);
    } else {
      adapter.showLoginDialog();
    }
  }
}
