// Stand-in for the LitePal ORM library (org.litepal.crud.ClusterQuery): the fluent query that
// DataSupport.where/order/limit/offset return, run against the app's own SQLite database.
package org.litepal.crud;

import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.util.List;

public class ClusterQuery {

  private String[] conditions;
  private String order;
  private int limit = -1;
  private int offset = -1;

  /** First string is the where clause with ? placeholders, the rest are its values. */
  public ClusterQuery where(String... conditions) {
    this.conditions = conditions;
    return this;
  }

  /** Order-by text, e.g. "time" or "time desc". */
  public ClusterQuery order(String column) {
    order = column;
    return this;
  }

  public ClusterQuery limit(int value) {
    limit = value;
    return this;
  }

  public ClusterQuery offset(int value) {
    offset = value;
    return this;
  }

  public <T> List<T> find(Class<T> modelClass) {
    SQLiteDatabase db = LitePal.getDatabase();
    StringBuilder sql = new StringBuilder("SELECT * FROM ")
        .append(DataSupport.tableOf(db, modelClass));
    String clause = DataSupport.clauseOf(conditions);
    if (clause != null) {
      sql.append(" WHERE ").append(clause);
    }
    if (order != null) {
      sql.append(" ORDER BY ").append(order);
    }
    if (limit >= 0 || offset >= 0) {
      // SQLite needs a LIMIT before OFFSET; -1 means no limit.
      sql.append(" LIMIT ").append(limit);
      if (offset >= 0) {
        sql.append(" OFFSET ").append(offset);
      }
    }
    return DataSupport.read(db.rawQuery(sql.toString(), DataSupport.argsOf(conditions)),
        modelClass);
  }

  public int count(Class<?> modelClass) {
    return DataSupport.countRows(LitePal.getDatabase(), modelClass, conditions);
  }
}
