/*
 * Handles the server reply to a like or dislike on the moment at position in adapter.items,
 * updating that item in place and refreshing the list.
 */
package com.telsario.fs.cus.moments;

import com.telsario.fs.cus.data.MomentData;
import com.telsario.fs.cus.net.AssessCallback;
import com.telsario.fs.cus.util.CommonUtils;

class AssessResultListener implements AssessCallback {
  private final String requestType;
  private final int position;
  final MomentsAdapter adapter;

  AssessResultListener(MomentsAdapter objAdapter, String fromType, int pos) {
    this.adapter = objAdapter;
    this.requestType = fromType;
    this.position = pos;
  }

  @Override
  public void onResult(String code, String objString, String message, boolean isError) {
    // Success needs code "1" and no error flag. Anything else only shows a failure toast and
    // leaves the item unchanged.
    if ("1".equals(code) && !isError) {
      // an empty state means the vote was counted; otherwise the server returns the existing state
      if ("".equals(objString)) {
        // Any requestType other than "goodcount" counts as a dislike. Example: goodCount 4,
        // request "goodcount" and an empty objString give goodCount 5 with state "1", which
        // getView shows as a selected "5".
        if ("goodcount".equals(requestType)) {
          MomentData data = (MomentData) adapter.items.get(position);
          data.setGoodCount(data.getGoodCount() + 1);
          data.setAssessState("1");
        } else {
          MomentData data = (MomentData) adapter.items.get(position);
          data.setBadCount(data.getBadCount() + 1);
          data.setAssessState("0");
        }
      } else {
        ((MomentData) adapter.items.get(position)).setAssessState(objString);
        CommonUtils.showToast(adapter.activity, message);
      }

      adapter.notifyDataSetChanged();
    } else {
      CommonUtils.showToast(adapter.activity, "请求失败！");
    }
  }
}
