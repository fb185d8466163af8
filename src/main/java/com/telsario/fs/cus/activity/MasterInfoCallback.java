/*
 * Stores a successfully loaded MasterInfo on the activity and shows it. On failure it toasts, and
 * any earlier masterInfo is left in place.
 */
package com.telsario.fs.cus.activity;

import com.telsario.fs.cus.data.MasterInfo;
import com.telsario.fs.cus.net.MasterCallback;
import com.telsario.fs.cus.util.CommonUtils;

class MasterInfoCallback implements MasterCallback {
	final MasterDetailActivity owner;

	MasterInfoCallback(MasterDetailActivity activity) {
		this.owner = activity;
	}

	@Override
	public void onResult(MasterInfo info, boolean hasError) {
		if (info == null || hasError) {
			CommonUtils.showToast(owner, "请求大师数据失败！");
			return;
		}
		owner.masterInfo = info;
		owner.showMaster(info);
	}
}
