/*
 * Callback for the adapter's login dialog. On choice 0 it reloads the current user into the
 * adapter's cached appData, so later likes and dislikes send that user's id; other choices change
 * nothing.
 */
package com.telsario.fs.cus.moments;

import com.telsario.fs.cus.BaseApplication;
import com.telsario.fs.cus.widget.DialogCallback;

class LoginStateListener implements DialogCallback {
  final MomentsAdapter adapter;

  LoginStateListener(MomentsAdapter objAdapter) {
    this.adapter = objAdapter;
  }

  @Override
  public void onChoice(int which) {
    if (which == 0) {
      adapter.appData = BaseApplication.getCurrentUser();
    }
  }
}
