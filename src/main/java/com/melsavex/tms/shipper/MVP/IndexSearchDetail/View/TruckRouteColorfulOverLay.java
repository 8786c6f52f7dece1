package com.melsavex.tms.shipper.MVP.IndexSearchDetail.View;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.TruckPath;
import com.melsavex.tms.shipper.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a truck route on the map: its line from start to end, a start marker, and an end marker
 * that is the destination flag once the waybill is signed and the truck icon before that.
 */
public class TruckRouteColorfulOverLay {

  private static final int LINE_COLOR = Color.parseColor("#1E6FE8");
  private static final float LINE_WIDTH = 18f;

  private AMap aMap;
  private TruckPath truckPath;
  private LatLng startPoint;
  private LatLng endPoint;

  /**
   * Whether the line is coloured by traffic. The path carries no traffic data, so the line is
   * drawn in one colour either way.
   */
  private boolean isColorfulline = true;

  private Marker startMarker;
  private Marker endMarker;
  private Polyline polyline;

  /**
   * throughPoints are the waypoints of the query (callers pass null); the path's line already
   * runs through them.
   */
  public TruckRouteColorfulOverLay(Context context, AMap aMap, TruckPath truckPath,
      LatLonPoint start, LatLonPoint end, List<LatLonPoint> throughPoints) {
    this.aMap = aMap;
    this.truckPath = truckPath;
    this.startPoint = new LatLng(start.getLatitude(), start.getLongitude());
    this.endPoint = new LatLng(end.getLatitude(), end.getLongitude());
  }

  public void setIsColorfulline(boolean isColorfulline) {
    this.isColorfulline = isColorfulline;
  }

  /**
   * Adds the line and the two markers. isSign: the end is the receiver (flag icon); otherwise it
   * is the truck's position (truck icon).
   */
  public void addToMap(boolean isSign) {
    PolylineOptions options = new PolylineOptions().width(LINE_WIDTH).color(LINE_COLOR);
    options.add(startPoint);
    options.addAll(linePoints());
    options.add(endPoint);
    polyline = aMap.addPolyline(options);

    startMarker = aMap.addMarker(new MarkerOptions().position(startPoint)
        .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_start)).title("起点"));
    endMarker = aMap.addMarker(new MarkerOptions().position(endPoint)
        .icon(BitmapDescriptorFactory.fromResource(isSign ? R.drawable.map_end : R.drawable.mapmarker))
        .title(isSign ? "终点" : "车辆位置"));
  }

  /**
   * Removes what addToMap added; does nothing before addToMap.
   */
  public void removeFromMap() {
    if (polyline != null) {
      polyline.remove();
      polyline = null;
    }
    if (startMarker != null) {
      startMarker.remove();
      startMarker = null;
    }
    if (endMarker != null) {
      endMarker.remove();
      endMarker = null;
    }
  }

  /**
   * Moves the camera so the whole route is in view.
   */
  public void zoomToSpan() {
    LatLngBounds.Builder builder = LatLngBounds.builder();
    builder.include(startPoint);
    builder.include(endPoint);
    for (LatLng latLng : linePoints()) {
      builder.include(latLng);
    }
    aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
  }

  private List<LatLng> linePoints() {
    List<LatLng> list = new ArrayList<>();
    for (LatLonPoint point : truckPath.getPolyline()) {
      list.add(new LatLng(point.getLatitude(), point.getLongitude()));
    }
    return list;
  }
}
