/*
 * info is null when hasError is true, as ReplyReader passes it.
 */
package com.telsario.fs.cus.net;

import com.telsario.fs.cus.data.MasterInfo;

/** One master. */
public interface MasterCallback {
	void onResult(MasterInfo info, boolean hasError);
}
