// Stand-in for the AMap search SDK (com.amap.api.services.poisearch.PoiSearch): the search for
// places of a kind (the query's keyword, e.g. "仓库"), answered from the stand-in geocoder's place
// table (geocoder.KnownPlaces) instead of the web service. Each lowest-level place of the table (a
// district, or a city listed without districts) holds one place of every kind, named
// "<its name><keyword>" (e.g. "朝阳区仓库"), with the place's full name as its address and lying at
// the place's point. With a bound, the search finds those within the bound's radius of its centre,
// nearest first; without one, those whose full name contains the query's city (all for no city).
// Results reach the listener as the service's would: later, posted on the main thread, with the
// listener set at that time.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.KnownPlaces;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PoiSearch {

  public interface OnPoiSearchListener {
    void onPoiSearched(PoiResult result, int rCode);

    void onPoiItemSearched(PoiItem item, int rCode);
  }

  /** What to look for: a keyword, a category (not used by the stand-in) and a city. */
  public static class Query {
    private final String queryString;
    private final String city;

    public Query(String queryString, String category, String city) {
      this.queryString = queryString;
      this.city = city;
    }

    public String getQueryString() {
      return queryString;
    }

    public String getCity() {
      return city;
    }
  }

  /** A circle to search in: its centre and its radius in metres. */
  public static class SearchBound {
    private final LatLonPoint center;
    private final int range;

    public SearchBound(LatLonPoint center, int radiusInMeters) {
      this.center = center;
      this.range = radiusInMeters;
    }

    public LatLonPoint getCenter() {
      return center;
    }

    public int getRange() {
      return range;
    }
  }

  private final Handler handler = new Handler(Looper.getMainLooper());
  private final Query query;
  private SearchBound bound;
  private OnPoiSearchListener listener;

  public PoiSearch(Context context, Query query) {
    this.query = query;
  }

  public void setOnPoiSearchListener(OnPoiSearchListener listener) {
    this.listener = listener;
  }

  public void setBound(SearchBound bound) {
    this.bound = bound;
  }

  public void searchPOIAsyn() {
    final SearchBound searchBound = bound;
    handler.post(new Runnable() {
      @Override
      public void run() {
        ArrayList<PoiItem> pois = search(searchBound);
        if (listener != null) {
          listener.onPoiSearched(new PoiResult(pois), AMapException.CODE_AMAP_SUCCESS);
        }
      }
    });
  }

  private ArrayList<PoiItem> search(SearchBound searchBound) {
    String keyword = query.getQueryString() == null ? "" : query.getQueryString();
    List<KnownPlaces.Place> places = KnownPlaces.places();
    // A place is a parent when some other place's names start with all of its names.
    Set<String> parents = new HashSet<>();
    for (KnownPlaces.Place place : places) {
      StringBuilder prefix = new StringBuilder();
      for (int i = 0; i < place.names.length - 1; i++) {
        prefix.append(place.names[i]).append('/');
        parents.add(prefix.toString());
      }
    }
    ArrayList<PoiItem> pois = new ArrayList<>();
    for (KnownPlaces.Place place : places) {
      if (parents.contains(TextUtils.join("/", place.names) + "/")) {
        continue;
      }
      int distance = -1;
      if (searchBound != null) {
        distance = (int) Math.round(KnownPlaces.distance(searchBound.getCenter(), place.point));
        if (distance > searchBound.getRange()) {
          continue;
        }
      } else if (!TextUtils.isEmpty(query.getCity()) && !place.fullName().contains(query.getCity())) {
        continue;
      }
      String name = place.names[place.names.length - 1];
      pois.add(new PoiItem(name + keyword, place.fullName(), place.point, distance));
    }
    if (searchBound != null) {
      Collections.sort(pois, (a, b) -> Integer.compare(a.getDistance(), b.getDistance()));
    }
    return pois;
  }
}
