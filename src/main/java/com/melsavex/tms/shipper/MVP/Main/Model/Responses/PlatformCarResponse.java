/*
 * Platform car listing entry that combines vehicle, driver, audit state, trade count, location,
 * follow state and online state, all as Strings read through getters.
 */
package com.melsavex.tms.shipper.MVP.Main.Model.Responses;

public class PlatformCarResponse {
    private String carLawId;
    private String carSize;
    private String containerType;
    private String driverName;
    private String driverMobile;
    private String driverId;
    /**
     * auditStatus is a String here but an int in MineInfoResponse, so status values from the two
     * cannot be compared without conversion.
     */
    private String auditStatus;
    private String transactionCount;
    private String locAddr;
    private String carId;
    /**
     * Follow state is text, so test it by string equality; an unset value is null, not false.
     */
    private String isLike;      //  是否关注
    private String onLine;

    public String getCarLawId() {
        return carLawId;
    }

    public String getCarSize() {
        return carSize;
    }

    public String getContainerType() {
        return containerType;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverMobile() {
        return driverMobile;
    }

    public String getDriverId() {
        return driverId;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public String getTransactionCount() {
        return transactionCount;
    }

    public String getLocAddr() {
        return locAddr;
    }

    public String getCarId() {
        return carId;
    }

    public String getIsLike() {
        return isLike;
    }

    public String getOnLine() {
        return onLine;
    }
}
