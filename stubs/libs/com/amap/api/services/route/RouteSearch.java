// Stand-in for the AMap search SDK (com.amap.api.services.route.RouteSearch): route planning
// answered on the device instead of by the web service. A route is the straight line between the
// two points: its distance is the great-circle length in metres, its duration that distance at a
// fixed average speed of 60 km/h, and its line the two points. A driving route follows its mode:
// the shortest (DrivingShortDistance) is that line; the fastest (DrivingDefault) takes expressways,
// a fifth longer at 90 km/h; the cheapest (DrivingSaveMoney) keeps off toll roads, a tenth longer
// at 50 km/h. The truck size does not change the answer. Results reach the listener as the
// service's would: later, posted on the main thread, with the listener set at that time.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RouteSearch {

  public static final int DrivingDefault = 0;
  public static final int DrivingSaveMoney = 1;
  public static final int DrivingShortDistance = 2;

  /** Average speed used for route durations, in metres per second (60 km/h). */
  private static final double AVERAGE_SPEED = 60 * 1000 / 3600.0;

  public interface OnRouteSearchListener {
    void onBusRouteSearched(BusRouteResult result, int rCode);

    void onDriveRouteSearched(DriveRouteResult result, int rCode);

    void onWalkRouteSearched(WalkRouteResult result, int rCode);

    void onRideRouteSearched(RideRouteResult result, int rCode);
  }

  public interface OnTruckRouteSearchListener {
    void onTruckRouteSearched(TruckRouteRestult result, int rCode);
  }

  public static class FromAndTo {
    private final LatLonPoint from;
    private final LatLonPoint to;

    public FromAndTo(LatLonPoint from, LatLonPoint to) {
      this.from = from;
      this.to = to;
    }

    public LatLonPoint getFrom() {
      return from;
    }

    public LatLonPoint getTo() {
      return to;
    }
  }

  public static class DriveRouteQuery {
    private final FromAndTo fromAndTo;
    private final int mode;

    /**
     * @param mode DrivingDefault, DrivingSaveMoney, DrivingShortDistance
     * @param passedByPoints waypoints (null for none)
     * @param avoidPolygons areas to avoid (null for none)
     * @param avoidRoad road to avoid ("" for none)
     */
    public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                           List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
      this.fromAndTo = fromAndTo;
      this.mode = mode;
    }

    public FromAndTo getFromAndTo() {
      return fromAndTo;
    }
  }

  public static class TruckRouteQuery {
    private final FromAndTo fromAndTo;

    /**
     * @param mode routing strategy
     * @param passedByPoints waypoints (null for none)
     * @param truckSize truck size class
     */
    public TruckRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                           int truckSize) {
      this.fromAndTo = fromAndTo;
    }

    public FromAndTo getFromAndTo() {
      return fromAndTo;
    }
  }

  private final Handler handler = new Handler(Looper.getMainLooper());
  private OnRouteSearchListener routeSearchListener;
  private OnTruckRouteSearchListener truckRouteSearchListener;

  public RouteSearch(Context context) {
  }

  public void setRouteSearchListener(OnRouteSearchListener listener) {
    routeSearchListener = listener;
  }

  public void setOnTruckRouteSearchListener(OnTruckRouteSearchListener listener) {
    truckRouteSearchListener = listener;
  }

  public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
    handler.post(new Runnable() {
      @Override
      public void run() {
        LatLonPoint from = query.getFromAndTo().getFrom();
        LatLonPoint to = query.getFromAndTo().getTo();
        float distance = distance(from, to);
        long duration = duration(distance);
        if (query.mode == DrivingDefault) {
          distance *= 1.2f;
          duration = Math.round(distance / (90 * 1000 / 3600.0));
        } else if (query.mode == DrivingSaveMoney) {
          distance *= 1.1f;
          duration = Math.round(distance / (50 * 1000 / 3600.0));
        }
        List<DrivePath> paths = new ArrayList<>();
        paths.add(new DrivePath(distance, duration, Arrays.asList(from, to)));
        if (routeSearchListener != null) {
          routeSearchListener.onDriveRouteSearched(
              new DriveRouteResult(paths, from, to, taxiCost(distance)),
              AMapException.CODE_AMAP_SUCCESS);
        }
      }
    });
  }

  public void calculateTruckRouteAsyn(final TruckRouteQuery query) {
    handler.post(new Runnable() {
      @Override
      public void run() {
        LatLonPoint from = query.getFromAndTo().getFrom();
        LatLonPoint to = query.getFromAndTo().getTo();
        float distance = distance(from, to);
        List<TruckPath> paths = new ArrayList<>();
        paths.add(new TruckPath(distance, duration(distance), Arrays.asList(from, to)));
        if (truckRouteSearchListener != null) {
          truckRouteSearchListener.onTruckRouteSearched(new TruckRouteRestult(paths, from, to),
              AMapException.CODE_AMAP_SUCCESS);
        }
      }
    });
  }

  /** Great-circle length between the points, in metres. */
  private static float distance(LatLonPoint a, LatLonPoint b) {
    double lat1 = Math.toRadians(a.getLatitude());
    double lat2 = Math.toRadians(b.getLatitude());
    double dLat = lat2 - lat1;
    double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
    double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
        + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
    return (float) (2 * 6371000 * Math.asin(Math.sqrt(h)));
  }

  /** Seconds to cover the distance at the average speed. */
  private static long duration(float distance) {
    return Math.round(distance / AVERAGE_SPEED);
  }

  /** Taxi fare in yuan: 13 for the first 3 km, then 2.3 per km. */
  private static float taxiCost(float distance) {
    float km = distance / 1000f;
    return km <= 3 ? 13f : 13f + (km - 3) * 2.3f;
  }
}
