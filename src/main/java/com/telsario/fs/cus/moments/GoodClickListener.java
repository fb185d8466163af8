/*
 * Handles a like tap on a moment row. When logged in, it submits "goodcount", which
 * AssessResultListener uses to raise the good count; otherwise it shows the login dialog.
 */
package com.telsario.fs.cus.moments;

import android.view.View;

import com.telsario.fs.cus.data.MomentData;

class GoodClickListener implements View.OnClickListener {
  private final MomentData item;
  final MomentsAdapter adapter;
  private final int position;

  GoodClickListener(MomentsAdapter objAdapter, MomentData data, int pos) {
    this.adapter = objAdapter;
    this.item = data;
    this.position = pos;
  }

  @Override
  public void onClick(View view) {
    if (adapter.isLoggedIn()) {
      adapter.submitAssess(item.getId(), "goodcount", adapter.appData.getUserId(), position);
    } else {
      adapter.showLoginDialog();
    }
  }
}
