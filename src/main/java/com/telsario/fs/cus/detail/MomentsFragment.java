/*
 * Shows the first page of moments in a list and reloads it whenever the tab becomes visible or the
 * fragment resumes. onCreateView builds the adapter, load sends a MomentsRequest for the session's
 * user, and onResult replaces the adapter's items when a page arrives.
 */
package com.telsario.fs.cus.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telsario.fs.cus.BaseApplication;
import com.telsario.fs.cus.R;
import com.telsario.fs.cus.data.PageResult;
import com.telsario.fs.cus.moments.MomentsAdapter;
import com.telsario.fs.cus.net.MomentsRequest;
import com.telsario.fs.cus.request.PageResultCallback;

/**
 * The moments tab: the first page of moments, listed through MomentsAdapter. Loaded again, as the
 * current user, each time the tab is shown and when the main screen comes back to the front.
 */
public class MomentsFragment extends Fragment implements PageResultCallback {
	/**
	 * Null until onCreateView runs; load and onResult both depend on it.
	 */
	private MomentsAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_moments, container, false);
		ListView listView = (ListView) rootView.findViewById(R.id.moments_list);
		adapter = new MomentsAdapter(getActivity(), listView);
		listView.setAdapter(adapter);
		return rootView;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The hint can arrive before onCreateView has made the adapter; the null check skips
		// loading then, and onResume loads later.
		if (isVisibleToUser && adapter != null) load();
	}

	@Override
	public void onResume() {
		super.onResume();
		load();
	}

	private void load() {
		// Always page "1" of 20 items, with no dialog to dismiss.
		new MomentsRequest().load(BaseApplication.getCurrentUser().getUserId(), "1", "20", this, null);
	}

	@Override
	public void onResult(PageResult result, boolean hasError) {
		// A failed request passes null, so the list keeps what it showed.
		if (!hasError && result != null) {
			adapter.setItems(result.getItems());
		}
	}
}
