/*
 * Carries the result of a bill-detail search: start and destination names, the goods list, the
 * timeline of TimeDetail entries, a type code and id, a creator, and coordinates for the sending
 * site, receiving site and driver, all exposed only through getters.
 */
package com.melsavex.tms.shipper.MVP.IndexSearchDetail.Model.Reponse;

import java.util.List;

public class SearchDetailResponse {
    private String startingPlace;
    private String destination;
    /**
     * The getters return these list references directly, so a caller that edits a list changes
     * this object's state.
     */
    private List<Goods> goodInfo;
    private List<TimeDetail> details;
    private int billWRType;
    private String billWRId;

    /**
     * Coordinates are primitive doubles, so any left unassigned read as 0.0 rather than null.
     */
    private double sendSiteLongitude;
    private double sendSiteLatitude;
    private double recvSiteLongitude;
    private double recvSiteLatitude;

    private String creator;

    private double driverLongitude;     //司机的经纬度
    private double driverLatitude;

    public String getStartingPlace() {
        return startingPlace;
    }

    public String getDestination() {
        return destination;
    }

    public List<Goods> getGoodInfo() {
        return goodInfo;
    }

    public List<TimeDetail> getDetails() {
        return details;
    }

    public int getBillWRType() {
        return billWRType;
    }

    public String getBillWRId() {
        return billWRId;
    }

    public double getSendSiteLongitude() {
        return sendSiteLongitude;
    }

    public double getSendSiteLatitude() {
        return sendSiteLatitude;
    }

    public double getRecvSiteLongitude() {
        return recvSiteLongitude;
    }

    public double getRecvSiteLatitude() {
        return recvSiteLatitude;
    }

    public String getCreator() {
        return creator;
    }

    public double getDriverLongitude() {
        return driverLongitude;
    }

    public double getDriverLatitude() {
        return driverLatitude;
    }
}
