// Stand-in for LitePal's org.litepal.LitePal: static queries and deletes on the SQLite tables
// that LitePalDb keeps, one table per class.
package org.litepal;

import org.litepal.crud.LitePalDb;

import java.util.Arrays;
import java.util.List;

public class LitePal {

    public static <T> List<T> findAll(Class<T> modelClass) {
        return LitePalDb.find(modelClass, null, null);
    }

    /**
     * conditions[0] is the where clause with ? placeholders, the rest are its values.
     */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        if (conditions == null || conditions.length == 0) {
            return LitePalDb.delete(modelClass, null, null);
        }
        return LitePalDb.delete(modelClass, conditions[0], Arrays.copyOfRange(conditions, 1, conditions.length));
    }
}
