/*
 * Shows the coin count once in onCreate and makes every child of content_layout a pay button. A
 * click passes the user id and that view's tag amount to Billing.pay and toasts its boolean
 * result.
 */
package com.telsario.fs.cus.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telsario.fs.cus.BaseApplication;
import com.telsario.fs.cus.R;

import billing.Billing;

/**
 * The user's coins and the amounts to pay. Payment goes through the billing stand-in; an unpaid
 * answer grants nothing, and coins only ever come from the server.
 */
public class RechargeActivity extends BaseActivity implements View.OnClickListener {

	public static void start(Context context) {
		context.startActivity(new Intent(context, RechargeActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge);
		((TextView) findViewById(R.id.tv_coins)).setText("我的金币：" + BaseApplication.getCurrentUser().getCoins());
		findViewById(R.id.btnBack).setOnClickListener(this);
		ViewGroup amounts = (ViewGroup) findViewById(R.id.content_layout);
		// Every child view must carry a numeric string tag, because onClick parses it.
		for (int i = 0; i < amounts.getChildCount(); i++) {
			amounts.getChildAt(i).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnBack) {
			closePage();
		} else if (Billing.pay(BaseApplication.getCurrentUser().getUserId(), Integer.parseInt((String) v.getTag()))) {
			showToast("支付成功");
		} else {
			showToast("支付未完成，金币未变");
		}
	}
}
