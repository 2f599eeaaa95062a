// Working replacement for ActiveAndroid's From: builds SELECT * with where/groupBy/orderBy/limit,
// binds the where args as parameters and maps the rows back to Model objects.
package com.activeandroid.query;

import com.activeandroid.Model;
import com.activeandroid.ModelQuery;

import java.util.ArrayList;
import java.util.List;

public final class From {

    private final Class<? extends Model> type;
    private String where;
    private final List<String> args = new ArrayList<String>();
    private String groupBy;
    private String orderBy;
    private String limit;

    From(Class<? extends Model> type) {
        this.type = type;
    }

    public From where(String clause, Object... whereArgs) {
        where = where == null ? clause : "(" + where + ") AND (" + clause + ")";
        if (whereArgs != null) {
            for (Object arg : whereArgs) {
                if (arg instanceof Boolean) {
                    args.add(((Boolean) arg) ? "1" : "0");
                } else {
                    args.add(String.valueOf(arg));
                }
            }
        }
        return this;
    }

    public From groupBy(String groupBy) {
        this.groupBy = groupBy;
        return this;
    }

    public From orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public From limit(int limit) {
        this.limit = String.valueOf(limit);
        return this;
    }

    private String toSql() {
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(ModelQuery.tableName(type));
        if (where != null) {
            sql.append(" WHERE ").append(where);
        }
        if (groupBy != null) {
            sql.append(" GROUP BY ").append(groupBy);
        }
        if (orderBy != null) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (limit != null) {
            sql.append(" LIMIT ").append(limit);
        }
        return sql.toString();
    }

    /** All matching rows; an empty list when there are none. */
    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> execute() {
        // ActiveAndroid hands back the instance it already caches for a row id, but here every
        // call builds new Model objects, so two queries for the same row give two distinct
        // objects.
        return (List<T>) ModelQuery.query(type, toSql(), args.toArray(new String[args.size()]));
    }

    /** The first matching row, or null. */
    @SuppressWarnings("unchecked")
    public <T extends Model> T executeSingle() {
        limit = "1";
        List<Model> rows = ModelQuery.query(type, toSql(), args.toArray(new String[args.size()]));
        return rows.isEmpty() ? null : (T) rows.get(0);
    }
}
