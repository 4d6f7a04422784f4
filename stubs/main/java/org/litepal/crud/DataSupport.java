package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.tablemanager.Connector;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Replaces LitePal's DataSupport over Android's SQLite: a table per subclass (its simple name) with
 * an "id" primary key and a column per declared non-static field (String, int, long, float, double,
 * Date as milliseconds, byte[] as BLOB). A subclass's own "id" field is that key. Tables are created
 * when their class is first used.
 */
public class DataSupport {
	/** The tables made in tablesIn, the database Connector last gave. */
	private static final Set<String> tables = new HashSet<String>();
	private static SQLiteDatabase tablesIn;
	private long baseObjId;

	public static <T> T findLast(Class<T> modelClass) {
		List<T> rows = order("id desc").limit(1).find(modelClass);
		return rows.isEmpty() ? null : rows.get(0);
	}

	public static <T> T find(Class<T> modelClass, long id) {
		List<T> rows = where("id = ?", String.valueOf(id)).find(modelClass);
		return rows.isEmpty() ? null : rows.get(0);
	}

	public static ClusterQuery where(String... conditionAndArgs) {
		return new ClusterQuery(conditionAndArgs);
	}

	public static ClusterQuery order(String column) {
		return new ClusterQuery().order(column);
	}

	/**
	 * Inserts a new row and fills id, or updates the row this object was saved as or loaded from.
	 * As in LitePal, a failure gives false instead of an exception.
	 */
	public synchronized boolean save() {
		try {
			SQLiteDatabase database = Connector.getDatabase();
			String table = table(getClass());
			ContentValues values = new ContentValues();
			for (Field field : columns(getClass()))
				if (!isId(field))
					put(values, field.getName(), field.get(this));
			if (baseObjId > 0)
				return database.update(table, values, "id = ?", new String[] { String.valueOf(baseObjId) }) > 0;
			long id = database.insert(table, null, values);
			if (id == -1)
				return false;
			baseObjId = id;
			for (Field field : columns(getClass()))
				if (isId(field))
					field.setInt(this, (int) id);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public synchronized int delete() {
		if (baseObjId <= 0)
			return 0;
		// Only this row is deleted, whereas LitePal's delete also removes the rows of associated
		// models.
		int rows = Connector.getDatabase().delete(table(getClass()), "id = ?",
				new String[] { String.valueOf(baseObjId) });
		baseObjId = 0;
		return rows;
	}

	/**
	 * Creates the table of the class if it does not exist yet, once per open database, and gives its
	 * name.
	 */
	static synchronized String table(Class<?> modelClass) {
		String table = modelClass.getSimpleName();
		SQLiteDatabase database = Connector.getDatabase();
		if (database != tablesIn) {
			tables.clear();
			tablesIn = database;
		}
		if (tables.contains(table))
			return table;
		// An existing table is never altered here, so a field added later gets no column; LitePal
		// adds columns when the version in litepal.xml rises.
		StringBuilder sql = new StringBuilder("create table if not exists " + table
				+ " (id integer primary key autoincrement");
		for (Field field : columns(modelClass))
			if (!isId(field))
				sql.append(", ").append(field.getName()).append(' ').append(columnType(field.getType()));
		database.execSQL(sql.append(')').toString());
		tables.add(table);
		return table;
	}

	static <T> T load(Class<T> modelClass, Cursor cursor) {
		try {
			T row = modelClass.getDeclaredConstructor().newInstance();
			((DataSupport) row).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
			for (Field field : columns(modelClass)) {
				int index = cursor.getColumnIndexOrThrow(isId(field) ? "id" : field.getName());
				Class<?> type = field.getType();
				if (cursor.isNull(index)) {
					if (!type.isPrimitive())
						field.set(row, null);
				} else if (type == String.class)
					field.set(row, cursor.getString(index));
				else if (type == byte[].class)
					field.set(row, cursor.getBlob(index));
				else if (type == Date.class)
					field.set(row, new Date(cursor.getLong(index)));
				else if (type == int.class)
					field.setInt(row, cursor.getInt(index));
				else if (type == long.class)
					field.setLong(row, cursor.getLong(index));
				else if (type == float.class)
					field.setFloat(row, cursor.getFloat(index));
				else
					field.setDouble(row, cursor.getDouble(index));
			}
			return row;
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	private static List<Field> columns(Class<?> modelClass) {
		List<Field> fields = new ArrayList<Field>();
		for (Field field : modelClass.getDeclaredFields()) {
			if (Modifier.isStatic(field.getModifiers()))
				continue;
			field.setAccessible(true);
			fields.add(field);
		}
		return fields;
	}

	private static boolean isId(Field field) {
		return field.getName().equalsIgnoreCase("id");
	}

	/**
	 * Only the types in the class comment map here, whereas LitePal also stores boolean, char and
	 * short fields.
	 */
	private static String columnType(Class<?> type) {
		if (type == String.class)
			return "text";
		if (type == byte[].class)
			return "blob";
		if (type == float.class || type == double.class)
			return "real";
		return "integer";
	}

	private static void put(ContentValues values, String column, Object value) {
		if (value == null)
			values.putNull(column);
		else if (value instanceof Date)
			values.put(column, ((Date) value).getTime());
		else if (value instanceof byte[])
			values.put(column, (byte[]) value);
		else if (value instanceof Float || value instanceof Double)
			values.put(column, ((Number) value).doubleValue());
		else if (value instanceof Number)
			values.put(column, ((Number) value).longValue());
		else
			values.put(column, (String) value);
	}
}
