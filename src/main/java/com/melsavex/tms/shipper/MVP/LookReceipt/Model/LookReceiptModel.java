/*
 * Builds the two receipt-lookup API requests, each carrying the current token from VUtils. Each
 * Observable is handed to BaseModel.getModelRx together with the caller's Subscriber, which
 * receives the result.
 */
package com.melsavex.tms.shipper.MVP.LookReceipt.Model;

import com.melsavex.tms.shipper.Api;
import com.melsavex.tms.shipper.BaseClass.BaseModel;
import com.melsavex.tms.shipper.MVP.LookReceipt.ILookReceipt;
import com.melsavex.tms.shipper.VUtils.VUtils;

import rx.Observable;
import rx.Subscriber;

public class LookReceiptModel extends BaseModel implements ILookReceipt.ILookReceiptModel {
    public void lookReceipt(Subscriber<?> subscriber,String taskId){
        Observable o =Api.getDefault().getLookReceipt(VUtils.getToken(),taskId);
        getModelRx(o,subscriber);
    }
    /**
     * Overload for the bill-based search: billId, sysCode and type are passed through unchanged.
     */
    public void lookReceipt(Subscriber<?> subscriber,String billId,String sysCode,int type){
        Observable o=Api.getDefault().searchBillDetailReceipt(VUtils.getToken(),billId,sysCode,type);
        getModelRx(o,subscriber);
    }
}
