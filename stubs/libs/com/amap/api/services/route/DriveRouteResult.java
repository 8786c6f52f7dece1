// Stand-in for the AMap search SDK (com.amap.api.services.route.DriveRouteResult): the driving
// routes found between two points, and the taxi fare for the trip in yuan.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class DriveRouteResult {

  private final List<DrivePath> paths;
  private final LatLonPoint startPos;
  private final LatLonPoint targetPos;
  private final float taxiCost;

  DriveRouteResult(List<DrivePath> paths, LatLonPoint startPos, LatLonPoint targetPos,
                   float taxiCost) {
    this.paths = paths;
    this.startPos = startPos;
    this.targetPos = targetPos;
    this.taxiCost = taxiCost;
  }

  public List<DrivePath> getPaths() {
    return paths;
  }

  public LatLonPoint getStartPos() {
    return startPos;
  }

  public LatLonPoint getTargetPos() {
    return targetPos;
  }

  public float getTaxiCost() {
    return taxiCost;
  }
}
