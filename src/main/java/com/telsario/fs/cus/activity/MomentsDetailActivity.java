/*
 * Requests one moment by id for the current user while showing a loading dialog. The answer fills
 * the header views and a plain text list of comments.
 */
package com.telsario.fs.cus.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telsario.fs.cus.BaseApplication;
import com.telsario.fs.cus.R;
import com.telsario.fs.cus.data.MessageItem;
import com.telsario.fs.cus.data.MomentData;
import com.telsario.fs.cus.net.MomentDetailCallback;
import com.telsario.fs.cus.net.MomentDetailRequest;
import com.telsario.fs.cus.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/** One moment, by its id ("momentid"), with its comments. */
public class MomentsDetailActivity extends BaseActivity implements View.OnClickListener, MomentDetailCallback {
	/**
	 * The key "momentid" is in lower case, unlike the one MomentsSendAssessActivity uses.
	 */
	public static void start(Context context, String momentId) {
		Intent intent = new Intent(context, MomentsDetailActivity.class);
		intent.putExtra("momentid", momentId);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_moment_detail);
		findViewById(R.id.btnBack).setOnClickListener(this);
		new MomentDetailRequest().load(getIntent().getStringExtra("momentid"), BaseApplication.getCurrentUser().getUserId(), this, CommonUtils.showLoading(this));
	}

	@Override
	public void onResult(MomentData moment, List comments, boolean hasError) {
		// On error no view is filled.
		if (hasError) {
			showToast("加载失败");
			return;
		}
		((TextView) findViewById(R.id.tv_name)).setText(moment.getNickname());
		((TextView) findViewById(R.id.tv_info)).setText(moment.getTime());
		((TextView) findViewById(R.id.tv_desc)).setText(moment.getContent());
		// Raw lists, because the callback hands over an untyped List of MessageItem.
		List lines = new ArrayList();
		// A null comment list leaves an empty list instead of throwing.
		for (int i = 0; comments != null && i < comments.size(); i++) {
			MessageItem item = (MessageItem) comments.get(i);
			// Each row reads as name, a full-width colon, then the content.
			lines.add(item.getName() + "：" + item.getContent());
		}
		((ListView) findViewById(R.id.list)).setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, lines));
	}

	@Override
	public void onClick(View v) {
		goBack();
	}
}
