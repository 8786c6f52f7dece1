/*
 * Describes one task order: identifiers, timing, status flags, fees, route, cargo totals, driver
 * mobile and agreement state, exposed only through getters. The three int fields default to 0 when
 * unset. For taskFlag that default matches the goods-source code noted beside it, so an order
 * whose flag is absent reads as a goods-source order.
 */
package com.melsavex.tms.shipper.MVP.Main.Model.Responses;

public class OrderIngResponse {
    /**
     * id and taskId are separate fields with the same annotation. Their getters return each value
     * as stored, with no check that the two match.
     */
    private String id;  //任务单id
    private String refId;  //任务单编号
    private String taskId;  //任务单id
    private String taskTime; //  任务时间
    private int taskStatus;  //  任务状态
    private int confirmStatus;  //  调度确认
    /**
     * Fee and overweight amounts are text; add them only after parsing, since string +
     * concatenates, e.g. "100" + "20" gives "10020".
     */
    private String taskFee;  //  运费
    private String addAmount;  //  超重费
    private String startSite;  //  起点站
    private String endSite;     // 终点站
    private String startAddress;    //起点
    private String endAddress;      //终点
    private String goodsName;       //货物品名
    private String goodsTotalWeight;    //货物重量
    private String goodsTotalVolume;
    private String goodsTotalNumber;
    private String driverMobile;
    private int taskFlag;               // 任务单标识 2渠道订单 0货源
    private String addAmountComfirmStatus;  //超重调整费
    /**
     * Flag and type codes here are Strings, so compare them with equals("1") or equals("30")
     * rather than as integers. An absent value is null.
     */
    private String isAgreement;             // 是否已签协议  1 已签 0 未签
    private String agreementId;           // 协议id  null 未签
    private String agreementType;          // 合同协议类型 null 无签   30(渠道) 40（货源）  50（专线）

    public String getTaskId() {
        return taskId;
    }

    public String getId() {
        return id;
    }

    public String getRefId() {
        return refId;
    }

    public String getTaskTime() {
        return taskTime;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public int getTaskFlag() {
        return taskFlag;
    }

    public int getConfirmStatus() {
        return confirmStatus;
    }

    public String getTaskFee() {
        return taskFee;
    }

    public String getAddAmount() {
        return addAmount;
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

    public String getDriverMobile() {
        return driverMobile;
    }

    public String getAddAmountComfirmStatus() {
        return addAmountComfirmStatus;
    }

    public String getIsAgreement() {
        return isAgreement;
    }

    public String getAgreementId() {
        return agreementId;
    }

    public String getAgreementType() {
        return agreementType;
    }
}
