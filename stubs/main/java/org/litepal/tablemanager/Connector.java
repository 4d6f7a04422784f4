package org.litepal.tablemanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePalApplication;

/**
 * Replaces LitePal's Connector: opens the one database file of the context given to
 * LitePalApplication.initialize. No litepal.xml ships; each table is created when its class is first
 * used (see DataSupport).
 */
public class Connector {
	private static final String DATABASE_NAME = "litepal.db";
	private static SQLiteDatabase database;
	private static Context openedWith;

	public static synchronized SQLiteDatabase getDatabase() {
		Context context = LitePalApplication.getContext();
		if (database == null || openedWith != context) {
			database = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
			openedWith = context;
		}
		return database;
	}
}
