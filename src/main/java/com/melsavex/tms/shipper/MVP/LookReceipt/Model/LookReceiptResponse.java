/*
 * Holder for one task's signing record, read by LookReceiptActivity.setLookReceiptData. Only
 * getters are declared, so the fields keep whatever values the object was created with.
 */
package com.melsavex.tms.shipper.MVP.LookReceipt.Model;

import java.util.List;

public class LookReceiptResponse {
    private String taskId; //任务号
    private String opStatue;//签收状态
    private String opRemark; //签收备注
    /**
     * The activity matches codes here by substring, so one value can carry several codes; for
     * example, "1,3" shows both damage and delay.
     */
    private String opErrType; //异常类型（0：未定义，1：货损，2：少件，3：晚点）
    private List<String> opPicurls;  //图片地址
    private String signTime;  //签收时间
    private String signUser;  //签收人

    public String getTaskId() {
        return taskId;
    }

    public String getOpStatue() {
        return opStatue;
    }

    public String getOpRemark() {
        return opRemark;
    }

    public String getOpErrType() {
        return opErrType;
    }

    public List<String> getOpPicurls() {
        return opPicurls;
    }

    public String getSignTime() {
        return signTime;
    }

    public String getSignUser() {
        return signUser;
    }
}
