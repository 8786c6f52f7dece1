package com.melsavex.tms.shipper.MVP.IndexSearchDetail.View;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.TruckPath;
import com.melsavex.tms.shipper.MVP.NearbyInfo.View.DrivingRouteOverlay;
import com.melsavex.tms.shipper.R;

import java.util.List;

/**
 * Draws a truck route on the map: its line from start to end, a start marker, and an end marker
 * that is the destination flag once the waybill is signed and the truck icon before that.
 */
public class TruckRouteColorfulOverLay extends DrivingRouteOverlay {

  /**
   * throughPoints are the waypoints of the query (callers pass null); the path's line already
   * runs through them.
   */
  public TruckRouteColorfulOverLay(Context context, AMap aMap, TruckPath truckPath,
      LatLonPoint start, LatLonPoint end, List<LatLonPoint> throughPoints) {
    super(aMap, truckPath.getPolyline(), start, end);
  }

  /**
   * Adds the line and the two markers. isSign: the end is the receiver (flag icon); otherwise it
   * is the truck's position (truck icon).
   */
  public void addToMap(boolean isSign) {
    addToMap(isSign ? R.drawable.map_end : R.drawable.mapmarker, isSign ? "终点" : "车辆位置");
  }
}
