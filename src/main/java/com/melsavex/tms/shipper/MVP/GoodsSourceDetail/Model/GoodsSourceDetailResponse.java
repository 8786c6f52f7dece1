/*
 * Serializable detail of one goods source. It holds the route (start and end city, address, code
 * and coordinates), pickup time and mode, the required vehicle type and length, expected price,
 * loading method, remark, shipper name and id, publish time, and the list of GoodsInfo cargo
 * items. All fields are private with getters only and no constructor or setters, so this class
 * itself never assigns them.
 */
package com.melsavex.tms.shipper.MVP.GoodsSourceDetail.Model;

import java.io.Serializable;
import java.util.List;

public class GoodsSourceDetailResponse implements Serializable {
    /**
     * 货源信息id
     */
    private String id;
    /**
     * 用于关注
     */
    private String supplyGoodsId;
    /**
     * 发货城市
     */
    private String startSite;
    /**
     * 到达城市
     */
    private String endSite;
    /**
     * 发货详细地址
     */
    private String startAddress;
    /**
     * 到达详情地址
     */
    private String endAddress;
    /**
     * 提货时间
     */
    private String pickGoodsDate;
    /**
     * 提货状态 1-即日提货；2-明日提货；3-预约提货
     */
    private String pickGoodsDateStart;
    /**
     * 车辆类型
     */
    private String vehicleCarType;
    /**
     * 车辆尺寸
     */
    private String vehicleCarLength;
    /**
     * 期望价格
     */
    private String expectPrice;
    /**
     * 装卸方式
     */
    private String unloadWay;
    /**
     * 备注
     */
    private String remark;
    /**
     * 货主名称
     */
    private String driverName;
    /**
     * 货主id
     */
    private String driverId;
    /**
     * 发布时间
     */
    private String publishedTime;

    /**
     * 货物信息
     */
    private List<GoodsInfo> goodsItem;
    /**
     * 发货地code
     */
    private String startSiteCode;
    /**
     * 到达地code
     */
    private String endSiteCode;
    /**
     * 经度
     */
    private Double startSiteLongitude;
    /**
     * 纬度
     */
    private Double startSiteLatitude;
    /**
     * 经度
     */
    private Double endSiteLongitude;
    /**
     * 纬度
     */
    private Double endSiteLatitude;

    public String getId() {
        return id;
    }

    /**
     * Per its field note, this id is the one used for following, separate from the record id
     * returned by getId.
     */
    public String getSupplyGoodsId() {
        return supplyGoodsId;
    }

    public String getStartSite() {
        return startSite;
    }

    public String getEndSite() {
        return endSite;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    /**
     * Holds the pickup time as a string; the 1/2/3 pickup mode is kept separately in
     * pickGoodsDateStart.
     */
    public String getPickGoodsDate() {
        return pickGoodsDate;
    }

    /**
     * Per its field note, holds the pickup mode code as a string: 1 for same day, 2 for next day,
     * 3 for pickup by appointment.
     */
    public String getPickGoodsDateStart() {
        return pickGoodsDateStart;
    }

    public String getVehicleCarType() {
        return vehicleCarType;
    }

    public String getVehicleCarLength() {
        return vehicleCarLength;
    }

    public String getExpectPrice() {
        return expectPrice;
    }

    public String getUnloadWay() {
        return unloadWay;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Per its field note, this holds the shipper's name, and getDriverId below likewise returns
     * the shipper id.
     */
    public String getDriverName() {
        return driverName;
    }

    public String getDriverId() {
        return driverId;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller's changes alter this object;
     * it may also be null.
     */
    public List<GoodsInfo> getGoodsItem() {
        return goodsItem;
    }

    public String getPublishedTime() {
        return publishedTime;
    }

    public String getStartSiteCode() {
        return startSiteCode;
    }

    public String getEndSiteCode() {
        return endSiteCode;
    }

    /**
     * The four coordinates are boxed Double values and can be null; unboxing a null one throws
     * NullPointerException.
     */
    public Double getStartSiteLongitude() {
        return startSiteLongitude;
    }

    public Double getStartSiteLatitude() {
        return startSiteLatitude;
    }

    public Double getEndSiteLongitude() {
        return endSiteLongitude;
    }

    public Double getEndSiteLatitude() {
        return endSiteLatitude;
    }
}
