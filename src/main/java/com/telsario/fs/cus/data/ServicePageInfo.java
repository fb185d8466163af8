/*
 * Masters page that also carries a service's top master; it starts as an empty MasterInfo, so
 * getMaster is not null before setMaster is called.
 */
package com.telsario.fs.cus.data;

/** A page of masters; for a service, master is its top master, shown above the list. */
public class ServicePageInfo extends PageResult {
	private MasterInfo master = new MasterInfo();

	public MasterInfo getMaster() {
		return master;
	}

	public void setMaster(MasterInfo master) {
		this.master = master;
	}
}
