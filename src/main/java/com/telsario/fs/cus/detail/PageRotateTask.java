/*
 * Advances HomeFragment's banner index by one and signals bannerHandler.
 */
package com.telsario.fs.cus.detail;

class PageRotateTask implements Runnable {
	final HomeFragment owner;

	PageRotateTask(HomeFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public void run() {
		if (owner.bannerPager != null) {
			synchronized (owner.bannerPager) {
				if (owner.banners != null && owner.banners.size() > 0) {
					// Example: with 3 banners, index 2 wraps to (2 + 1) % 3 = 0. The size check
					// above keeps the modulus from dividing by zero.
					owner.currentBanner = (owner.currentBanner + 1) % owner.banners.size();
					owner.bannerHandler.obtainMessage().sendToTarget();
				}
			}
		}

	}
}
