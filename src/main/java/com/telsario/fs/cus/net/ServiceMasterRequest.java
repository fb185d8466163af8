/*
 * Posts service id, page and size to serviceMasters; ReplyReader fills a new ServicePageInfo with
 * MasterInfo items and its master, then calls the ServicePageCallback.
 */
package com.telsario.fs.cus.net;

import com.telsario.fs.cus.data.MasterInfo;
import com.telsario.fs.cus.data.ServicePageInfo;

/** A page of a service's masters, with the service's top master. */
public class ServiceMasterRequest {
	public void load(String serviceId, String page, String size, ServicePageCallback callback, boolean net) {
		HttpHelper.send("serviceMasters", net, null, new ReplyReader(callback, new ServicePageInfo(), MasterInfo.class),
				"serviceId", serviceId, "page", page, "size", size);
	}
}
