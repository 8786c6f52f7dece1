/*
 * Fee-adjustment entry pairing a task ID with a mobile string, both private and read-only.
 */
package com.melsavex.tms.shipper.MVP.MyOrder.Model.Reponse;

/**
 * 功能描述:
 * 调价信息存储表
 */
public class listTaskFeeAdjustVoResponse {
    private String taskId;
    private String mobile;

    public String getTaskId() {
        return taskId;
    }

    public String getMobile() {
        return mobile;
    }
}
