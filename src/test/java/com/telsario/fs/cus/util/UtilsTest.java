/*
 * Plain checks on CommonUtils and UserInfoParser, run under Robolectric to get a real Context: the
 * password rule, splitting of '|'-joined ids, and saving and reading back the login info.
 */
package com.telsario.fs.cus.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
	@Test
	public void passwordIsLettersAndDigitsOf7To15() {
		// Lengths 7 and 15 pass while 6 and 16 fail; a space, an underscore or null also fails.
		assertTrue(CommonUtils.isValidPassword("abc1234"));
		assertTrue(CommonUtils.isValidPassword("ABCdef123456789"));
		assertFalse(CommonUtils.isValidPassword("abc123"));
		assertFalse(CommonUtils.isValidPassword("abcdef1234567890"));
		assertFalse(CommonUtils.isValidPassword("abc 12345"));
		assertFalse(CommonUtils.isValidPassword("abc_12345"));
		assertFalse(CommonUtils.isValidPassword(null));
	}

	@Test
	public void splitIdsReadsBackSavedIds() {
		// The trailing '|' gives no empty last element, and both empty and null give an empty
		// array rather than null.
		assertArrayEquals(new String[] {"12", "15", "20"}, CommonUtils.splitIds("12|15|20|"));
		assertEquals(0, CommonUtils.splitIds("").length);
		assertEquals(0, CommonUtils.splitIds(null).length);
	}

	@Test
	public void loginIsStoredAndReadBack() {
		Context context = RuntimeEnvironment.getApplication();
		// With nothing saved, the account reads as an empty string, not null.
		assertEquals("", UserInfoParser.readLoginInfo(context).get(UserInfoParser.KEY_ACCOUNT));
		UserInfoParser.saveLoginInfo(context, "13800000001", "abc12345", "tk1");
		HashMap map = UserInfoParser.readLoginInfo(context);
		assertEquals("13800000001", map.get(UserInfoParser.KEY_ACCOUNT));
		assertEquals("abc12345", map.get(UserInfoParser.KEY_PASSWORD));
		assertEquals("tk1", map.get(UserInfoParser.KEY_TOKEN));
		// Saving login info also sets the loginState flag.
		assertTrue(context.getSharedPreferences("loginMessage", Context.MODE_PRIVATE).getBoolean("loginState", false));
	}
}
