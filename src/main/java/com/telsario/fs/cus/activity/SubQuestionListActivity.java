/*
 * Shows three question lists in a ViewPager with page titles, and the back button leaves through
 * goBack. The adapter builds a new fragment for each position that the FragmentPagerAdapter asks
 * for. TITLES sets both the page count and the titles.
 */
package com.telsario.fs.cus.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.telsario.fs.cus.R;
import com.telsario.fs.cus.detail.DoctorListFragment;
import com.telsario.fs.cus.detail.QuickQuestionFragment;
import com.telsario.fs.cus.detail.StudentQuestionFragment;

/** My questions: the quick, student and slow question lists as three pages with titles. */
public class SubQuestionListActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sub_question);
		findViewById(R.id.btnBack).setOnClickListener(this);
		ViewPager pager = (ViewPager) findViewById(R.id.question_pager);
		// A limit of 2 with three pages keeps every page alive, so each list keeps its state while
		// the user swipes.
		pager.setOffscreenPageLimit(2);
		pager.setAdapter(new QuestionPagerAdapter(getSupportFragmentManager()));
	}

	@Override
	public void onClick(View view) {
		goBack();
	}

	static class QuestionPagerAdapter extends FragmentPagerAdapter {
		/**
		 * The order must match getItem: index 0 is the quick list, 1 the student list and 2 the
		 * DoctorListFragment page.
		 */
		static final String[] TITLES = { "快速问答", "学员问答", "大师问答" };

		QuestionPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Any position other than 0 or 1 gets DoctorListFragment; getCount keeps positions
			// within 0 to 2.
			return position == 0 ? new QuickQuestionFragment()
					: position == 1 ? new StudentQuestionFragment() : new DoctorListFragment();
		}

		@Override
		public int getCount() {
			return TITLES.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// A position past the end of TITLES would throw ArrayIndexOutOfBoundsException, so
			// titles and getCount must stay in step.
			return TITLES[position];
		}
	}
}
