/*
 * Checks the moments feed adapter against the test server as seed user 1: like and dislike votes,
 * sending a comment, and the image preview with rotation. setUp builds a bare Activity, a ListView
 * and a MomentsAdapter filled by moments(), which turns MomentsRequest's async callback into a
 * returned list by polling. row() renders a new row view on every call, so it always shows the
 * adapter's current data. The server keeps changes for the whole test, so a later moments() call
 * reads back what the clicks did.
 */
package com.telsario.fs.cus.moments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telsario.fs.cus.BaseApplication;
import com.telsario.fs.cus.R;
import com.telsario.fs.cus.TestSupport;
import com.telsario.fs.cus.activity.ImageShowActivity;
import com.telsario.fs.cus.activity.MomentsSendAssessActivity;
import com.telsario.fs.cus.data.MomentData;
import com.telsario.fs.cus.net.MomentsRequest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class MomentsTest extends TestSupport {
	Activity host;
	MomentsAdapter adapter;
	ListView list;

	@Before
	public void setUp() throws Exception {
		loginAs("13800000001", "abc12345");
		host = Robolectric.buildActivity(Activity.class).setup().get();
		list = new ListView(host);
		adapter = new MomentsAdapter(host, list);
		adapter.setItems(moments());
	}

	List moments() throws Exception {
		// A one-element array lets the lambda store its result, since captured locals must be
		// effectively final.
		final List[] got = { null };
		// Requests page 1 with 20 per page for the current user; the callback's error argument is
		// not looked at.
		new MomentsRequest().load(BaseApplication.getCurrentUser().getUserId(), "1", "20", (r, e) -> got[0] = r.getItems(), null);
		waitFor(() -> got[0] != null);
		return got[0];
	}

	View row(int i, int id) {
		return adapter.getView(i, null, list).findViewById(id);
	}

	@Test
	public void likeAndDislikeCountOnceThenServerMessage() throws Exception {
		final MomentData a = (MomentData) adapter.getItem(0), b = (MomentData) adapter.getItem(1);
		// The counts are captured before any click, so each vote can be checked as a +1.
		final int good = a.getGoodCount(), bad = b.getBadCount();
		row(0, R.id.moments_layout_good).performClick();
		// The count changes only after the server answers, so it is polled.
		waitFor(() -> a.getGoodCount() == good + 1);
		row(1, R.id.moments_layout_bad).performClick();
		waitFor(() -> b.getBadCount() == bad + 1);
		// A newly rendered row shows the new count and marks the pressed button as selected.
		TextView like = (TextView) row(0, R.id.moments_butt_like);
		assertEquals(String.valueOf(good + 1), like.getText().toString());
		assertTrue(like.isSelected() && row(1, R.id.moments_butt_hate).isSelected());

		// A second vote on the same moment is refused with the toast, and the moment keeps the
		// assess state "1" from the like.
		row(0, R.id.moments_layout_bad).performClick();
		waitFor(() -> "您已经评价过了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("1", a.getAssessState());
		// The reload shows each vote stored once: item 0 keeps its bad count after the refused
		// vote, and item 1 gained one.
		List fresh = moments();
		assertEquals(good + 1, ((MomentData) fresh.get(0)).getGoodCount());
		assertEquals(a.getBadCount(), ((MomentData) fresh.get(0)).getBadCount());
		assertEquals(bad + 1, ((MomentData) fresh.get(1)).getBadCount());
	}

	@Test
	public void commentIsSentAndShowsOnTheMoment() throws Exception {
		MomentData m = (MomentData) adapter.getItem(0);
		// The comment button starts MomentsSendAssessActivity, which is built here from the
		// captured intent.
		row(0, R.id.moments_layout_comment).performClick();
		MomentsSendAssessActivity s = Robolectric.buildActivity(MomentsSendAssessActivity.class,
				shadowOf(host).getNextStartedActivity()).setup().get();
		s.findViewById(R.id.assessSubmit).performClick();
		// An empty submit only shows the toast and sends nothing.
		assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
		((EditText) s.findViewById(R.id.assessContent)).setText("很准");
		s.findViewById(R.id.assessSubmit).performClick();
		// The activity finishes once the comment has been accepted.
		waitFor(s::isFinishing);

		// m was loaded in setUp, so its count is the one from before sending.
		assertEquals(m.getCommentCount() + 1, ((MomentData) moments().get(0)).getCommentCount());
	}

	@Test
	public void imagePreviewOpensAtTappedImageAndRotates() throws Exception {
		// Row 1 has at least two images; position 1 taps the second one.
		GridView grid = (GridView) row(1, R.id.moments_item_images);
		grid.performItemClick(null, 1, 1);
		Intent intent = shadowOf(host).getNextStartedActivity();
		ImageShowActivity s = Robolectric.buildActivity(ImageShowActivity.class, intent).setup().get();
		// The preview opens at the tapped index.
		assertEquals(1, ((ViewPager) s.findViewById(R.id.image_pager)).getCurrentItem());
		final ImageView photo = (ImageView) s.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.image_pager + ":1").getView().findViewById(R.id.pv_photo);
		// The photo stays hidden until its image has loaded.
		waitFor(() -> photo.getVisibility() == View.VISIBLE);
		Bitmap before = ((BitmapDrawable) photo.getDrawable()).getBitmap();
		int w = before.getWidth(), h = before.getHeight();
		s.findViewById(R.id.btn_rotate_right).performClick();
		Bitmap after = ((BitmapDrawable) photo.getDrawable()).getBitmap();
		// Rotating right swaps in a new bitmap with width and height exchanged, and rotating left
		// restores the width.
		assertNotSame(before, after);
		assertEquals(h, after.getWidth());
		assertEquals(w, after.getHeight());
		s.findViewById(R.id.btn_rotate_left).performClick();
		assertEquals(w, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
	}
}
