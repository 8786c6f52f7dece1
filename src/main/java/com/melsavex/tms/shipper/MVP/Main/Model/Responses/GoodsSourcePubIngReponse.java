/*
 * Describes one published goods source: route, pickup dates, vehicle requirements, price, cargo
 * totals and the linked task, all read through getters with no setters. Text fields default to
 * null and the two int fields to 0 when the source data omits them, so a missing status cannot be
 * told apart from status 0. GoodsSourceReponse carries a list of these as its data.
 */
package com.melsavex.tms.shipper.MVP.Main.Model.Responses;

public class GoodsSourcePubIngReponse {
    private String id;  //货源id
    private String supplyGoodsId;   // 抽租单号
    private  String publishedTime;
    private String startSite;
    private String endSite;
    private String startAddress;
    private String endAddress;
    /**
     * Kept separate from pickGoodsDateStart; nothing here links or validates the two date strings.
     */
    private String pickGoodsDate;
    private String vehicleCarType;
    private String vehicleCarLength;
    /**
     * This price and the goods totals below are text, so arithmetic on them needs parsing first,
     * and parsing fails on null or non-numeric values.
     */
    private String priceCount;
    private String taskId;
    private String historyStatus;
    private String goodsName;
    private String goodsTotalWeight;
    private String goodsTotalVolume;
    private String goodsTotalNumber;
    private String pickGoodsDateStart;
    private String phone;
    private int taskStatus;
    private int taskFlag;

    public String getId() {
        return id;
    }

    public String getSupplyGoodsId() {
        return supplyGoodsId;
    }

    public String getPublishedTime() {
        return publishedTime;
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

    public String getPickGoodsDate() {
        return pickGoodsDate;
    }

    public String getVehicleCarType() {
        return vehicleCarType;
    }

    public String getVehicleCarLength() {
        return vehicleCarLength;
    }

    public String getPriceCount() {
        return priceCount;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getHistoryStatus() {
        return historyStatus;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsTotalWeight() {
        return goodsTotalWeight;
    }

    public String getGoodsTotalVolume() {
        return goodsTotalVolume;
    }

    public String getGoodsTotalNumber() {
        return goodsTotalNumber;
    }

    public String getPickGoodsDateStart() {
        return pickGoodsDateStart;
    }

    public String getPhone() {
        return phone;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public int getTaskFlag() {
        return taskFlag;
    }
}
