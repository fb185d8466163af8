package com.telsario.fs.cus.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telsario.fs.cus.activity.ContainerActivity;
import com.telsario.fs.cus.data.PendingJump;

/** A push message: stores where it jumps ("jumptype", "jumpdata") and brings the main screen up. */
public class PushReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		PendingJump.getInstance().jumpType = intent.getIntExtra("jumptype", 0);
		PendingJump.getInstance().jumpData = intent.getStringExtra("jumpdata");
		Intent main = new Intent(context, ContainerActivity.class);
		main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		context.startActivity(main);
	}
}
