/*
 * Drives the three question lists of SubQuestionListActivity as seed user 1, who is logged in
 * before each test. For each pager tab, the test finds the fragment by its FragmentPagerAdapter
 * tag and reads that fragment's ListView. It polls the row count until the background loads land,
 * fires the list's scroll-idle callback by hand to ask for page two, and triggers a refresh
 * through the fragment's OnRefreshListener. Finally it clicks the first row and builds the detail
 * activity from the intent that click started.
 */
package com.telsario.fs.cus.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.telsario.fs.cus.R;
import com.telsario.fs.cus.TestSupport;
import com.telsario.fs.cus.data.MessageItem;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class QuestionsTest extends TestSupport {
	@Before
	public void setUp() throws Exception {
		loginAs("13800000001", "abc12345");
	}

	/**
	 * Counts data rows only. A loading footer, while attached, adds one to getCount, so 10 items
	 * plus the footer give 11 - 1 = 10.
	 */
	static int rows(ListView lv) {
		return lv.getCount() - lv.getFooterViewsCount();
	}

	/** Seed user 1 has 12 questions of each kind: pages of 10 and 2. */
	@Test
	public void eachListLoadsRefreshesPagesToEndAndOpensDetail() throws Exception {
		SubQuestionListActivity a = Robolectric.buildActivity(SubQuestionListActivity.class).setup().get();
		// Indexed by tab position: the first two tabs use the same list id, while the third tab's
		// layout uses another.
		int[] ids = { R.id.list, R.id.list, R.id.listView_doctorlist };
		for (int i = 0; i < 3; i++) {
			// FragmentPagerAdapter tags each page "android:switcher:<pagerId>:<position>", which
			// is the only handle on the fragment here.
			Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.question_pager + ":" + i);
			final ListView lv = (ListView) f.getView().findViewById(ids[i]);
			waitFor(() -> rows(lv) == 10);
			// The first wait can pass before onResume's second page-1 load arrives. Sleeping and
			// then waiting again shows that this second load replaced page 1 rather than appending
			// it, since the count is still 10.
			Thread.sleep(300); // onResume's page 1 too
			waitFor(() -> rows(lv) == 10);
			// The last row must be visible when the idle state is delivered, so the scroll
			// listener sees the list at its end and asks for the next page.
			lv.setSelection(lv.getCount() - 1);
			waitFor(() -> lv.getLastVisiblePosition() == lv.getCount() - 1);
			shadowOf(lv).getOnScrollListener().onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
			waitFor(() -> rows(lv) == 12);
			// After the short last page (2 rows) the footer is gone, so no further page is
			// offered.
			assertEquals(0, lv.getFooterViewsCount());
			((SwipeRefreshLayout.OnRefreshListener) f).onRefresh();
			// A refresh goes back to page 1, so the 12 rows shrink to 10.
			waitFor(() -> rows(lv) == 10);

			// The title is taken before the click so the detail screen, built from the started
			// intent, can be checked against it.
			MessageItem item = (MessageItem) lv.getItemAtPosition(0);
			lv.performItemClick(null, 0, 0);
			Intent next = shadowOf(a).getNextStartedActivity();
			ForeseeActivity d = Robolectric.buildActivity(ForeseeActivity.class, next).setup().get();
			assertEquals(item.getTitle(), ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
		}
	}
}
