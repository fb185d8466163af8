/*
 * Screen that hosts HotServiceFragment and returns that fragment's data when the user is done.
 */
package com.telsario.fs.cus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telsario.fs.cus.R;
import com.telsario.fs.cus.detail.HotServiceFragment;

/** Ticks services of the "listdata" it is given; "done" returns that list with RESULT_OK. */
public class HotServiceActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hot_service);
		findViewById(R.id.btnBack).setOnClickListener(this);
		findViewById(R.id.btn_done).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Back skips setResult, so the caller gets the default RESULT_CANCELED; both buttons then
		// close the page.
		if (v.getId() == R.id.btn_done) {
			// The fragment is found by its layout id, so it must be declared in
			// activity_hot_service.
			HotServiceFragment fragment = (HotServiceFragment) getSupportFragmentManager().findFragmentById(R.id.hot_fragment);
			setResult(RESULT_OK, new Intent().putExtra("listdata", fragment.data));
		}
		closePage();
	}
}
