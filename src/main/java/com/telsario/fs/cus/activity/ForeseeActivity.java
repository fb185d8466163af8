/*
 * Read-only screen built from a QuestionDetail passed in the intent; any click on the back button
 * returns.
 */
package com.telsario.fs.cus.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telsario.fs.cus.R;
import com.telsario.fs.cus.data.QuestionDetail;

/** A question's detail: its title, time and content. */
public class ForeseeActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * The extra is read back with getSerializableExtra, so QuestionDetail travels as a
	 * Serializable under the key "detail".
	 */
	public static void start(Context context, QuestionDetail detail) {
		Intent intent = new Intent(context, ForeseeActivity.class);
		intent.putExtra("detail", detail);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_foresee);
		findViewById(R.id.btnBack).setOnClickListener(this);
		// The key must match the one start() puts; the three text views are filled from this
		// object once, in onCreate.
		QuestionDetail detail = (QuestionDetail) getIntent().getSerializableExtra("detail");
		((TextView) findViewById(R.id.tv_title)).setText(detail.getTitle());
		((TextView) findViewById(R.id.tv_info)).setText(detail.getTime());
		((TextView) findViewById(R.id.tv_desc)).setText(detail.getContent());
	}

	@Override
	public void onClick(View view) {
		goBack();
	}
}
