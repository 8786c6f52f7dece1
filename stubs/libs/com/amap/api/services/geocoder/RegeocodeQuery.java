// Stand-in for the AMap search SDK (com.amap.api.services.geocoder.RegeocodeQuery): a point to
// name, with a search radius in metres and the coordinate type (GeocodeSearch.AMAP); the stand-in
// always names the nearest known place, whatever the radius.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {

  private final LatLonPoint point;

  public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
    this.point = point;
  }

  public LatLonPoint getPoint() {
    return point;
  }
}
