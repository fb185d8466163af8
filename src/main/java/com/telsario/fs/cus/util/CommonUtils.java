/*
 * Static helpers shared by the screens: toasts, one app-wide loading dialog, network and password
 * checks, keyboard and input-error helpers, id splitting, directory clearing and corner rounding.
 * The only state is the loading field, which showLoading sets and hideLoading clears, so at most
 * one loading dialog exists at a time.
 */
package com.telsario.fs.cus.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.telsario.fs.cus.R;

import java.io.File;

public class CommonUtils {
	/**
	 * Static, so it holds the last dialog from showLoading until hideLoading runs.
	 */
	private static Dialog loading;

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/** Shows a loading dialog and remembers it for hideLoading(). */
	public static Dialog showLoading(Context context) {
		// Dismisses the earlier dialog first, so it is not left showing with nothing referring to
		// it.
		hideLoading();
		loading = new Dialog(context, R.style.custom_dialog);
		loading.setContentView(new ProgressBar(context));
		loading.show();
		return loading;
	}

	public static void hideLoading() {
		if (loading != null && loading.isShowing()) {
			loading.dismiss();
		}
		// Cleared even when the dialog was already dismissed, so a second hideLoading does
		// nothing.
		loading = null;
	}

	public static boolean isNetworkAvailable(Context context, boolean showToast) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no network, and that counts as
		// unavailable, the same as a disconnected network.
		boolean ok = info != null && info.isConnected();
		if (!ok && showToast) {
			showToast(context, "无网络，请先设置网络");
		}
		return ok;
	}

	/** Letters and digits only, more than 6 and fewer than 16 of them. */
	public static boolean isValidPassword(String password) {
		return password != null && password.matches("[A-Za-z0-9]{7,15}");
	}

	public static void highlightInput(Context context, View view) {
		// An EditText is a TextView and gets the error mark; any other view is left unchanged.
		if (view instanceof TextView) {
			((TextView) view).setError("不能为空");
		}
	}

	public static void hideKeyboard(Context context, View view) {
		if (view != null) {
			((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/** "12|15|20|" gives 12, 15, 20; null or "" gives none. */
	public static String[] splitIds(String ids) {
		// String.split drops the trailing empty piece after the last bar, so "12|15|20|" gives
		// three ids, while a leading bar would give an empty first id.
		return StringUtils.isEmpty(ids) ? new String[0] : ids.split("\\|");
	}

	/** Deletes everything inside dir; the directory itself stays. */
	public static void clearDirectory(File dir) {
		File[] files = dir.listFiles();
		// listFiles returns null when dir is not a directory or cannot be read.
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.isDirectory()) {
				// Children go first because File.delete removes a directory only when it is empty.
				clearDirectory(f);
			}
			f.delete();
		}
	}

	/** A copy with corners rounded by radius px; null gives null. */
	public static Bitmap getRoundedBitmap(Bitmap bitmap, float radius) {
		if (bitmap == null) {
			return null;
		}
		Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		canvas.drawRoundRect(0, 0, out.getWidth(), out.getHeight(), radius, radius, paint);
		// The rounded rectangle works as a mask: SRC_IN keeps bitmap pixels only where it was
		// drawn, so the corners stay transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, 0, 0, paint);
		return out;
	}
}
