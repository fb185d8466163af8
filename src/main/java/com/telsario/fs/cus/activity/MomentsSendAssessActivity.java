/*
 * Reads the moment id from the intent and sends the trimmed text through CommentRequest.
 * CommentSendCallback then decides whether the page closes.
 */
package com.telsario.fs.cus.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.telsario.fs.cus.BaseApplication;
import com.telsario.fs.cus.R;
import com.telsario.fs.cus.net.CommentRequest;
import com.telsario.fs.cus.util.CommonUtils;
import com.telsario.fs.cus.util.StringUtils;

/** Writes a comment on a moment; an empty comment is refused. */
public class MomentsSendAssessActivity extends BaseActivity implements View.OnClickListener {
	EditText contentInput;
	String momentId;

	public static void start(Context context, String momentId) {
		Intent intent = new Intent(context, MomentsSendAssessActivity.class);
		// Stored as "momentId", which must match the key read back in onCreate.
		intent.putExtra("momentId", momentId);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_assess);
		momentId = getIntent().getStringExtra("momentId");
		contentInput = (EditText) findViewById(R.id.assessContent);
		findViewById(R.id.assessSubmit).setOnClickListener(this);
		findViewById(R.id.btnBack).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Back returns at once; every other registered click is the submit button.
		if (view.getId() == R.id.btnBack) {
			goBack();
			return;
		}
		// Trimmed first, so text made only of spaces counts as empty.
		String content = contentInput.getText().toString().trim();
		if (StringUtils.isEmpty(content)) {
			showToast("请输入评论内容");
		} else {
			// The current user's id is the author, and the loading dialog stays until the callback
			// answers.
			new CommentRequest().send(momentId, BaseApplication.getCurrentUser().getUserId(), content,
					new CommentSendCallback(this), CommonUtils.showLoading(this));
		}
	}
}
