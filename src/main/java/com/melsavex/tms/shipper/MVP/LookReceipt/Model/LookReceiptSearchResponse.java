/*
 * Getter-only holder for a bill's signing record, the bill-number counterpart of
 * LookReceiptResponse. LookReceiptActivity.setLookReceiptSearchData reads it, and it has no
 * exception fields.
 */
package com.melsavex.tms.shipper.MVP.LookReceipt.Model;

import java.util.List;

public class LookReceiptSearchResponse {
    private String billId; //单号
    private String signatory; //签收人
    private String dateTime;  //签收时间
    private List<String> pictureUrl; //单据图片
    private String signStatus;//签收状态

    public String getBillId() {
        return billId;
    }

    public String getSignatory() {
        return signatory;
    }

    public String getDateTime() {
        return dateTime;
    }

    public List<String> getPictureUrl() {
        return pictureUrl;
    }

    public String getSignStatus() {
        return signStatus;
    }
}
