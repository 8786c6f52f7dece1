// Stand-in for the AMap search SDK (com.amap.api.services.poisearch.PoiResult): the places found
// by a PoiSearch (an empty list when none).
package com.amap.api.services.poisearch;

import java.util.ArrayList;

public class PoiResult {

  private final ArrayList<PoiItem> pois;

  PoiResult(ArrayList<PoiItem> pois) {
    this.pois = pois;
  }

  public ArrayList<PoiItem> getPois() {
    return pois;
  }
}
