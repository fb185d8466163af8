/*
 * Lets the logged-in user change their password. Tapping Submit reads and trims the three inputs,
 * and validateInputs checks them on the device against the password held by the AppSession user.
 * Only when every check passes is PasswordApi called, with a loading indicator and a
 * ChangePasswordCallback that is given the new password. The back button leaves through goBack.
 */
package com.telsario.fs.cus.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telsario.fs.cus.R;
import com.telsario.fs.cus.data.AppUser;
import com.telsario.fs.cus.session.AppSession;
import com.telsario.fs.cus.net.PasswordApi;
import com.telsario.fs.cus.util.CommonUtils;
import com.telsario.fs.cus.util.StringUtils;

public class ChangePWActivity extends BaseActivity implements View.OnClickListener {
  private EditText oldPwdInput, newPwdInput, confirmPwdInput = null;
  private TextView submitView = null;

  public static void start(Context context) {
    context.startActivity(new Intent(context, ChangePWActivity.class));
  }

  /**
   * The checks run in a fixed order and stop at the first failure, so each tap reports only one
   * problem. An empty old, new or confirm field is highlighted and focused, in that order. After
   * that, a mismatch, a wrong old password and a failed CommonUtils.isValidPassword check each
   * show a toast. For example, a correct old password with new "abc1234" and confirm "abc1235"
   * fails on the mismatch before the old password is compared. Returns true only when every check
   * passes.
   */
  private boolean validateInputs(String dbPassword, String input1, String input2, String input3) {
    boolean isValid = false;
    
    if (StringUtils.isEmpty(input1)) {
      CommonUtils.highlightInput(this, findViewById(R.id.cpwOldPassword));
      oldPwdInput.requestFocus();
    } else if (StringUtils.isEmpty(input2)) {
      CommonUtils.highlightInput(this, findViewById(R.id.cpwNewPassword));
      newPwdInput.requestFocus();
    } else if (StringUtils.isEmpty(input3)) {
      CommonUtils.highlightInput(this, findViewById(R.id.cpwRepeatNewPassword));
      confirmPwdInput.requestFocus();
    } else {
      if (!input2.equals(input3)) {
        CommonUtils.showToast(this, "两次输入的密码不同");
      } else if (!dbPassword.equals(input1)) {
        CommonUtils.showToast(this, "输入的原密码错误");
      } else if (!CommonUtils.isValidPassword(input2)) {
        CommonUtils.showToast(this, "密码以字母数字组成，必须大于6位小于16位");
      } else {
        isValid = true;
      }
    }

    return isValid;
  }

  private void initViews() {
    findViewById(R.id.btnBack).setOnClickListener(this);
    oldPwdInput = (EditText) findViewById(R.id.cpwOldPassword);
    newPwdInput = (EditText) findViewById(R.id.cpwNewPassword);
    confirmPwdInput = (EditText) findViewById(R.id.cpwRepeatNewPassword);
    submitView = (TextView) findViewById(R.id.cpwSubmit);
    submitView.setOnClickListener(this);
  }

  private void submitChange() {
    AppUser appUser = AppSession.getInstance().getUser();
    String userId = appUser.getUserId();
    String dbPassword = appUser.getPassword();
    // The inputs are trimmed, so leading and trailing spaces are never part of what is compared or
    // sent.
    String oldPwd = oldPwdInput.getText().toString().trim();
    String newPwd = newPwdInput.getText().toString().trim();
    String confirmPwd = confirmPwdInput.getText().toString().trim();

    if (validateInputs(dbPassword, oldPwd, newPwd, confirmPwd)) {
      // confirmPwd is sent as the new password. Validation has already required it to equal
      // newPwd, so both hold the same text here.
      PasswordApi.getInstance().changePassword(userId, oldPwd, confirmPwd, new ChangePasswordCallback(this, newPwd), CommonUtils.showLoading(context));
    }
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btnBack:
        goBack();
        break;

      case R.id.cpwSubmit:
        CommonUtils.hideKeyboard(this, oldPwdInput);
        submitChange();
        break;

      default:
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_change_pw);
    initViews();
  }
}
