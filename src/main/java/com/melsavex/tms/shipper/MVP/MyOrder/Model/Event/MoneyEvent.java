/*
 * Event object that carries one task ID string, set only in the constructor.
 */
package com.melsavex.tms.shipper.MVP.MyOrder.Model.Event;

/**
 * 功能描述: 调款成功刷新订单列表
 *
 */
public class MoneyEvent {
    private String taskID;

    public MoneyEvent(String taskID) {
        this.taskID = taskID;
    }

    public String getTaskID() {
        return taskID;
    }
}
