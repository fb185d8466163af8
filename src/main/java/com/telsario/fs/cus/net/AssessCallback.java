/*
 * Receives a raw reply, passed on unparsed by ReplyReader and PurchaseRequest.
 */
package com.telsario.fs.cus.net;

/** A reply as it came: code "1" is success; isError means no readable reply. */
public interface AssessCallback {
	void onResult(String code, String objString, String message, boolean isError);
}
