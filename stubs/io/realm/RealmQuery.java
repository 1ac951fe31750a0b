// Stand-in for Realm's io.realm.RealmQuery: filters a class's stored objects by field value.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final Class<E> clazz;
    private List<E> items;

    RealmQuery(Class<E> clazz, List<E> items) {
        this.clazz = clazz;
        this.items = items;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            List<E> matches = new ArrayList<>();
            for (E item : items) {
                Object fieldValue = field.get(item);
                if (value == null ? fieldValue == null : value.equals(fieldValue)) {
                    matches.add(item);
                }
            }
            items = matches;
            return this;
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in " + clazz.getSimpleName(), e);
        }
    }

    public RealmResults<E> findAll() {
        // These results are a copy taken at this moment, so objects created later never show up in
        // them, unlike Realm, whose RealmResults update live.
        return new RealmResults<>(new ArrayList<>(items));
    }
}
