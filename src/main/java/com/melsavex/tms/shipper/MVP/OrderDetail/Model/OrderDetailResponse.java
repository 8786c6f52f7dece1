/*
 * Holds one order's detail: task, route, vehicle, the contacts of receiver, consigner and driver,
 * pickup dates, payment amounts, and the goods and timeline lists. Each field is a String or a
 * list with only a getter, and no setter or constructor assigns them, so every value stays null
 * until something writes the private fields directly. It is Serializable, so it can be written as
 * a Java object stream, which succeeds only if the lists and their elements are serializable too.
 */
package com.melsavex.tms.shipper.MVP.OrderDetail.Model;

import com.melsavex.tms.shipper.MVP.Main.Model.Responses.TaskOrderItem;

import java.io.Serializable;
import java.util.List;

public class OrderDetailResponse implements Serializable {
    private String taskId;
    private String taskTime;
    private String taskFee;   //运费
    private String remark;
    private String startSite;
    private String endSite;
    private String startAddress;
    private String endAddress;
    private String carSize;
    private String carType;
    private String carNo;
    private String receiverName;
    private String receiverMobile;
    private String receiverPhone;
    private String consignerName;
    private String consignerMobile;
    private String consignerPhone;
    private String driverName;
    private String driverMobile;
    private String driverId;
    /**
     * Kept as text like every other field here, so the caller must parse it before comparing or
     * formatting.
     */
    private String pickGoodsDate;
    private String unloadWay;
    private String pickGoodsDateStart;
    /**
     * The codes sit beside the readable startSite and endSite names as separate fields, and
     * nothing here keeps each pair in step.
     */
    private String startSiteCode;
    private String endSiteCode;
    private String cashPayment;  //现金
    private String arrivePayment; //到付
    private String beforehandPayment; //预付
    private String receiptPayment;  //回单费
    /**
     * Payment amounts are strings, like taskFee, so summing or comparing them needs parsing by the
     * caller, which must also handle null.
     */
    private String oilCardDeposit;  //油卡预存

    /**
     * Goods lines of the order; the field is null when nothing set it and is never defaulted to an
     * empty list here.
     */
    private List<TaskOrderItem> goodsItem;
    /**
     * Timeline entries of the order, each an operation code, time and location.
     */
    private List<OrderTimeDetails> details;

    public String getTaskId() {
        return taskId;
    }

    public String getTaskTime() {
        return taskTime;
    }

    public String getTaskFee() {
        return taskFee;
    }

    public String getRemark() {
        return remark;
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

    public String getCarSize() {
        return carSize;
    }

    public String getCarType() {
        return carType;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public String getConsignerName() {
        return consignerName;
    }

    public String getConsignerMobile() {
        return consignerMobile;
    }

    public String getConsignerPhone() {
        return consignerPhone;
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

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this response.
     */
    public List<TaskOrderItem> getGoodsItem() {
        return goodsItem;
    }

    public String getPickGoodsDate() {
        return pickGoodsDate;
    }

    public List<OrderTimeDetails> getDetails() {
        return details;
    }

    public String getUnloadWay() {
        return unloadWay;
    }

    public String getPickGoodsDateStart() {
        return pickGoodsDateStart;
    }

    public String getStartSiteCode() {
        return startSiteCode;
    }

    public String getEndSiteCode() {
        return endSiteCode;
    }

    public String getCashPayment() {
        return cashPayment;
    }

    public String getArrivePayment() {
        return arrivePayment;
    }

    public String getBeforehandPayment() {
        return beforehandPayment;
    }

    public String getReceiptPayment() {
        return receiptPayment;
    }

    public String getOilCardDeposit() {
        return oilCardDeposit;
    }
}
