/*
 * Data object for the extra fees of a special-line order: eight String fields, each with a plain
 * getter and setter and no parsing or checks. MyOrderSpecialLineOtherActivity fills its input
 * fields from an instance received as an intent extra, and builds a new instance from the typed
 * text to send back.
 */
package com.melsavex.tms.shipper.MVP.MyOrderSpecialLineOther.Model.Entity;

import java.io.Serializable;

/**
 * The extra fees of a special-line order, passed between screens as a Serializable extra. All
 * amounts are text: leftFee is the declared value, leftBottomFfee the insurance fee, rightFee the
 * cash-on-delivery amount, rightBottomFee its handling fee.
 */
public class OtherFee implements Serializable {
    /**
     * When the other-fees screen builds this object, each field holds the trimmed text of its
     * input, an empty string when left blank; a field never set stays null.
     */
    private String leftFee;
    private String leftBottomFfee;
    private String rightFee;
    private String rightBottomFee;
    /**
     * infoFee, pickUpGoodsFee, sendGoodsFee and receiptGoodsFee carry the 信息费, 提货费, 送货费 and 回单费
     * fields of the other-fees screen.
     */
    private String infoFee;
    private String pickUpGoodsFee;
    private String sendGoodsFee;
    private String receiptGoodsFee;

    public String getLeftFee() {
        return leftFee;
    }

    public void setLeftFee(String leftFee) {
        this.leftFee = leftFee;
    }

    public String getLeftBottomFfee() {
        return leftBottomFfee;
    }

    public void setLeftBottomFfee(String leftBottomFfee) {
        this.leftBottomFfee = leftBottomFfee;
    }

    public String getRightFee() {
        return rightFee;
    }

    public void setRightFee(String rightFee) {
        this.rightFee = rightFee;
    }

    public String getRightBottomFee() {
        return rightBottomFee;
    }

    public void setRightBottomFee(String rightBottomFee) {
        this.rightBottomFee = rightBottomFee;
    }

    public String getInfoFee() {
        return infoFee;
    }

    public void setInfoFee(String infoFee) {
        this.infoFee = infoFee;
    }

    public String getPickUpGoodsFee() {
        return pickUpGoodsFee;
    }

    public void setPickUpGoodsFee(String pickUpGoodsFee) {
        this.pickUpGoodsFee = pickUpGoodsFee;
    }

    public String getSendGoodsFee() {
        return sendGoodsFee;
    }

    public void setSendGoodsFee(String sendGoodsFee) {
        this.sendGoodsFee = sendGoodsFee;
    }

    public String getReceiptGoodsFee() {
        return receiptGoodsFee;
    }

    public void setReceiptGoodsFee(String receiptGoodsFee) {
        this.receiptGoodsFee = receiptGoodsFee;
    }
}
