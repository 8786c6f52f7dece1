// Stand-in for the AMap search SDK (com.amap.api.services.poisearch.PoiItem): one place found by a
// PoiSearch - its name, its address, its point and its distance in metres from the search bound's
// centre (-1 for a search without a bound).
package com.amap.api.services.poisearch;

import com.amap.api.services.core.LatLonPoint;

public class PoiItem {

  private final String title;
  private final String snippet;
  private final LatLonPoint latLonPoint;
  private final int distance;

  PoiItem(String title, String snippet, LatLonPoint latLonPoint, int distance) {
    this.title = title;
    this.snippet = snippet;
    this.latLonPoint = latLonPoint;
    this.distance = distance;
  }

  public String getTitle() {
    return title;
  }

  public String getSnippet() {
    return snippet;
  }

  public LatLonPoint getLatLonPoint() {
    return latLonPoint;
  }

  public int getDistance() {
    return distance;
  }
}
