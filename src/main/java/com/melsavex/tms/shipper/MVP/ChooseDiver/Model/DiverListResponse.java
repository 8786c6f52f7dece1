/*
 * Holds one driver row from the search result. Nothing in this class sets its fields; they are
 * only read.
 */
package com.melsavex.tms.shipper.MVP.ChooseDiver.Model;

public class DiverListResponse {

    private String driverName;
    private String driverId;
    private String carLawId;
    private String containerType;
    private String carSize;
    private String locAddr;
    /**
     * The list screen compares this with "0": "0" shows the offline icon, any other non-empty
     * value shows the online icon, and an empty value hides the icon.
     */
    private String onLine;
    private String auditStatus;
    /**
     * This is a primitive, so it reads 0 when never set.
     */
    private int transactionCount;
    private String driverMobile;


    public String getCarLawId() {
        return carLawId;
    }


    public String getCarSize() {
        return carSize;
    }


    public String getContainerType() {
        return containerType;
    }

    public String getDriverId() {
        return driverId;
    }

    public String getDriverMobile() {
        return driverMobile;
    }

    public String getDriverName() {
        return driverName;
    }


    public int getTransactionCount() {
        return transactionCount;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public String getLocAddr() {
        return locAddr;
    }

    public String getOnLine() {
        return onLine;
    }
}
