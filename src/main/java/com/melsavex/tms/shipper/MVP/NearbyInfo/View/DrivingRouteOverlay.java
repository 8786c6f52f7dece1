package com.melsavex.tms.shipper.MVP.NearbyInfo.View;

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
import com.amap.api.services.route.DrivePath;
import com.melsavex.tms.shipper.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a driving route on the map: its line from start to end with a start and an end marker.
 */
public class DrivingRouteOverlay {

  private static final int LINE_COLOR = Color.parseColor("#1E6FE8");
  private static final float LINE_WIDTH = 18f;

  private AMap aMap;
  private List<LatLonPoint> line;
  private LatLng startPoint;
  private LatLng endPoint;

  /**
   * Whether the line is coloured by traffic. The path carries no traffic data, so the line is
   * drawn in one colour either way.
   */
  private boolean isColorfulline = true;

  /**
   * Whether markers for the route's steps are shown. Only the line is drawn from the path, so
   * there are no step markers to show.
   */
  private boolean nodeIconVisible = true;

  private Marker startMarker;
  private Marker endMarker;
  private Polyline polyline;

  /**
   * throughPoints are the waypoints of the query (callers pass null); the path's line already
   * runs through them.
   */
  public DrivingRouteOverlay(Context context, AMap aMap, DrivePath drivePath,
      LatLonPoint start, LatLonPoint end, List<LatLonPoint> throughPoints) {
    this(aMap, drivePath.getPolyline(), start, end);
  }

  /** A route given by its line, for the overlays of other kinds of path. */
  protected DrivingRouteOverlay(AMap aMap, List<LatLonPoint> line, LatLonPoint start,
      LatLonPoint end) {
    this.aMap = aMap;
    this.line = line;
    this.startPoint = new LatLng(start.getLatitude(), start.getLongitude());
    this.endPoint = new LatLng(end.getLatitude(), end.getLongitude());
  }

  public void setIsColorfulline(boolean isColorfulline) {
    this.isColorfulline = isColorfulline;
  }

  public void setNodeIconVisibility(boolean visible) {
    this.nodeIconVisible = visible;
  }

  /**
   * Adds the line and the start and end markers.
   */
  public void addToMap() {
    addToMap(R.drawable.map_end, "终点");
  }

  /** Adds the line, the start marker and an end marker with the given icon and title. */
  protected void addToMap(int endIcon, String endTitle) {
    PolylineOptions options = new PolylineOptions().width(LINE_WIDTH).color(LINE_COLOR);
    options.add(startPoint);
    options.addAll(linePoints());
    options.add(endPoint);
    polyline = aMap.addPolyline(options);

    startMarker = aMap.addMarker(new MarkerOptions().position(startPoint)
        .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_start)).title("起点"));
    endMarker = aMap.addMarker(new MarkerOptions().position(endPoint)
        .icon(BitmapDescriptorFactory.fromResource(endIcon)).title(endTitle));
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
    for (LatLonPoint point : line) {
      list.add(new LatLng(point.getLatitude(), point.getLongitude()));
    }
    return list;
  }
}
