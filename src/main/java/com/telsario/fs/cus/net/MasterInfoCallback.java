package com.telsario.fs.cus.net;

import com.telsario.fs.cus.data.MasterList;

/** A page of services. */
public interface MasterInfoCallback {
	void onResult(MasterList data, boolean hasError);
}
