/*
 * Builds the path under the app's private files directory; mkdirs also creates any missing parent
 * directories, and the call is skipped when the directory already exists.
 */
package com.telsario.fs.cus.util;

import android.content.Context;

import java.io.File;

public class AppInitializer {
	/** Makes sure the splash picture directory exists before anything is saved into it. */
	public static void init(Context context) {
		File dir = new File(context.getFilesDir() + "/ForeSee_Cus/loadpic");
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}
}
