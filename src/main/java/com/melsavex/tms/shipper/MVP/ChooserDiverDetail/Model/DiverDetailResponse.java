/*
 * Holds one driver record as returned by getDiverDetail, exposed only through getters with no
 * setters. ChooserDiverDetailActivity reads it in setDiverDetail and getInfoWindow, and several
 * fields are plain strings whose values the activity compares against fixed text.
 */
package com.melsavex.tms.shipper.MVP.ChooserDiverDetail.Model;

public class DiverDetailResponse {
    /**
     * The activity treats "0" as offline and any other non-empty value as online.
     */
    private String onLine;

    public String getCarLawId() {
        return carLawId;
    }

    private String carLawId;

    public String getCarSize() {
        return carSize;
    }

    private String carSize;

    public String getContainerType() {
        return containerType;
    }

    private String containerType;

    public String getDriverName() {
        return driverName;
    }

    private String driverName;
    public String getDriverMobile() {
        return driverMobile;
    }
    private String driverMobile;

    public String getDriverId() {
        return driverId;
    }

    private String driverId;

    public String getCarId() {
        return carId;
    }

    private String carId;

    public String getAuditStatus() {
        return auditStatus;
    }

    private String auditStatus;

    public int getTransactionCount() {
        return transactionCount;
    }

    /**
     * Primitive, so a missing value reads as 0 and shows as a count of zero.
     */
    private int transactionCount;

    public String getIsLike() {
        return isLike;
    }

    /**
     * Only the exact value "like" makes the activity show the driver as followed.
     */
    private String isLike;

    public Double getLongitude() {
        return longitude;
    }

    /**
     * Boxed, so it may be null; the activity hides the map when either coordinate is null or both
     * are 0.
     */
    private Double longitude;

    public Double getLatitude() {
        return latitude;
    }

    private Double latitude;

    public String getLocAddr() {
        return locAddr;
    }

    private String locAddr;
    public String getCreateTime() {
        return createTime;
    }

    /**
     * The activity splits this on a space, then splits the first part on '-' to build the
     * registration month.
     */
    private String createTime;

    public String getId() {
        return id;
    }

    /**
     * Used as the key for cancelling a follow, while following uses driverId.
     */
    private String id;

    public String getOnLine() {
        return onLine;
    }

    /**
     * Shown in the marker's info window as the offline time when onLine is "0".
     */
    private String locTimeStr;

    public String getLocTimeStr() {
        return locTimeStr;
    }
}
