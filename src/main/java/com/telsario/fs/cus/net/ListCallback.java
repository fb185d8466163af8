/*
 * Gets the parsed list, or null with hasError true.
 */
package com.telsario.fs.cus.net;

import java.util.List;

/** A list reply: banners, a top grid or new replies. */
public interface ListCallback {
	void onResult(List data, boolean hasError);
}
