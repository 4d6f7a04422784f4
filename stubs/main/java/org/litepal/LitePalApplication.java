package org.litepal;

import android.content.Context;

/**
 * Replaces LitePal's LitePalApplication (LitePal is served by no registry here): keeps the context
 * the database is opened with.
 */
public class LitePalApplication {
	private static Context context;

	public static void initialize(Context context) {
		LitePalApplication.context = context;
	}

	public static Context getContext() {
		// Before initialize this gives null, whereas LitePal's getContext throws.
		return context;
	}
}
