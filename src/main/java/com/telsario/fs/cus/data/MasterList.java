package com.telsario.fs.cus.data;

/** A page of services, ServiceInfo items. */
public class MasterList extends PageResult {
}
