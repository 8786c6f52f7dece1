// Stand-in for the AMap search SDK (com.amap.api.services.geocoder.GeocodeSearch): geocoding
// answered from a small table of known places (KnownPlaces: provinces, main cities and districts
// of 北京市, 上海市, 江苏省, 浙江省, 广东省) instead of the web service. Results reach the listener as
// the service's would: later, posted on the main thread, with the listener set at that time.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {

  /** Coordinate type of the map (as opposed to raw GPS). */
  public static final String AMAP = "autonavi";

  public interface OnGeocodeSearchListener {
    void onRegeocodeSearched(RegeocodeResult result, int rCode);

    void onGeocodeSearched(GeocodeResult result, int rCode);
  }

  private final Handler handler = new Handler(Looper.getMainLooper());
  private OnGeocodeSearchListener listener;

  public GeocodeSearch(Context context) {
  }

  public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
    this.listener = listener;
  }

  /**
   * Finds the known place whose name the query's text contains (the most specific one, see
   * KnownPlaces.match); the result list holds that place, or nothing for an unknown address.
   */
  public void getFromLocationNameAsyn(final GeocodeQuery query) {
    handler.post(new Runnable() {
      @Override
      public void run() {
        List<GeocodeAddress> list = new ArrayList<>();
        KnownPlaces.Place place = KnownPlaces.match(query.getLocationName());
        if (place != null) {
          list.add(new GeocodeAddress(place.point));
        }
        if (listener != null) {
          listener.onGeocodeSearched(new GeocodeResult(query, list), AMapException.CODE_AMAP_SUCCESS);
        }
      }
    });
  }

  /** Names the point by the nearest known place, e.g. "江苏省南京市玄武区". */
  public void getFromLocationAsyn(final RegeocodeQuery query) {
    handler.post(new Runnable() {
      @Override
      public void run() {
        KnownPlaces.Place place = KnownPlaces.nearest(query.getPoint());
        if (listener != null) {
          listener.onRegeocodeSearched(
              new RegeocodeResult(new RegeocodeAddress(place.fullName())),
              AMapException.CODE_AMAP_SUCCESS);
        }
      }
    });
  }
}
