/*
 * Builds the me tab and redraws it from the shared login flag, the current user and a local count
 * of new replies. refresh runs on every resume, after any login dialog choice and whenever replies
 * are added. A click while logged out opens the login dialog instead of a page. Opening my
 * questions resets the reply count.
 */
package com.telsario.fs.cus.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telsario.fs.cus.BaseApplication;
import com.telsario.fs.cus.R;
import com.telsario.fs.cus.activity.ChangePWActivity;
import com.telsario.fs.cus.activity.FeedbackActivity;
import com.telsario.fs.cus.activity.RechargeActivity;
import com.telsario.fs.cus.activity.SubQuestionListActivity;
import com.telsario.fs.cus.data.AppUser;
import com.telsario.fs.cus.widget.ChoiceDialog;
import com.telsario.fs.cus.widget.DialogCallback;

/**
 * The me tab: the user's name and coins, or a login entry; the account pages, each behind the
 * login; and the count of new master replies on "my questions".
 */
public class MeFragment extends Fragment implements View.OnClickListener, DialogCallback {
	private View rootView;
	/**
	 * Held only in this fragment instance and never saved, so it starts at 0 again when the
	 * fragment is recreated.
	 */
	private int replyCount;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_me, container, false);
		// tv_name is in the list so a logged-out user can tap the name line to log in.
		int[] ids = {R.id.tv_name, R.id.me_questions, R.id.me_recharge, R.id.me_password, R.id.me_feedback};
		for (int i = 0; i < ids.length; i++) {
			rootView.findViewById(ids[i]).setOnClickListener(this);
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		refresh();
	}

	boolean isLoggedIn() {
		// Reads the loginState flag from the "loginMessage" preferences; it is false when the flag
		// was never written.
		return getActivity().getSharedPreferences("loginMessage", Context.MODE_PRIVATE).getBoolean("loginState", false);
	}

	void refresh() {
		// addReplies or onChoice can run before onCreateView, so refresh returns early until the
		// views exist.
		if (rootView == null) {
			return;
		}
		// Used only when in is true; the logged-out texts never touch the user.
		AppUser user = BaseApplication.getCurrentUser();
		boolean in = isLoggedIn();
		((TextView) rootView.findViewById(R.id.tv_name)).setText(in ? user.getName() : "未登录，点击登录");
		((TextView) rootView.findViewById(R.id.tv_coins)).setText(in ? "金币：" + user.getCoins() : "");
		((TextView) rootView.findViewById(R.id.me_questions)).setText(replyCount > 0 ? "我的问题（" + replyCount + "条新回复）" : "我的问题");
	}

	/** New master replies, counted until "my questions" is opened. */
	public void addReplies(int count) {
		// For example, adding 2 and then 3 replies shows 5 until my questions is opened.
		replyCount += count;
		refresh();
	}

	@Override
	public void onChoice(int which) {
		// The tab redraws whatever the choice, so a completed login shows at once.
		refresh();
	}

	@Override
	public void onClick(View v) {
		if (!isLoggedIn()) {
			// The fragment itself is the dialog's callback, so onChoice redraws the tab
			// afterwards.
			new ChoiceDialog(getActivity(), getActivity(), R.style.choice_dialog, this).show();
		} else if (v.getId() == R.id.me_questions) {
			// Reset before the page opens, so onResume shows the plain label when the user comes
			// back.
			replyCount = 0;
			refresh();
			startActivity(new Intent(getActivity(), SubQuestionListActivity.class));
		} else if (v.getId() == R.id.me_recharge) {
			RechargeActivity.start(getActivity());
		} else if (v.getId() == R.id.me_password) {
			ChangePWActivity.start(getActivity());
		} else if (v.getId() == R.id.me_feedback) {
			FeedbackActivity.start(getActivity());
		}
	}
}
