/*
 * Lists the masters offered for one service, received as the Serializable servicedata extra, in a
 * pull-to-refresh list with a master header and a load-more footer. Pages of ten come from
 * ServiceMasterRequest. The loading flag stops overlapping requests, and pageInfo decides whether
 * loadMore can go further; a refresh restarts at page 1. bindMaster fills the header from
 * masterInfo, and showRechargeDialog offers recharging through its own listeners.
 */
package com.telsario.fs.cus.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telsario.fs.cus.BaseApplication;
import com.telsario.fs.cus.R;
import com.telsario.fs.cus.moments.ServiceListAdapter;
import com.telsario.fs.cus.data.MasterInfo;
import com.telsario.fs.cus.data.ServiceInfo;
import com.telsario.fs.cus.data.ServicePageInfo;
import com.telsario.fs.cus.net.ServiceMasterRequest;
import com.telsario.fs.cus.util.CommonUtils;
import com.telsario.fs.cus.util.StringUtils;
import com.loopj.android.myimage.SmartCircleImageView;

public class MasterListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
	
	MasterInfo masterInfo;
	
	ServiceInfo serviceInfo;
	
	/**
	 * True from the start of a page request; loadPage skips while it is set, so reply handling
	 * must reset it.
	 */
	boolean loading = false;
	
	int page = 1;
	
	ListView listView;
	
	SwipeRefreshLayout refreshLayout;
	
	ServiceListAdapter adapter;
	
	ServicePageInfo pageInfo;
	
	LinearLayout contentLayout;
	
	private View headerView;
	
	View footerView;
	
	Dialog rechargeDialog;
	
	private TextView nameView;
	
	private TextView signView;
	
	private TextView coinsView;
	
	private SmartCircleImageView avatarView;
	
	private TextView statusView;
	
	/**
	 * Example: a refresh during an earlier request resets page to 1 but sends nothing, because
	 * loading is still true.
	 */
	private void loadPage(int pageIndex) {
		if (!loading) {
			loading = true;
			ServiceMasterRequest request = new ServiceMasterRequest();
			request.load(serviceInfo.getId(), String.valueOf(pageIndex), "10", new ServiceMasterCallback(this), CommonUtils.isNetworkAvailable(activity, false));
		}
	}

	public static void start(Context context, ServiceInfo data) {
		Intent intent = new Intent(context, MasterListActivity.class);
		intent.putExtra("servicedata", data);
		context.startActivity(intent);
	}
	
	// true when the user's coins are below the given amount
	final boolean isBalanceInsufficient(int amount) {
        // Reads the user fresh from BaseApplication on each call, and coins must parse as an
        // integer. Example: 5 coins for 8 gives -3, so true.
        return Integer.parseInt(BaseApplication.getCurrentUser().getCoins()) - amount < 0;
    }
	
	/**
	 * Returns false only when the next page would exceed pageCount, for example page 2 of 2. An
	 * exception, such as pageInfo not yet being set, shows a toast and returns true.
	 */
	final boolean loadMore() {
		boolean hasMore = true;
		try {
			if (!loading) {
				if (page + 1 <= pageInfo.getPageCount()) {
					loadPage(page + 1);
				} else {
					hasMore = false;
				}
			}
		} catch (Exception e) {
			CommonUtils.showToast(activity, "数据异常，请重新加载数据...");
		}
		return hasMore;
	}
	
	/**
	 * Online only when getOnlineState equals "yes" exactly; any other value shows the offline
	 * text, colour and icon.
	 */
	final void bindMaster() {
		nameView.setText(masterInfo.getName());
		signView.setText(masterInfo.getSignature());
		coinsView.setText(masterInfo.getPrice()+"金币");
		avatarView.setImageUrl(masterInfo.getAvatarUrl(), Integer.valueOf(R.drawable.default_header));
		Drawable drawable;
		if (masterInfo.getOnlineState().equals("yes")) {
			statusView.setText("在线");
			statusView.setTextColor(activity.getResources().getColor(R.color.online_green));
			drawable = activity.getResources().getDrawable(R.drawable.ic_online);
		} else {
			statusView.setText("离线");
			statusView.setTextColor(activity.getResources().getColor(R.color.offline_gray));
			drawable = activity.getResources().getDrawable(R.drawable.ic_offline);
		}
		// setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
		// first or the icon would not show.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		statusView.setCompoundDrawables(drawable, null, null, null);
	}
	
	final void showRechargeDialog() {
		View view = activity.getLayoutInflater().inflate(R.layout.dialog_normal_layout, null);
		// OK and Cancel get dedicated listeners here rather than the activity itself;
		// rechargeDialog is kept in a package-visible field.
		view.findViewById(R.id.txtOK).setOnClickListener(new RechargeConfirmListener(this));
		view.findViewById(R.id.txtCancel).setOnClickListener(new RechargeCancelListener(this));
		((TextView)view.findViewById(R.id.txtOK)).setText("充值");
		((TextView)view.findViewById(R.id.tvDialogTitle)).setText("您的金币少于支付金额，请及时充值！");
		rechargeDialog = new Dialog(activity, R.style.custom_dialog);
		rechargeDialog.setContentView(view);
		rechargeDialog.show();
	}

	@Override
	public void onRefresh() {
		// Resets to the first page before reloading; page is reset even when loadPage skips.
		page = 1;
		loadPage(page);
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_master_list);
		serviceInfo = (ServiceInfo)getIntent().getSerializableExtra("servicedata");
		// Without a service id nothing can be loaded, so the page closes and setup stops.
		if ((serviceInfo == null) || (StringUtils.isEmpty(serviceInfo.getId()))) {
			closePage();
			return;
		}
		footerView = getLayoutInflater().inflate(R.layout.l_loadmore, null);
		headerView = getLayoutInflater().inflate(R.layout.layout_master_header, null);
		nameView = (TextView)headerView.findViewById(R.id.tv_name);
		coinsView = (TextView)headerView.findViewById(R.id.tv_coins);
		avatarView = (SmartCircleImageView)headerView.findViewById(R.id.iv_avatar);
		signView = (TextView)headerView.findViewById(R.id.tv_sign);
		statusView = (TextView)headerView.findViewById(R.id.tv_status);
		contentLayout = (LinearLayout)findViewById(R.id.content_layout);
		refreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipe_container);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorScheme(android.R.color.holo_red_dark, android.R.color.holo_red_light, android.R.color.holo_orange_dark, android.R.color.holo_orange_light);
		listView = (ListView)findViewById(R.id.list);
		// Header and footer are added before setAdapter, which older ListView versions require.
		listView.addHeaderView(headerView);
		listView.addFooterView(footerView);
		adapter = new ServiceListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ServiceItemClickListener(this));
		listView.setOnScrollListener(new ServiceScrollListener(this));
		findViewById(R.id.btnBack).setOnClickListener(new ServiceBackListener(this));
		// First page request, with page still at 1.
		loadPage(page);
	}
}
