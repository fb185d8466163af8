/*
 * Lists the current user's quick questions ten per page, with pull-to-refresh and scroll-triggered
 * paging. loadPage marks a request as in flight, and QuickLoadCallback clears the flag and merges
 * the result. QuickScrollListener calls loadMore at the end of the list. Page 1 is requested from
 * initViews, again on every onResume and on each refresh.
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

public class QuickQuestionFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
	Activity activity;
	SwipeRefreshLayout refreshLayout;
	private View rootView;
	 com.telsario.fs.cus.data.PageResult data;
	 ListView listView;
	 TextView emptyView;
	 /**
	  * True while a page request is outstanding; loadMore starts no request while it is set.
	  */
	 boolean loading = false;
	 int page = 1;
	 
	com.telsario.fs.cus.moments.QuickQuestionAdapter adapter; 
	View footerView;
	LinearLayout loadingView;
	
	/**
	 * Returns false only when the last loaded page is the final one; it returns true both when it
	 * requests the next page and when a request is already running. Example: page 2 of 3 requests
	 * page 3; page 3 of 3 returns false. Any exception, such as data still being null, shows a
	 * toast asking to reload and returns true.
	 */
	final boolean loadMore() {
		boolean result = true;
		try{
	    	if(!loading) {
	    		if(page+1 <= data.getPageCount()) {
	    			loadPage(page + 1);
	    		} else {
	    			result = false;
	    		}
	    	}
		}catch(Exception e){
			com.telsario.fs.cus.util.CommonUtils.showToast(activity, "数据异常，请重新加载数据...");
		}
		return result;
    }
	
	private void loadPage(int pageIndex){
		loading = true;
		adapter.setLoaded(false);
		com.telsario.fs.cus.data.AppUser appUser = AppSession.getInstance().getUser();
		// Requests the "quickquestion" list for the session user, with two empty arguments, the
		// page number as a string and page size 10.
		new QuestionListRequest().loadFiltered(appUser.getUserId(), "quickquestion","","",String.valueOf(pageIndex), "10",
				new QuickLoadCallback(this),
				com.telsario.fs.cus.util.CommonUtils.showLoading(activity));
	}

	private void initViews() {
		loadingView = (LinearLayout) rootView.findViewById(R.id.loading_view);
		footerView = activity.getLayoutInflater().inflate(R.layout.l_loadmore, null);
		
		refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorSchemeResources(android.R.color.holo_red_dark, android.R.color.holo_red_light,
                android.R.color.holo_orange_dark, android.R.color.holo_orange_light);
		
		listView = (ListView) rootView.findViewById(R.id.list);
		
		// The footer is added before setAdapter, which older Android versions require for ListView
		// footers.
		listView.addFooterView(footerView);
		adapter = new com.telsario.fs.cus.moments.QuickQuestionAdapter(activity);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new QuickItemClickListener(this));
		listView.setOnScrollListener(new QuickScrollListener(this));
		
		emptyView = (TextView) rootView.findViewById(R.id.empty_view);
		
		loadPage(page);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_quickquestion, null);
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
