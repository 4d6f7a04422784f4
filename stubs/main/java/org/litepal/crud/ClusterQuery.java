/*
 * Runs one SQLite query or count over a class's table using a where clause with bound arguments,
 * an order and a limit; unlike LitePal's ClusterQuery, this stub has no select or offset.
 */
package org.litepal.crud;

import android.database.Cursor;
import android.database.DatabaseUtils;

import org.litepal.tablemanager.Connector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Replaces LitePal's ClusterQuery: a where clause (passed through as written, its arguments bound),
 * an order and a limit over one class's table.
 */
public class ClusterQuery {
	private String where;
	private String[] whereArgs;
	private String orderBy;
	private String limit;

	ClusterQuery(String... conditionAndArgs) {
		if (conditionAndArgs.length > 0) {
			where = conditionAndArgs[0];
			whereArgs = Arrays.copyOfRange(conditionAndArgs, 1, conditionAndArgs.length);
		}
	}

	public ClusterQuery order(String column) {
		orderBy = column;
		return this;
	}

	public ClusterQuery limit(int value) {
		limit = String.valueOf(value);
		return this;
	}

	public <T> List<T> find(Class<T> modelClass) {
		Cursor cursor = Connector.getDatabase().query(DataSupport.table(modelClass), null, where, whereArgs, null,
				null, orderBy, limit);
		try {
			List<T> rows = new ArrayList<T>();
			while (cursor.moveToNext())
				rows.add(DataSupport.load(modelClass, cursor));
			return rows;
		} finally {
			cursor.close();
		}
	}

	public int count(Class<?> modelClass) {
		return (int) DatabaseUtils.queryNumEntries(Connector.getDatabase(), DataSupport.table(modelClass), where,
				whereArgs);
	}
}
