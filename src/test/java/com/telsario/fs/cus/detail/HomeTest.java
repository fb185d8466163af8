/*
 * Hosts HomeFragment and QuestionListFragment in a bare FragmentActivity. It checks the home
 * screen's banner pager, its grids, the hot-service picks, the quick-question login gate, and
 * paging in the masters list. home() adds a fragment and polls until all its data sets are in, and
 * records the fragment so tearDown can stop its auto-scroll. started() squeezes the next started
 * intent into one string: the short class name, the web URL extra and the master id extra. A
 * "null" in that string marks an absent extra.
 */
package com.telsario.fs.cus.detail;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import com.telsario.fs.cus.R;
import com.telsario.fs.cus.TestSupport;
import com.telsario.fs.cus.activity.HotServiceActivity;
import com.telsario.fs.cus.data.AppUser;
import com.telsario.fs.cus.data.BannerInfo;
import com.telsario.fs.cus.data.ServiceInfo;
import com.telsario.fs.cus.session.AppSession;
import com.telsario.fs.cus.widget.ChoiceDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class HomeTest extends TestSupport {
	FragmentActivity activity;
	List<HomeFragment> homes = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		for (HomeFragment f : homes) f.stopAutoScroll();
	}

	<T extends Fragment> T host(T f) {
		// commitNow runs the transaction at once, so the fragment's view exists and getView()
		// works when host returns.
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
		return f;
	}

	HomeFragment home() throws Exception {
		final HomeFragment f = host(new HomeFragment());
		homes.add(f);
		// The checked hot services count as loaded once at least one item is present.
		waitFor(() -> f.banners != null && f.categoryData != null && f.topList != null && f.checkedData.getItems().size() > 0);
		return f;
	}

	void login() throws Exception {
		// Sets user id 1 in the session and raises the login flag directly, with no server call;
		// the per-user preference keys below start with this id.
		AppSession.getInstance().setUser(new AppUser(new JSONObject("{userId:'1',coins:'500'}"), "abc12345"));
		activity.getSharedPreferences("loginMessage", 0).edit().putBoolean("loginState", true).commit();
	}

	String started() {
		Intent i = shadowOf(activity).getNextStartedActivity();
		// The two extras are joined with no separator. A banner therefore ends in "null" (no
		// master id), and master 2 with no URL reads "null2".
		return i == null ? null : i.getComponent().getShortClassName() + " " + i.getStringExtra("webview_url") + i.getStringExtra("masterid");
	}

	String ids(HomeFragment f) {
		String s = "";
		// Builds ids each followed by '|', the same shape as the saved preference, so the two
		// compare directly.
		for (Object o : f.checkedData.getItems()) s += ((ServiceInfo) o).getId() + "|";
		return s;
	}

	@Test
	public void bannersPointScrollAndOpenTypeOne() throws Exception {
		HomeFragment f = home();
		ViewGroup points = (ViewGroup) f.getView().findViewById(R.id.page_indicator);
		assertEquals(3, points.getChildCount());
		assertTrue(points.getChildAt(0).isSelected());
		// One rotate step is run by hand; the pager moves to item 1 and the indicator selection
		// follows.
		new PageRotateTask(f).run();
		waitFor(() -> f.bannerPager.getCurrentItem() == 1);
		assertTrue(points.getChildAt(1).isSelected() && !points.getChildAt(0).isSelected());
		ImagePagerAdapter adapter = (ImagePagerAdapter) f.bannerPager.getAdapter();
		new PageClickListener(adapter, 0).onClick(null);
		assertEquals(".activity.InsideWebViewActivity " + ((BannerInfo) f.banners.get(0)).getUrl() + "null", started());
		// The third banner starts no activity.
		new PageClickListener(adapter, 2).onClick(null);
		assertNull(started());
	}

	@Test
	public void freeMasterAndTopGridOpenTheirPages() throws Exception {
		HomeFragment f = home();
		((AdapterView) f.getView().findViewById(R.id.gridview1)).performItemClick(null, 0, 0);
		// Position 0 of the first grid opens a master detail with master id 2 and no URL.
		assertEquals(".activity.MasterDetailActivity null2", started());
		((AdapterView) f.getView().findViewById(R.id.gridview2)).performItemClick(null, 1, 1);
		assertEquals(".activity.InsideWebViewActivity " + ((BannerInfo) f.topList.get(1)).getUrl() + "null", started());
	}

	@Test
	public void hotServicesDefaultsSavedPicksAndFullList() throws Exception {
		HomeFragment f = home();
		// With no login, the defaults are ids 1, 2 and 3. The grid has one more cell than there
		// are picks; with two picks, that cell is position 2, which opens the full list further
		// down.
		assertEquals("1|2|3|", ids(f));
		assertEquals(4, f.gridHotAdapter.getCount());
		login();
		// Picks are stored per user id, and isfirst false makes the saved picks used in place of
		// the defaults.
		activity.getSharedPreferences("hotservice", 0).edit().putString("1checkedids", "5|7|").putBoolean("1isfirst", false).commit();
		// A new fragment is built so it reads the stored picks while loading.
		f = home();
		assertEquals("5|7|", ids(f));
		AdapterView grid = (AdapterView) f.getView().findViewById(R.id.gridview);
		grid.performItemClick(null, 0, 0);
		assertEquals("5", ((ServiceInfo) shadowOf(activity).getNextStartedActivity().getSerializableExtra("servicedata")).getId());
		grid.performItemClick(null, 2, 2);
		ShadowActivity.IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
		// Requests started from a fragment carry the fragment index in the upper 16 bits of the
		// request code, so only the low 16 bits are compared with 71.
		assertEquals(71, sent.requestCode & 0xffff);
		HotServiceActivity pick = Robolectric.buildActivity(HotServiceActivity.class, sent.intent).setup().get();
		((AdapterView) pick.findViewById(R.id.list)).performItemClick(null, 0, 0);
		pick.findViewById(R.id.btn_done).performClick();
		// The result is passed to the fragment directly. Row 0 (id 1) joins the saved 5 and 7, in
		// both the list and the preference.
		f.onActivityResult(71, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
		assertEquals("1|5|7|", ids(f));
		assertEquals("1|5|7|", activity.getSharedPreferences("hotservice", 0).getString("1checkedids", ""));
	}

	@Test
	public void quickQuestionAsksLoginThenOpens() throws Exception {
		HomeFragment f = home();
		f.getView().findViewById(R.id.quick_ques).performClick();
		// With no login, the click only shows the login dialog.
		assertNull(started());
		ChoiceDialog d = (ChoiceDialog) ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.et_account)).setText("13800000001");
		((EditText) d.findViewById(R.id.et_password)).setText("abc12345");
		d.findViewById(R.id.btn_login).performClick();
		// The login goes over the network, so the test polls for the started activity.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals(".activity.SubQuestionListActivity nullnull", started());
		// Now logged in, the second click opens the list at once, without a dialog.
		f.getView().findViewById(R.id.quick_ques).performClick();
		assertEquals(".activity.SubQuestionListActivity nullnull", started());
	}

	@Test
	public void mastersTabPagesToTheLast() throws Exception {
		final QuestionListFragment f = host(new QuestionListFragment());
		waitFor(() -> f.adapter.getCount() == 10);
		// With 10 rows loaded, position 10 is the footer, so the click starts nothing.
		f.listView.performItemClick(null, 10, 10);
		assertNull(shadowOf(activity).getNextStartedActivity());
		// loadNextPage returns true while a page remains. After the 2-row last page it returns
		// false, and the footer is removed.
		assertTrue(f.loadNextPage());
		waitFor(() -> f.adapter.getCount() == 12);
		assertEquals(0, f.listView.getFooterViewsCount());
		assertFalse(f.loadNextPage());
		f.listView.performItemClick(null, 11, 11);
		assertEquals("12", ((ServiceInfo) shadowOf(activity).getNextStartedActivity().getSerializableExtra("servicedata")).getId());
		// A rebuilt view starts again from page 1.
		activity.getSupportFragmentManager().beginTransaction().detach(f).commitNow();
		activity.getSupportFragmentManager().beginTransaction().attach(f).commitNow();
		// Detach and attach rebuild the view, and the new view loads page 1 again; the test waits
		// until loadingFlag drops.
		waitFor(() -> !f.loadingFlag);
		assertEquals(10, f.adapter.getCount());
	}
}
