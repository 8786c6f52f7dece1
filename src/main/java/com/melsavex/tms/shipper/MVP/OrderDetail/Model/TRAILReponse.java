/*
 * One trail point: latitude and longitude kept as strings, getters only.
 */
package com.melsavex.tms.shipper.MVP.OrderDetail.Model;

public class TRAILReponse {
    private String lat;
    private String lon;

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }
}
