/*
 * Lists the current user's student questions ten per page, with pull-to-refresh and scroll paging
 * through StudentScrollListener. Views are found in onCreateView, but the first request comes from
 * onResume, which reloads page 1 each time the fragment resumes. StudentLoadCallback clears
 * loading and merges each page into data.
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

import com.telsario.fs.cus.R;
import com.telsario.fs.cus.request.QuestionListRequest;
import com.telsario.fs.cus.session.AppSession;

public class StudentQuestionFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
	Activity activity;
	SwipeRefreshLayout refreshLayout;
	private View rootView;
	 TextView emptyView;
	 View footerView;
	 /**
	  * Set by loadPage and cleared by StudentLoadCallback; while it is true, loadMore requests
	  * nothing but still returns true.
	  */
	 boolean loading = false;
	 int page = 1;
	 
	com.telsario.fs.cus.moments.StudentQuestionAdapter adapter; 
	 com.telsario.fs.cus.data.PageResult data;
	 ListView listView;
	 LinearLayout loadingView;
	 
	private void initViews() {
		refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorSchemeResources(android.R.color.holo_red_dark, android.R.color.holo_red_light,
                android.R.color.holo_orange_dark, android.R.color.holo_orange_light);
		
		listView = (ListView)rootView.findViewById(R.id.list);
		adapter = new com.telsario.fs.cus.moments.StudentQuestionAdapter(activity, listView);
		// footerView is inflated in onCreateView before this runs, and it is added before
		// setAdapter, as older ListView versions require.
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new StudentScrollListener(this));
		listView.setOnItemClickListener(new StudentItemClickListener(this));
	}
	
	/**
	 * Requests the next page when one exists and none is in flight, and returns false only at the
	 * last page. data must already hold a first page, since its page count is read.
	 */
	final boolean loadMore() {
		boolean result = true;
		if(!loading) {
			if(page + 1 <= data.getPageCount()) {
				loadPage(page + 1);
			} else {
				result = false;
			}
		}
		return result;
	}
	
	private void loadPage(int pageIndex){
		loading = true;
		
		com.telsario.fs.cus.data.AppUser appUser = AppSession.getInstance().getUser();
		// Sends the session user's id with list type "student", the page number as a string and
		// page size 10.
		new QuestionListRequest().load(appUser.getUserId(), "student", pageIndex+"", "10",
				new StudentLoadCallback(this),
				com.telsario.fs.cus.util.CommonUtils.showLoading(activity));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.fragment_studentquestion, null);
		// Inflated from the same inflater with no parent; initViews attaches it to the list.
		footerView = inflater.inflate(R.layout.l_loadmore, null);
		emptyView = (TextView) rootView.findViewById(R.id.empty_view);
		loadingView = (LinearLayout) rootView.findViewById(R.id.loading_view);
		initViews();

        return rootView;
    }
	
	 @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        activity = getActivity();
	       
	    }
	 
	 @Override
		public void onResume() {
			super.onResume();
			page = 1;
			loadPage(page);
		}
	 
	@Override
	public void onRefresh() {
		page = 1;
		loadPage(page);
	}

}
