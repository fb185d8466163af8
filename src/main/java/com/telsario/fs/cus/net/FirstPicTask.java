package com.telsario.fs.cus.net;

import com.telsario.fs.cus.data.ServicePageInfo;

/** A page of masters. */
public interface FirstPicTask {
	void onResult(ServicePageInfo page, boolean hasError);
}
