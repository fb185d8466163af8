package com.telsario.fs.cus.detail;

import android.view.MotionEvent;
import android.view.View;

class TouchListener implements View.OnTouchListener {
	final HomeFragment owner;

	TouchListener(HomeFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Any press or drag pauses auto-scroll, and lifting the finger or a cancelled gesture resumes it.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			owner.stopAutoScroll();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			owner.startAutoScroll();
			break;
		case MotionEvent.ACTION_MOVE:
			owner.stopAutoScroll();
			break;
		}
		// Returning false lets the view's own touch handling run as well.
		return false;
	}
}
