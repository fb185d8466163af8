/*
 * Callback for the feedback request: it always toasts, and only code "1" without error closes the
 * page.
 */
package com.telsario.fs.cus.activity;

import com.telsario.fs.cus.net.AssessCallback;

/** Shows the server's answer; stored feedback closes the page. */
class FeedbackCallback implements AssessCallback {
	final FeedbackActivity owner;

	FeedbackCallback(FeedbackActivity activity) {
		owner = activity;
	}

	@Override
	public void onResult(String code, String objString, String message, boolean isError) {
		owner.showToast(isError ? "提交失败" : message);
		if ("1".equals(code) && !isError) {
			owner.finish();
		}
	}
}
