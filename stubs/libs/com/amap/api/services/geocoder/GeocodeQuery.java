// Stand-in for the AMap search SDK (com.amap.api.services.geocoder.GeocodeQuery): an address
// text to look up (the city argument narrows nothing in the stand-in).
package com.amap.api.services.geocoder;

public class GeocodeQuery {

  private final String locationName;

  public GeocodeQuery(String locationName, String city) {
    this.locationName = locationName;
  }

  public String getLocationName() {
    return locationName;
  }
}
