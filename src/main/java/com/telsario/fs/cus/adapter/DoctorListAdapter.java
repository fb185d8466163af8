/*
 * Reuses StudentQuestionAdapter's rows for the slow questions; after the parent builds each row,
 * it shows or hides tv_info according to a flag the owner sets.
 */
package com.telsario.fs.cus.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.telsario.fs.cus.R;
import com.telsario.fs.cus.moments.StudentQuestionAdapter;

/** The slow questions' rows; a doctors-only list hides each row's time line. */
public class DoctorListAdapter extends StudentQuestionAdapter {
	private boolean showTime = true;

	public DoctorListAdapter(Activity activity) {
		super(activity, null);
	}

	/**
	 * The adapter is not notified here, so rows already on screen change only when they are drawn
	 * again.
	 */
	public void setShowTime(boolean show) {
		showTime = show;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		v = super.getView(position, v, parent);
		// Set on every call, because a recycled row may come from the other state.
		v.findViewById(R.id.tv_info).setVisibility(showTime ? View.VISIBLE : View.GONE);
		return v;
	}
}
