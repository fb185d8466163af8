/*
 * Writes the push's target into the PendingJump singleton before starting any activity, so it is
 * in place when that activity runs.
 */
package com.telsario.fs.cus.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telsario.fs.cus.BaseApplication;
import com.telsario.fs.cus.activity.ContainerActivity;
import com.telsario.fs.cus.activity.LoadingActivity;
import com.telsario.fs.cus.data.PendingJump;

/**
 * A push message: stores where it jumps ("jumptype", "jumpdata") and brings the main screen up. A
 * stored login with no user in the session means the app is not running: the launcher logs in first.
 */
public class PushReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing jumptype becomes 0 and a missing jumpdata becomes null.
		PendingJump.getInstance().jumpType = intent.getIntExtra("jumptype", 0);
		PendingJump.getInstance().jumpData = intent.getStringExtra("jumpdata");
		// Cold only when both hold: the session user id is empty and loginState is true, a flag
		// LoginService clears on a refusal.
		boolean cold = BaseApplication.getCurrentUser().getUserId().isEmpty()
				&& context.getSharedPreferences("loginMessage", Context.MODE_PRIVATE).getBoolean("loginState", false);
		Intent main = new Intent(context, cold ? LoadingActivity.class : ContainerActivity.class);
		// NEW_TASK is needed to start an activity from a receiver's context; CLEAR_TOP with
		// SINGLE_TOP reuses a running instance instead of stacking a new one.
		main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		context.startActivity(main);
	}
}
