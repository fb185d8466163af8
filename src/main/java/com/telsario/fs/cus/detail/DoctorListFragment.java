/*
 * Shows a paged list of doctor entries in a ListView inside a SwipeRefreshLayout, with a load-more
 * footer. Each page is fetched by requestPage, which sets loadingFlag and sends a
 * SlowQuestionRequest with a DoctorRequestCallback given this fragment. onCreateView must run
 * initViews before the first request, because requestPage changes the adapter created there.
 * onRefresh and onResume both go back to page 1. loadNextPage asks for the page after pageNumber
 * unless a request is running or the last page is reached.
 */
package com.telsario.fs.cus.detail;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telsario.fs.cus.BaseApplication;
import com.telsario.fs.cus.R;
import com.telsario.fs.cus.adapter.DoctorListAdapter;
import com.telsario.fs.cus.data.AppUser;
import com.telsario.fs.cus.data.DoctorList;
import com.telsario.fs.cus.net.DoctorSearchRequest;
import com.telsario.fs.cus.net.SlowQuestionRequest;
import com.telsario.fs.cus.session.AppSession;
import com.telsario.fs.cus.util.CommonUtils;

public class DoctorListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
	Activity activity;
	ListView listView;
	DoctorListAdapter adapter;
	DoctorList doctorData;
	/**
	 * Set to true at the start of each requestPage; while it is true, loadNextPage starts no
	 * further request.
	 */
	boolean loadingFlag = false;
	/**
	 * The page the list has reached; loadNextPage requests pageNumber + 1 but never changes this
	 * field itself.
	 */
	int pageNumber = 1;
	View footerView;
	TextView titleView;
	LinearLayout loadingLayout;
	private View rootView;

	// Returns false once the last page has been reached.
	final boolean loadNextPage() {
		boolean hasNextPage = true;
		try {
			if (!loadingFlag) {
				// Example: pageNumber 3 with getPageCount() 3 gives 4 > 3, so no request is sent
				// and false is returned. If doctorData is still null, this line throws, the catch
				// shows a toast, and true is returned.
				if (pageNumber + 1 > doctorData.getPageCount()) {
					hasNextPage = false;
				} else {
					requestPage(pageNumber + 1);
				}
			}
		} catch (Exception ex) {
			CommonUtils.showToast(activity, "数据异常，请重新加载数据...");
		}
		return hasNextPage;
	}

	// onlyDoctors为true表示只取大师数据
	private boolean onlyDoctors = false;

	private void requestPage(int page) {
		loadingFlag = true;
		AppUser appUser = AppSession.getInstance().getUser();
		String doctor_id = "";
		String master_id = "";
		SlowQuestionRequest sqRequest = new SlowQuestionRequest();
		// Each row's time shows by default and is hidden when only doctors are requested.
		this.adapter.setShowTime(true);
		if (onlyDoctors) {
			master_id = "yes";
			doctor_id = "no";
			this.adapter.setShowTime(false);
		}

		// The page size is fixed at 10 and the page number is sent as a string, together with the
		// loading indicator from CommonUtils.showLoading.
		sqRequest.request(appUser.getUserId(), "slowquestion", master_id, doctor_id, String.valueOf(page), "10", new DoctorRequestCallback(this), CommonUtils.showLoading(activity));
	}

	/**
	 * Read from BaseApplication once, when the fragment is constructed, and used only by
	 * requestDoctorsByName; requestPage instead reads AppSession's user on each call.
	 */
	AppUser user = BaseApplication.getCurrentUser();

	private void requestDoctorsByName(String doctorName) {
		DoctorSearchRequest request = new DoctorSearchRequest();
		request.request(user.getUserId(), doctorName, new DoctorSearchCallback(this), CommonUtils.showLoading(activity));
	}

	SwipeRefreshLayout refreshLayout;

	private void initViews() {
		loadingLayout = (LinearLayout) rootView.findViewById(R.id.lyt_loading);
		footerView = activity.getLayoutInflater().inflate(R.layout.l_loadmore, null);
		refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorSchemeResources(android.R.color.holo_red_dark, android.R.color.holo_red_light, android.R.color.holo_orange_dark, android.R.color.holo_orange_light);
		listView = (ListView) rootView.findViewById(R.id.listView_doctorlist);
		// The footer is added before setAdapter, which older ListView versions require for
		// footers.
		listView.addFooterView(footerView);
		adapter = new DoctorListAdapter(activity);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new DoctorItemClickListener(this));
		listView.setOnScrollListener(new DoctorScrollListener(this));
		titleView = (TextView) rootView.findViewById(R.id.textView_doctor_title);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_doctorlist, null);
		initViews();
		// Must come after initViews, since requestPage writes to the adapter created there.
		requestPage(pageNumber);
		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
	}

	/**
	 * Read on every requestPage, so calling this before onCreateView also affects the first page.
	 */
	public void setOnlyDoctors(boolean onlyDoctors) {
		this.onlyDoctors = onlyDoctors;
	}

	@Override
	public void onRefresh() {
		pageNumber = 1;
		requestPage(pageNumber);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so returning to the screen reloads the list from page 1.
		pageNumber = 1;
		requestPage(pageNumber);
	}
}
