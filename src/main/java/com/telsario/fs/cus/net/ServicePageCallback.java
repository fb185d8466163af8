/*
 * page is null and hasError true when the request fails.
 */
package com.telsario.fs.cus.net;

import com.telsario.fs.cus.data.ServicePageInfo;

/** A page of masters. */
public interface ServicePageCallback {
	void onResult(ServicePageInfo page, boolean hasError);
}
