/*
 * Read-only record of one car and its driver. Every field is a private String with a plain getter
 * and no setter or constructor, so values can only be filled by reflection, such as a JSON mapper,
 * and otherwise stay null.
 */
package com.melsavex.tms.shipper.MVP.Main.Model.Responses;

public class FollowCarResponse {
    private String driverName;
    private String times;
    private String carCode;
    private String carType;
    private String carSize;
    private String address;
    private String phone;
    private String carId;
    private String driverId;
    /**
     * Online state is kept as text, so callers compare strings rather than booleans.
     */
    private String onLine;

    public String getDriverName() {
        return driverName;
    }

    public String getTimes() {
        return times;
    }

    public String getCarCode() {
        return carCode;
    }

    public String getCarType() {
        return carType;
    }

    public String getCarSize() {
        return carSize;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getCarId() {
        return carId;
    }

    public String getDriverId() {
        return driverId;
    }

    public String getOnLine() {
        return onLine;
    }
}
