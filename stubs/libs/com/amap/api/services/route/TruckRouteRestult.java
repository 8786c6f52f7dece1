// Stand-in for the AMap search SDK (com.amap.api.services.route.TruckRouteRestult, spelled as the
// SDK spells it): the truck routes found between two points.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class TruckRouteRestult {

  private final List<TruckPath> paths;
  private final LatLonPoint startPos;
  private final LatLonPoint targetPos;

  TruckRouteRestult(List<TruckPath> paths, LatLonPoint startPos, LatLonPoint targetPos) {
    this.paths = paths;
    this.startPos = startPos;
    this.targetPos = targetPos;
  }

  public List<TruckPath> getPaths() {
    return paths;
  }

  public LatLonPoint getStartPos() {
    return startPos;
  }

  public LatLonPoint getTargetPos() {
    return targetPos;
  }
}
