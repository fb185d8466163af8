/*
 * Callback for sending a moment comment: it always toasts, and only code "1" without error sets
 * RESULT_OK and finishes the page.
 */
package com.telsario.fs.cus.activity;

import com.telsario.fs.cus.net.AssessCallback;

/** Shows the server's answer; a sent comment closes the page. */
class CommentSendCallback implements AssessCallback {
	final MomentsSendAssessActivity owner;

	CommentSendCallback(MomentsSendAssessActivity activity) {
		owner = activity;
	}

	@Override
	public void onResult(String code, String objString, String message, boolean isError) {
		owner.showToast(isError ? "评论失败" : message);
		if ("1".equals(code) && !isError) {
			owner.setResult(android.app.Activity.RESULT_OK);
			owner.finish();
		}
	}
}
