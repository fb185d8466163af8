/*
 * result is null and hasError true when the request fails.
 */
package com.telsario.fs.cus.request;

import com.telsario.fs.cus.data.PageResult;

/** One page of a list. */
public interface PageResultCallback {
	void onResult(PageResult result, boolean hasError);
}
