/*
 * Binds MasterInfo into the shared row layout, joining signature and price on one line and
 * colouring the status text.
 */
package com.telsario.fs.cus.moments;

import android.content.Context;
import android.view.View;

import com.telsario.fs.cus.R;
import com.telsario.fs.cus.adapter.ItemAdapter;
import com.telsario.fs.cus.data.MasterInfo;

/** A service's masters: avatar, name, signature and price, and the online or offline mark. */
public class ServiceListAdapter extends ItemAdapter {

	public ServiceListAdapter(Context context) {
		super(context, R.layout.item_row);
	}

	@Override
	protected void bind(int position, View view) {
		MasterInfo item = (MasterInfo) items.get(position);
		image(view, item.getAvatarUrl());
		text(view, R.id.tv_name, item.getName());
		// Two spaces separate the parts; e.g. signature "x" and price "30" show as "x  30金币".
		text(view, R.id.tv_sign, item.getSignature() + "  " + item.getPrice() + "金币");
		// Only the exact string "yes" counts as online; null or any other value shows offline in
		// gray.
		boolean online = "yes".equals(item.getOnlineState());
		text(view, R.id.tv_status, online ? "在线" : "离线").setTextColor(context.getResources()
				.getColor(online ? R.color.online_green : R.color.offline_gray));
	}
}
