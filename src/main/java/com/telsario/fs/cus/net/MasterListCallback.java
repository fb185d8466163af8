/*
 * Gets a MasterList, or null with hasError true on failure.
 */
package com.telsario.fs.cus.net;

import com.telsario.fs.cus.data.MasterList;

/** A page of services. */
public interface MasterListCallback {
	void onResult(MasterList data, boolean hasError);
}
