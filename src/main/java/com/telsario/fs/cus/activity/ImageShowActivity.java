/*
 * Builds one PhotoFragment per image before the pager exists, then pages through them. Rotation is
 * handled by the fragment that is shown.
 */
package com.telsario.fs.cus.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.telsario.fs.cus.R;
import com.telsario.fs.cus.data.QuesAskImage;
import com.telsario.fs.cus.data.ViewPagerImageShowData;
import com.telsario.fs.cus.detail.PhotoFragment;

import java.util.ArrayList;
import java.util.List;

/** Pages of the images in "imagedata", opening at "showindex"; the current one turns either way. */
public class ImageShowActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Used in onClick to find the page that is showing.
	 */
	ViewPager pager;
	/**
	 * Filled in onCreate and shared with the adapter, so pager positions and list indexes match.
	 */
	List<PhotoFragment> pages = new ArrayList<PhotoFragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_show);
		ViewPagerImageShowData data = (ViewPagerImageShowData) getIntent().getSerializableExtra("imagedata");
		for (int i = 0; i < data.getImageList().size(); i++) {
			PhotoFragment page = new PhotoFragment();
			// The byte list may be shorter than the image list; for example 3 images with 2 byte
			// arrays give the third page a null thumbnail and only its URL.
			byte[] thumb = i < data.getImageBytes().size() ? data.getImageBytes().get(i) : null;
			page.setImageData(thumb, ((QuesAskImage) data.getImageList().get(i)).getImageUrl());
			pages.add(page);
		}
		pager = (ViewPager) findViewById(R.id.image_pager);
		pager.setAdapter(new PhotoPagerAdapter(getSupportFragmentManager(), pages));
		// Opens at index 0 when "showindex" is absent.
		pager.setCurrentItem(getIntent().getIntExtra("showindex", 0));
		findViewById(R.id.btnBack).setOnClickListener(this);
		findViewById(R.id.btn_rotate_left).setOnClickListener(this);
		findViewById(R.id.btn_rotate_right).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// The page is looked up before the button is checked, so the back button also reads the
		// current item.
		PhotoFragment page = pages.get(pager.getCurrentItem());
		if (view.getId() == R.id.btn_rotate_left) {
			page.rotateCounterClockwise();
		} else if (view.getId() == R.id.btn_rotate_right) {
			page.rotateClockwise();
		} else {
			goBack();
		}
	}

	/**
	 * Adapter over the prebuilt fragments; it creates none itself.
	 */
	static class PhotoPagerAdapter extends FragmentPagerAdapter {
		final List<PhotoFragment> pages;

		PhotoPagerAdapter(FragmentManager fm, List<PhotoFragment> list) {
			super(fm);
			pages = list;
		}

		/**
		 * Returns the same instance each time, so a page keeps its rotation state.
		 */
		@Override
		public Fragment getItem(int position) {
			return pages.get(position);
		}

		@Override
		public int getCount() {
			return pages.size();
		}
	}
}
