/*
 * Fills the master page's comment list from each answer and keeps the page number, the item list
 * and the footer in step.
 */
package com.telsario.fs.cus.activity;

import com.telsario.fs.cus.data.MasterPageInfo;
import com.telsario.fs.cus.data.PageResult;
import com.telsario.fs.cus.request.PageResultCallback;

/** A page of the master's comments: page 1 replaces, later pages append; the footer shows while pages remain. */
class CommentPageCallback implements PageResultCallback {
	final MasterDetailActivity owner;

	CommentPageCallback(MasterDetailActivity activity) {
		this.owner = activity;
	}

	@Override
	public void onResult(PageResult result, boolean hasError) {
		// Cleared before the checks, so a failed answer still lets the next scroll ask again.
		owner.loading = false;
		if (result == null || hasError) {
			owner.commentList.removeFooterView(owner.footerView);
			return;
		}
		if (result.getPage() == 1) {
			owner.pageInfo = (MasterPageInfo) result;
		} else {
			owner.pageInfo.append(result);
		}
		owner.page = result.getPage();
		// For example page 5 of 5 drops the footer, while page 2 of 5 keeps or adds it.
		if (result.getPage() >= result.getPageCount()) {
			owner.commentList.removeFooterView(owner.footerView);
		} else if (owner.commentList.getFooterViewsCount() <= 0) {
			owner.commentList.addFooterView(owner.footerView);
		}
		owner.commentAdapter.setData(owner.pageInfo.getItems());
	}
}
