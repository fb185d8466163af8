package com.telsario.fs.cus.data;

/** A page of the slow questions, MessageItem items. */
public class DoctorList extends PageResult {
}
