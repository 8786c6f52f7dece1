package com.melsavex.tms.shipper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application: keeps the application context, the list of open screens and sets up
 * the LitePal database.
 */
public class SampleApplicationLike extends Application {

  /**
   * Screens add themselves when created and remove themselves when destroyed; exit() closes all.
   */
  public static ActivityUtil activityUtil = new ActivityUtil();

  /**
   * Whether a hot update is in use; IndexActivity skips the upgrade check when true.
   */
  public static boolean isHotUpdate = false;

  private static Context context;

  @Override
  public void onCreate() {
    super.onCreate();
    context = getApplicationContext();
    LitePal.initialize(this);
  }

  /**
   * The application context; null before onCreate.
   */
  public static Context getContext() {
    return context;
  }

  /**
   * The open screens in the order they were added.
   */
  public static class ActivityUtil {

    private List<Activity> activities = new ArrayList<>();

    public void addActivity(Activity activity) {
      activities.add(activity);
    }

    public void removeActivity(Activity activity) {
      activities.remove(activity);
    }

    /**
     * Finishes every added screen and empties the list.
     */
    public void exit() {
      for (Activity activity : new ArrayList<>(activities)) {
        activity.finish();
      }
      activities.clear();
    }
  }
}
