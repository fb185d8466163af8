/*
 * Answer to a master purchase: the loading dialog is always hidden first, then the code chooses
 * between a toast and the recharge dialog.
 */
package com.telsario.fs.cus.activity;

import com.telsario.fs.cus.BaseApplication;
import com.telsario.fs.cus.data.MasterInfo;
import com.telsario.fs.cus.net.AssessCallback;
import com.telsario.fs.cus.util.CommonUtils;

/** Code "1" bought (the request has set the new balance), "2" too few coins: the recharge dialog. */
class PurchaseCallback implements AssessCallback {
	final MasterDetailActivity owner;
	private final MasterInfo info;

	PurchaseCallback(MasterDetailActivity activity, boolean fromButton, MasterInfo info, int position) {
		this.owner = activity;
		this.info = info;
	}

	@Override
	public void onResult(String code, String objString, String message, boolean isError) {
		CommonUtils.hideLoading();
		if ("1".equals(code)) {
			// Read again so the toast shows the balance after the purchase.
			owner.appUser = BaseApplication.getCurrentUser();
			owner.showToast("已购买" + info.getName() + "，剩余" + owner.appUser.getCoins() + "金币");
		} else if ("2".equals(code)) {
			owner.showRechargeDialog();
		} else {
			// A network error shows a fixed text; any other code shows the server's message.
			owner.showToast(isError ? "网络异常，请稍后再试" : message);
		}
	}
}
