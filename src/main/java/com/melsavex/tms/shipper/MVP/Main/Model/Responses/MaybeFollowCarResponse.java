/*
 * Candidate car and driver record with the same fields as PlatformCarResponse except auditStatus
 * and isLike. All fields are Strings with getters only.
 */
package com.melsavex.tms.shipper.MVP.Main.Model.Responses;

public class MaybeFollowCarResponse {
    private String carLawId;  //牌照
    private String carSize;   // 车长
    private String containerType; // 车型
    private String driverName;  //司机名字
    private String driverMobile;  //司机电话
    private String driverId;    //司机id
    /**
     * The trade count is a String, so sorting or summing needs parsing first; in lexical order
     * "10" sorts before "9".
     */
    private String transactionCount; //历史交易
    private String locAddr;     //  车定位
    private String carId;       //  车id
    private String onLine;      //  司机在线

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

    public String getTransactionCount() {
        return transactionCount;
    }

    public String getLocAddr() {
        return locAddr;
    }

    public String getCarId() {
        return carId;
    }

    public String getOnLine() {
        return onLine;
    }
}
