/*
 * Shared base for the screens: onCreate fills the activity, context and inflater fields that
 * subclasses use, and registers an exit receiver that onDestroy unregisters. closePage and goBack
 * both just finish the screen, and showToast goes through CommonUtils.
 */
package com.telsario.fs.cus.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;

import com.telsario.fs.cus.util.CommonUtils;

/**
 * Base of every screen. Each one finishes on the exit broadcast that the main screen's exit dialog
 * sends.
 */
public class BaseActivity extends FragmentActivity {
	public static final String ACTION_EXIT = "com.telsario.fs.cus.ACTION_TIMEEXIT";
	protected Activity activity;
	protected Context context;
	protected LayoutInflater inflater;
	/**
	 * Built with this before onCreate runs; the same instance must be registered and later
	 * unregistered, so it is kept in a field.
	 */
	private BroadcastReceiver exitReceiver = new ExitReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		context = this;
		inflater = LayoutInflater.from(this);
		registerReceiver(exitReceiver, new IntentFilter(ACTION_EXIT));
	}

	@Override
	protected void onDestroy() {
		// Unregistering pairs with the registration in onCreate; Android throws
		// IllegalArgumentException for a receiver that is not registered.
		unregisterReceiver(exitReceiver);
		super.onDestroy();
	}

	public void closePage() {
		finish();
	}

	public void goBack() {
		finish();
	}

	public void showToast(String text) {
		CommonUtils.showToast(this, text);
	}

	static class ExitReceiver extends BroadcastReceiver {
		final BaseActivity owner;

		ExitReceiver(BaseActivity activity) {
			owner = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			owner.finish();
		}
	}
}
