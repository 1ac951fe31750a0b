// Stand-in for LitePal's org.litepal.FluentQuery: the query that LitePal.where(...) builds.
package org.litepal;

import org.litepal.crud.LitePalDb;

import java.util.Arrays;
import java.util.List;

/**
 * Unlike LitePal, no order, limit or select here.
 */
public class FluentQuery {
    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return LitePalDb.find(modelClass, conditions[0], Arrays.copyOfRange(conditions, 1, conditions.length));
    }
}
