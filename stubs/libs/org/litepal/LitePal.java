// Stand-in for the LitePal ORM library (org.litepal): holds the app's own SQLite database
// ("litepal.db" in the app's databases dir) that org.litepal.crud.DataSupport works on.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LitePal {

  private static SQLiteOpenHelper helper;

  /**
   * Opens (lazily creates) the database for this application. Called once from the
   * Application's onCreate; a later call replaces the earlier database handle.
   */
  public static void initialize(Context context) {
    if (helper != null) {
      helper.close();
    }
    helper = new SQLiteOpenHelper(context.getApplicationContext(), "litepal.db", null, 1) {
      @Override
      public void onCreate(SQLiteDatabase db) {
        // Tables are created on first use of each entity class.
      }

      @Override
      public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      }
    };
  }

  public static SQLiteDatabase getDatabase() {
    return helper.getWritableDatabase();
  }
}
