/*
 * Supplies the four main fragments by position.
 */
package com.telsario.fs.cus.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.telsario.fs.cus.detail.HomeFragment;
import com.telsario.fs.cus.detail.MeFragment;
import com.telsario.fs.cus.detail.MomentsFragment;
import com.telsario.fs.cus.detail.QuestionListFragment;

/** The main screen's four pages, in tab order: home, masters, moments, me. */
class MainPagerAdapter extends FragmentPagerAdapter {
	/**
	 * A single kept instance, so MasterReplyReceiver can reach the me page that is on screen.
	 */
	final MeFragment me = new MeFragment();

	MainPagerAdapter(FragmentManager manager) {
		super(manager);
	}

	/**
	 * FragmentPagerAdapter calls this only when a position has no fragment yet, so the other pages
	 * are built once per fragment manager.
	 */
	@Override
	public Fragment getItem(int position) {
		switch (position) {
		case 0:
			return new HomeFragment();
		case 1:
			return new QuestionListFragment();
		case 2:
			return new MomentsFragment();
		// Position 3 and anything else give the kept me page; getCount limits positions to 0 to 3.
		default:
			return me;
		}
	}

	@Override
	public int getCount() {
		return 4;
	}
}
