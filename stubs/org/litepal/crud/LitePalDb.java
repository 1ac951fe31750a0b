// Part of the LitePal stand-in (not a LitePal class): one SQLite database, one table per class
// named after it, one column per field (int, long, boolean, String) plus the row
// id. Values always go in as parameters.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.LitePalApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class LitePalDb {
    private static SQLiteOpenHelper helper;
    private static Context helperContext;
    private static final Set<Class<?>> tables = new HashSet<>();

    private LitePalDb() {
    }

    private static synchronized SQLiteDatabase open(Class<?> modelClass) {
        // A new application (as every Robolectric test makes) gets its own database.
        if (helper == null || helperContext != LitePalApplication.getContext()) {
            helperContext = LitePalApplication.getContext();
            tables.clear();
            // The schema version stays at 1 and upgrading does nothing, unlike LitePal, which
            // alters its tables when the version in litepal.xml rises.
            helper = new SQLiteOpenHelper(helperContext, "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        // Each class gets its table on its first use here, whereas LitePal builds the tables of
        // the classes mapped in litepal.xml.
        if (tables.add(modelClass)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                    .append(modelClass.getSimpleName()).append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(modelClass)) {
                Class<?> type = field.getType();
                sql.append(", ").append(field.getName()).append(type == String.class ? " TEXT" : " INTEGER");
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    /** The stored fields of the class and its superclasses below LitePalSupport. */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                Class<?> type = field.getType();
                // Only these four field types become columns, so fields of other types that
                // LitePal stores, such as double or Date, are skipped here without notice.
                boolean supported = type == String.class || type == int.class || type == long.class
                        || type == boolean.class;
                if (supported && !Modifier.isStatic(mod) && !Modifier.isTransient(mod)
                        && !field.isSynthetic() && !field.getName().equalsIgnoreCase("id")) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    public static <T> List<T> find(Class<T> modelClass, String where, String[] args) {
        List<T> result = new ArrayList<>();
        List<Field> fields = columns(modelClass);
        try (Cursor cursor = open(modelClass).query(modelClass.getSimpleName(), null, where, args, null, null, "id")) {
            while (cursor.moveToNext()) {
                T item = modelClass.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    int i = cursor.getColumnIndexOrThrow(field.getName());
                    Class<?> type = field.getType();
                    if (type == String.class) field.set(item, cursor.getString(i));
                    else if (type == int.class) field.setInt(item, cursor.getInt(i));
                    else if (type == long.class) field.setLong(item, cursor.getLong(i));
                    else field.setBoolean(item, cursor.getInt(i) != 0);
                }
                ((LitePalSupport) item).rowId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                result.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + modelClass.getName(), e);
        }
        return result;
    }

    public static int delete(Class<?> modelClass, String where, String[] args) {
        return open(modelClass).delete(modelClass.getSimpleName(), where, args);
    }

    /** Inserts the record (rowId 0) or updates its row; returns its row id, or -1 on failure. */
    public static long save(LitePalSupport record, long rowId) {
        Class<?> modelClass = record.getClass();
        SQLiteDatabase db = open(modelClass);
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(modelClass)) {
                Object value = field.get(record);
                if (value == null) values.putNull(field.getName());
                else if (value instanceof String) values.put(field.getName(), (String) value);
                else if (value instanceof Boolean) values.put(field.getName(), (Boolean) value ? 1 : 0);
                else values.put(field.getName(), ((Number) value).longValue());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot save " + modelClass.getName(), e);
        }
        if (rowId > 0) {
            db.update(modelClass.getSimpleName(), values, "id = ?", new String[]{String.valueOf(rowId)});
            return rowId;
        }
        return db.insert(modelClass.getSimpleName(), null, values);
    }
}
