// Stand-in for Realm's io.realm.Realm: keeps each class's objects in memory and, on
// commitTransaction, writes them as JSON (Gson, every field) to SharedPreferences, so records
// survive a restart. Realm.init(Context) must run first, as with the real library.
package io.realm;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    private static Context appContext;
    private static Realm defaultInstance;

    private final SharedPreferences store;
    private final Gson gson = new Gson();
    private final Map<Class<?>, List<?>> tables = new HashMap<>();
    private boolean inTransaction;

    private Realm(SharedPreferences store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A new application (a new process) reads the stored records afresh.
        defaultInstance = null;
    }

    public static synchronized Realm getDefaultInstance() {
        if (appContext == null) {
            throw new IllegalStateException("Realm is not set up yet: Realm.init(Context) has to run first.");
        }
        if (defaultInstance == null) {
            defaultInstance = new Realm(appContext.getSharedPreferences("default.realm", Context.MODE_PRIVATE));
        }
        return defaultInstance;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz, table(clazz));
    }

    public void beginTransaction() {
        inTransaction = true;
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        if (!inTransaction) {
            throw new IllegalStateException("createObject needs an open transaction: call beginTransaction first.");
        }
        try {
            E object = clazz.newInstance();
            table(clazz).add(object);
            return object;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
    }

    public void commitTransaction() {
        SharedPreferences.Editor editor = store.edit();
        for (Map.Entry<Class<?>, List<?>> table : tables.entrySet()) {
            editor.putString(table.getKey().getName(), gson.toJson(table.getValue(), listType(table.getKey())));
        }
        editor.apply();
        inTransaction = false;
    }

    /**
     * The real Realm counts the instances it hands out and frees its file at the last close. The
     * records here live in preferences, so there is nothing to free.
     */
    public void close() {
    }

    @SuppressWarnings("unchecked")
    private <E> List<E> table(Class<E> clazz) {
        List<E> table = (List<E>) tables.get(clazz);
        if (table == null) {
            String json = store.getString(clazz.getName(), null);
            table = json == null ? new ArrayList<>() : gson.fromJson(json, listType(clazz));
            tables.put(clazz, table);
        }
        return table;
    }

    private static Type listType(Class<?> clazz) {
        return TypeToken.getParameterized(ArrayList.class, clazz).getType();
    }
}
