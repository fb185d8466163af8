/*
 * Switches which of the three content views is visible and loads the services list on its first
 * selection.
 */
package com.telsario.fs.cus.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.telsario.fs.cus.R;
import com.telsario.fs.cus.data.MasterList;
import com.telsario.fs.cus.net.MasterListCallback;
import com.telsario.fs.cus.request.ServiceListRequest;
import com.telsario.fs.cus.util.CommonUtils;

/**
 * The tabs show the web detail, the comments or the services grid; the services load the first
 * time their tab is chosen.
 */
class MasterRadioListener implements RadioGroup.OnCheckedChangeListener, MasterListCallback {
	final MasterDetailActivity owner;

	MasterRadioListener(MasterDetailActivity activity) {
		this.owner = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Exactly one view is visible for a known tab id; the other two are set to GONE.
		owner.findViewById(R.id.master_webview).setVisibility(checkedId == R.id.tab_detail ? View.VISIBLE : View.GONE);
		owner.commentList.setVisibility(checkedId == R.id.tab_comment ? View.VISIBLE : View.GONE);
		owner.gridView.setVisibility(checkedId == R.id.tab_service ? View.VISIBLE : View.GONE);
		// The flag is cleared before the request is sent, so selecting the tab again while it
		// loads does not send another request.
		if (checkedId == R.id.tab_service && owner.firstLoad) {
			owner.firstLoad = false;
			new ServiceListRequest().load("1", "100", this, CommonUtils.showLoading(owner));
		}
	}

	@Override
	public void onResult(MasterList data, boolean hasError) {
		if (data == null || hasError) {
			// Set back so that the next selection of the services tab tries again.
			owner.firstLoad = true;
			return;
		}
		owner.masterList = data;
		owner.gridAdapter.setData(data.getItems());
	}
}
