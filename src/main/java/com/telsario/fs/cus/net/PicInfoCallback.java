/*
 * info is null and hasError true when the request fails.
 */
package com.telsario.fs.cus.net;

import com.telsario.fs.cus.data.PicUpdateInfo;

/** The loading picture and newest app version. */
public interface PicInfoCallback {
	void onResult(PicUpdateInfo info, boolean hasError);
}
