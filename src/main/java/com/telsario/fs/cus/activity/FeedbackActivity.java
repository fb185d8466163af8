/*
 * Sends free-text feedback. Submit reads the text box; if it is empty, a prompt string is shown,
 * otherwise the text goes to FeedbackApi with the current user's id, a FeedbackCallback and a
 * loading indicator. The back button and the Back key both leave through goBack, and touching the
 * screen hides the keyboard.
 */
package com.telsario.fs.cus.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.telsario.fs.cus.BaseApplication;
import com.telsario.fs.cus.R;
import com.telsario.fs.cus.net.FeedbackApi;
import com.telsario.fs.cus.util.CommonUtils;
import com.telsario.fs.cus.util.StringUtils;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
  EditText feedbackInput;

  public static void start(Context context) {
    context.startActivity(new Intent(context, FeedbackActivity.class));
  }

  public void submitFeedback() {
    // The message is sent exactly as typed, without trimming.
    String feedbackMsg = feedbackInput.getText().toString();

    if (StringUtils.isEmpty(feedbackMsg)) {
      showToast(getString(R.string.question));
    } else {
      FeedbackApi.getInstance().submit(feedbackMsg, BaseApplication.getCurrentUser().getUserId(), new FeedbackCallback(this),
          CommonUtils.showLoading(this));
    }
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.feedbackSubmit:
        submitFeedback();
        break;

      case R.id.btnBack:
        goBack();
        break;

      default:
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_feedback);

    feedbackInput = (EditText) findViewById(R.id.feedbackContent);
    findViewById(R.id.feedbackSubmit).setOnClickListener(this);
    findViewById(R.id.btnBack).setOnClickListener(this);
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    // Acts on key release: goBack runs, and then super.onKeyUp is still called and its result
    // returned.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      goBack();
    }

    return super.onKeyUp(keyCode, event);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Activity.onTouchEvent receives only touches that no view consumed, so the keyboard hides on
    // taps in empty areas.
    CommonUtils.hideKeyboard(this, feedbackInput);
    return super.onTouchEvent(event);
  }
}
