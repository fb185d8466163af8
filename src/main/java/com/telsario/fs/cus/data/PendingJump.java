/*
 * One shared, mutable holder for a push message's destination; its fields are public, anyone
 * holding the instance can set or read them, and jumpType is 0 with empty data until they are set.
 */
package com.telsario.fs.cus.data;

/**
 * Where a push message asks the main screen to go: 1 a web page, 2 the masters tab, 3 a master, 4
 * a moment; 0 nowhere.
 */
public class PendingJump {
	private static final PendingJump instance = new PendingJump();
	public int jumpType;
	public String jumpData = "";

	public static PendingJump getInstance() {
		return instance;
	}
}
