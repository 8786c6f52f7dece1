/*
 * Holds the same six String values as OrderMoney, in the same constructor order, but names the
 * amount finalFee instead of money. Fields are set only by the constructor and have no getters.
 */
package com.melsavex.tms.shipper.MVP.Main.Model.Requests;

public class OrderMoneyRequest {
    public OrderMoneyRequest(String id, String taskId, String finalFee, String remark,
                      String beforeFee, String refId) {
        this.id = id;
        this.taskId = taskId;
        this.finalFee = finalFee;
        this.remark = remark;

        this.beforeFee = beforeFee;
        this.refId = refId;
    }

    private String id;
    private String taskId;
    private String finalFee;
    private String remark;

    private String beforeFee;
    private String refId;

}
