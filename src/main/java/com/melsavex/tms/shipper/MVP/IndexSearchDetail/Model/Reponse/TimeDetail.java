/*
 * Holds one entry of a bill's timeline: time, status and description strings plus a longitude and
 * latitude pair.
 */
package com.melsavex.tms.shipper.MVP.IndexSearchDetail.Model.Reponse;

public class TimeDetail {
    private String dataTime; //时间
    private String status; //状态
    private String describe; //描述
    /**
     * Read as 0.0 when unassigned, since these are primitive doubles.
     */
    private double longitude;
    private double latitude;

    public String getDataTime() {
        return dataTime;
    }

    public String getStatus() {
        return status;
    }

    public String getDescribe() {
        return describe;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
