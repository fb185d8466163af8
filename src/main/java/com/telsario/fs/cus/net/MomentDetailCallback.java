/*
 * On failure moment and comments are both null and hasError is true.
 */
package com.telsario.fs.cus.net;

import com.telsario.fs.cus.data.MomentData;

import java.util.List;

/** One moment with its comments (MessageItem). */
public interface MomentDetailCallback {
	void onResult(MomentData moment, List comments, boolean hasError);
}
