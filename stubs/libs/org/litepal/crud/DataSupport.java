// Stand-in for the LitePal ORM library (org.litepal.crud.DataSupport): a small working
// replacement on the app's own SQLite database. Each entity class that extends DataSupport gets
// one table named after the class, with an "id INTEGER PRIMARY KEY AUTOINCREMENT" column and one
// column per declared non-static field (String, int, long, boolean, float, double, ...). Conditions
// follow LitePal's form: the first string is a where clause with ? placeholders, the rest are its
// values, which are passed to SQLite as parameters.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataSupport {

  /** Row id of this object once saved or loaded; 0 before. */
  long baseObjId;

  /** Inserts this object as a new row, or updates its row when it was saved or loaded before. */
  public boolean save() {
    SQLiteDatabase db = LitePal.getDatabase();
    String table = tableOf(db, getClass());
    ContentValues values = new ContentValues();
    for (Field field : fieldsOf(getClass())) {
      if (!field.getName().equalsIgnoreCase("id")) {
        putValue(values, field, this);
      }
    }
    if (baseObjId > 0) {
      return db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
    }
    long id = db.insert(table, null, values);
    if (id == -1) {
      return false;
    }
    baseObjId = id;
    return true;
  }

  public static ClusterQuery where(String... conditions) {
    return new ClusterQuery().where(conditions);
  }

  public static ClusterQuery order(String column) {
    return new ClusterQuery().order(column);
  }

  public static ClusterQuery limit(int value) {
    return new ClusterQuery().limit(value);
  }

  public static ClusterQuery offset(int value) {
    return new ClusterQuery().offset(value);
  }

  public static <T> List<T> findAll(Class<T> modelClass) {
    return new ClusterQuery().find(modelClass);
  }

  public static int count(Class<?> modelClass) {
    return new ClusterQuery().count(modelClass);
  }

  /** Sets the given columns on every row matching the conditions; returns the rows changed. */
  public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
    SQLiteDatabase db = LitePal.getDatabase();
    return db.update(tableOf(db, modelClass), values, clauseOf(conditions), argsOf(conditions));
  }

  /** Deletes every row matching the conditions (all rows with none); returns the rows deleted. */
  public static int deleteAll(Class<?> modelClass, String... conditions) {
    SQLiteDatabase db = LitePal.getDatabase();
    return db.delete(tableOf(db, modelClass), clauseOf(conditions), argsOf(conditions));
  }

  // ---- shared with ClusterQuery ----

  static String clauseOf(String[] conditions) {
    return conditions == null || conditions.length == 0 ? null : conditions[0];
  }

  static String[] argsOf(String[] conditions) {
    return conditions == null || conditions.length < 2
        ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
  }

  /** Creates the class's table when missing and returns its name. */
  static String tableOf(SQLiteDatabase db, Class<?> modelClass) {
    String table = modelClass.getSimpleName();
    StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
        .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
    for (Field field : fieldsOf(modelClass)) {
      if (!field.getName().equalsIgnoreCase("id")) {
        sql.append(", ").append(field.getName()).append(' ').append(sqlType(field.getType()));
      }
    }
    db.execSQL(sql.append(')').toString());
    return table;
  }

  static <T> List<T> read(Cursor cursor, Class<T> modelClass) {
    List<Field> fields = fieldsOf(modelClass);
    List<T> list = new ArrayList<>();
    try {
      Constructor<T> constructor = modelClass.getDeclaredConstructor();
      constructor.setAccessible(true);
      while (cursor.moveToNext()) {
        T item = constructor.newInstance();
        for (Field field : fields) {
          int index = cursor.getColumnIndex(field.getName());
          if (index >= 0 && !cursor.isNull(index)) {
            field.set(item, cursorValue(cursor, index, field.getType()));
          }
        }
        ((DataSupport) item).baseObjId = cursor.getLong(cursor.getColumnIndex("id"));
        list.add(item);
      }
    } catch (ReflectiveOperationException e) {
      throw new RuntimeException(e);
    } finally {
      cursor.close();
    }
    return list;
  }

  static int countRows(SQLiteDatabase db, Class<?> modelClass, String[] conditions) {
    return (int) DatabaseUtils.queryNumEntries(db, tableOf(db, modelClass), clauseOf(conditions),
        argsOf(conditions));
  }

  private static List<Field> fieldsOf(Class<?> modelClass) {
    List<Field> fields = new ArrayList<>();
    for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class;
         c = c.getSuperclass()) {
      for (Field field : c.getDeclaredFields()) {
        int mod = field.getModifiers();
        if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !field.isSynthetic()
            && sqlType(field.getType()) != null) {
          field.setAccessible(true);
          fields.add(field);
        }
      }
    }
    return fields;
  }

  private static String sqlType(Class<?> type) {
    if (type == String.class) {
      return "TEXT";
    }
    if (type == int.class || type == Integer.class || type == long.class || type == Long.class
        || type == short.class || type == Short.class || type == byte.class || type == Byte.class
        || type == boolean.class || type == Boolean.class) {
      return "INTEGER";
    }
    if (type == float.class || type == Float.class || type == double.class
        || type == Double.class) {
      return "REAL";
    }
    return null;
  }

  private static void putValue(ContentValues values, Field field, Object owner) {
    String key = field.getName();
    Object value;
    try {
      value = field.get(owner);
    } catch (IllegalAccessException e) {
      throw new RuntimeException(e);
    }
    if (value == null) {
      values.putNull(key);
    } else if (value instanceof String) {
      values.put(key, (String) value);
    } else if (value instanceof Integer) {
      values.put(key, (Integer) value);
    } else if (value instanceof Long) {
      values.put(key, (Long) value);
    } else if (value instanceof Short) {
      values.put(key, (Short) value);
    } else if (value instanceof Byte) {
      values.put(key, (Byte) value);
    } else if (value instanceof Boolean) {
      values.put(key, (Boolean) value ? 1 : 0);
    } else if (value instanceof Float) {
      values.put(key, (Float) value);
    } else if (value instanceof Double) {
      values.put(key, (Double) value);
    }
  }

  private static Object cursorValue(Cursor cursor, int index, Class<?> type) {
    if (type == String.class) {
      return cursor.getString(index);
    }
    if (type == int.class || type == Integer.class) {
      return cursor.getInt(index);
    }
    if (type == long.class || type == Long.class) {
      return cursor.getLong(index);
    }
    if (type == short.class || type == Short.class) {
      return cursor.getShort(index);
    }
    if (type == byte.class || type == Byte.class) {
      return (byte) cursor.getInt(index);
    }
    if (type == boolean.class || type == Boolean.class) {
      return cursor.getInt(index) != 0;
    }
    if (type == float.class || type == Float.class) {
      return cursor.getFloat(index);
    }
    return cursor.getDouble(index);
  }
}
