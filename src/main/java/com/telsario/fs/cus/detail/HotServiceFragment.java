/*
 * Lists every service from the intent's "listdata" and lets the user tick them; each tick changes
 * the ServiceInfo objects in data directly. The fragment fills itself by passing that page to
 * HotServiceLoadCallback.onResult as a successful reply. onItemClick reads data, so it relies on
 * that call having set it.
 */
package com.telsario.fs.cus.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.telsario.fs.cus.R;
import com.telsario.fs.cus.adapter.QuestionListAdapter;
import com.telsario.fs.cus.data.PageResult;
import com.telsario.fs.cus.data.ServiceInfo;

/**
 * Every service of the "listdata" its activity was given; a tap ticks or unticks one. The list is
 * fed to HotServiceLoadCallback as it is, with no new request.
 */
public class HotServiceFragment extends Fragment implements AdapterView.OnItemClickListener {
	/**
	 * These fields are package-private, so HotServiceLoadCallback in the same package can reach
	 * them.
	 */
	boolean loading;
	int page;
	ListView listView;
	View footerView;
	TextView countView;
	QuestionListAdapter adapter;
	public PageResult data;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_hot_service, container, false);
		countView = (TextView) rootView.findViewById(R.id.tv_info);
		listView = (ListView) rootView.findViewById(R.id.list);
		// Inflated with no parent, so it can be added to a list as a footer later.
		footerView = inflater.inflate(R.layout.l_loadmore, null);
		adapter = new QuestionListAdapter(getActivity(), listView, 0);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// hasError false makes the intent data count as a successful reply; the call runs before
		// the view is returned, so the list is filled before it is first drawn.
		new HotServiceLoadCallback(this).onResult((PageResult) getActivity().getIntent().getSerializableExtra("listdata"), false);
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes data's items, so data and the adapter must hold the same list in
		// the same order.
		ServiceInfo item = (ServiceInfo) data.getItems().get(position);
		item.setChecked(!item.isChecked());
		// Redraws the rows, so the picked mark follows the new flag.
		adapter.notifyDataSetChanged();
	}
}
