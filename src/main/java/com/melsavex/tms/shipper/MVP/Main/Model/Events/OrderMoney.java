/*
 * Holds six String values about one order's money: id, task id, money, remark, before fee and a
 * reference id. They are set once by the constructor and there are no setters, so an instance
 * keeps them for its lifetime.
 */
package com.melsavex.tms.shipper.MVP.Main.Model.Events;

public class OrderMoney {
    /**
     * OrderMoneyRequest takes the same six arguments in the same order, but stores money under the
     * name finalFee. Amounts are Strings here, so no parsing or range check happens.
     */
    public OrderMoney(String id, String taskId, String money, String remark, String beforeFee, String refId) {
        this.id = id;
        this.taskId = taskId;
        this.money = money;
        this.remark = remark;

        this.beforeFee = beforeFee;
        this.refId = refId;
    }

    private String id;
    private String taskId;
    private String money;
    private String remark;

    private String beforeFee;
    private String refId;



    public String getId() {
        return id;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getMoney() {
        return money;
    }

    public String getRemark() {
        return remark;
    }

    public String getBeforeFee() {
        return beforeFee;
    }

    public String getRefId() {
        return refId;
    }
}
