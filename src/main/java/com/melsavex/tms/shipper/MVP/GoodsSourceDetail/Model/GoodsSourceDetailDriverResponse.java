/*
 * Read-only record of one driver and vehicle listed for a goods source. It holds the vehicle type,
 * length and code, phone, name, address, signing time, vehicle count and trade count, plus driver
 * and car ids. Every field is a string, including the counts and the follow flag, and the class
 * has no setters.
 */
package com.melsavex.tms.shipper.MVP.GoodsSourceDetail.Model;

public class GoodsSourceDetailDriverResponse {
    /**
     * 车辆类型
     */
    private String carCode;
    /**
     * 车辆长
     */
    private String carLong;
    /**
     * 车车辆类型
     */
    private String carType;
    /**
     * 电话
     */
    private String phone;
    /**
     * 司机id
     */
    private String driverId;
    /**
     * 签约时间
     */
    private String time;
    /**
     * 车辆id
     */
    private String carId;
    /**
     * 姓名
     */
    private String name;
    /**
     * 地址
     */
    private String address;
    /**
     * 1收藏 0不收藏
     */
    private String isLike;
    /**
     * 车数量
     */
    private String count;
    /**
     * 车交易次数
     */
    private String transactionCount;

    public String getTransactionCount() {
        return transactionCount;
    }

    public String getCount() {
        return count;
    }

    public String getTime() {
        return time;
    }

    public String getCarCode() {
        return carCode;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Per the field note, "1" means followed and "0" means not; it is a string, so compare it as
     * text rather than as an int.
     */
    public String getIsLike() {
        return isLike;
    }

    public String getCarType() {
        return carType;
    }

    public String getCarLong() {
        return carLong;
    }

    public String getAddress() {
        return address;
    }

    public String getDriverId() {
        return driverId;
    }

    public String getName() {
        return name;
    }

    public String getCarId() {
        return carId;
    }

}
