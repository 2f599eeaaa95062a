// Part of the ActiveAndroid replacement: runs a query on the Model database and builds the objects
// (helper for com.activeandroid.query.From, which sits in another package).
package com.activeandroid;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public final class ModelQuery {

    private ModelQuery() {
    }

    public static String tableName(Class<? extends Model> type) {
        return ActiveAndroid.getTableName(type);
    }

    public static List<Model> query(Class<? extends Model> type, String sql, String[] args) {
        List<Model> result = new ArrayList<Model>();
        Cursor cursor = ActiveAndroid.getDatabase(type).rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                Model model = type.newInstance();
                model.loadFromCursor(cursor);
                result.add(model);
            }
        } catch (InstantiationException e) {
            throw new IllegalStateException(e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return result;
    }
}
