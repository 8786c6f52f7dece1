package com.evtevia.Util;

import com.melsavex.tms.shipper.MVP.IndexSearch.Model.DB.SearchHistoryResult;

import org.litepal.crud.DataSupport;

import java.util.List;

/**
 * Reads the LitePal history tables. The entity argument only names the table: its class is the
 * one queried.
 */
public class Database {

  /**
   * All rows of the entity's table in insertion order (oldest first).
   */
  public List findAll(Object entity) {
    Class cls = entity.getClass();
    return DataSupport.findAll(cls);
  }

  /**
   * At most count rows of the entity's table in insertion order, skipping the first offset rows.
   * findAllOffsetCount(4, 7 - 4, e) on 7 rows gives the last four.
   */
  public List findAllOffsetCount(int count, int offset, Object entity) {
    Class cls = entity.getClass();
    return DataSupport.order("id").limit(count).offset(offset).find(cls);
  }

  /**
   * At most count search-history rows ordered by the given column, newest (largest) first,
   * skipping the first offset rows.
   */
  public List<SearchHistoryResult> findAllOffsetCount(int count, int offset, String orderColumn,
      SearchHistoryResult entity) {
    return DataSupport.order(orderColumn + " desc").limit(count).offset(offset)
        .find(SearchHistoryResult.class);
  }

  /**
   * Number of rows in the entity's table.
   */
  public int findCount(Object entity) {
    Class cls = entity.getClass();
    return DataSupport.count(cls);
  }
}
