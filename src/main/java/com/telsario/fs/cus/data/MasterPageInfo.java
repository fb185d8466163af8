package com.telsario.fs.cus.data;

/** A page of a master's comments, MessageItem items. */
public class MasterPageInfo extends PageResult {
}
