/*
 * Shows a paged list of service entries, ten per request, with a load-more footer and a title that
 * leads to a sub-question screen. requestPage sets loadingFlag and sends a ServiceListRequest,
 * whose reply goes to QuestionPageHandler; that handler fills pageData and pageNumber and updates
 * the footer. ScrollLoadListener calls loadNextPage when scrolling stops at the end of the list.
 * Tapping the title opens SubQuestionListActivity if the stored login flag is set, and otherwise
 * shows a login dialog. onCreate sets activity, preferences and the density that onCreateView
 * passes to the adapter.
 */
package com.telsario.fs.cus.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telsario.fs.cus.R;
import com.telsario.fs.cus.activity.SubQuestionListActivity;
import com.telsario.fs.cus.adapter.QuestionListAdapter;
import com.telsario.fs.cus.data.MasterList;
import com.telsario.fs.cus.request.ServiceListRequest;
import com.telsario.fs.cus.util.CommonUtils;
import com.telsario.fs.cus.widget.ChoiceDialog;

public class QuestionListFragment extends Fragment implements View.OnClickListener {
	Activity activity;
	ListView listView;
	QuestionListAdapter adapter;
	MasterList pageData;
	LinearLayout loadingLayout;
	View footerView;
	private TextView titleView;
	/**
	 * Set by requestPage and cleared by QuestionPageHandler on any reply; while it is true,
	 * loadNextPage starts nothing.
	 */
	boolean loadingFlag = false;
	/**
	 * The highest page loaded so far, taken from the page number of each non-empty reply.
	 */
	int pageNumber = 1;
	private float density;
	private SharedPreferences preferences;
	private View rootView;

	// Returns false once the last page has been reached.
	final boolean loadNextPage() {
		boolean loadNext = true;
		try {
			if (!loadingFlag) {
				// Example: after page 2 of 2, 3 > 2 gives false, and ScrollLoadListener then
				// removes the footer. If pageData is still null, this line throws, the catch shows
				// a toast, and true is returned.
				if (pageNumber + 1 > pageData.getPageCount()) {
					loadNext = false;
				} else {
					requestPage(pageNumber + 1);
				}
			}
		} catch (Exception ex) {
			CommonUtils.showToast(activity, "数据异常，请重新加载数据...");
		}
		return loadNext;
	}

	private void requestPage(int page) {
		loadingFlag = true;
		new ServiceListRequest().load(String.valueOf(page), "10", new QuestionPageHandler(this), CommonUtils.showLoading(activity));
	}

	public void showLoginDialog() {
		loginDialog = new ChoiceDialog(activity, activity, R.style.choiceDialog, new QuestionLoginCallback(this));
		loginDialog.show();
	}

	/**
	 * Holds the id of the view whose click had to wait for login; within this fragment, only the
	 * title click sets it.
	 */
	int pendingViewId = 0;
	private ChoiceDialog loginDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_questionlist, null);

		titleView = (TextView) rootView.findViewById(R.id.tv_title);
		titleView.setOnClickListener(this);

		loadingLayout = (LinearLayout) rootView.findViewById(R.id.lyt_loading);
		listView = (ListView) rootView.findViewById(R.id.listView_questionlist);
		footerView = activity.getLayoutInflater().inflate(R.layout.l_loadmore, null);
		// The footer is added before setAdapter, which older ListView versions require for
		// footers.
		listView.addFooterView(footerView);
		adapter = new QuestionListAdapter(activity, listView, density);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new QuestionItemClickListener(this));
		listView.setOnScrollListener(new ScrollLoadListener(this));

		// Requests page 1 each time the view is built; its reply replaces what was loaded before.
		requestPage(1);
		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.activity = getActivity();
		// isLoggedIn reads the loginState flag from these preferences and treats a missing flag as
		// false.
		this.preferences = activity.getSharedPreferences("loginMessage", Context.MODE_PRIVATE);
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		density = metrics.density;
	}

	public void updateTitleIcon(boolean arrowUp) {
		if (arrowUp) {
			Drawable drawable = activity.getResources().getDrawable(R.drawable.arrow_up_w);
			// setCompoundDrawables draws with the bounds given, so they are set to the drawable's
			// minimum size first; the arrow is placed above the title text.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			titleView.setCompoundDrawables(null, drawable, null, null);
		} else {
			Drawable drawable = activity.getResources().getDrawable(R.drawable.arrow_down_w);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			titleView.setCompoundDrawables(null, drawable, null, null);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_title:
			if (isLoggedIn()) {
				Intent intent = new Intent(activity, SubQuestionListActivity.class);
				startActivity(intent);
			} else {
				pendingViewId = v.getId();
				showLoginDialog();
			}
			break;
		}
	}

	public boolean isLoggedIn() {
		return preferences.getBoolean("loginState", false);
	}
}
