/*
 * Supplies the six requests behind the delivery-address and receiver lists: listing, deleting and
 * setting an entry for each. Every method builds a call from Api.getDefault(), passes the token
 * from VUtils.getToken() first, and hands the call with the caller's subscriber to the inherited
 * getModelRx.
 */
package com.melsavex.tms.shipper.MVP.ReceiveDeliverManger.Model;

import com.melsavex.tms.shipper.Api;
import com.melsavex.tms.shipper.BaseClass.BaseModel;
import com.melsavex.tms.shipper.MVP.ReceiveDeliverManger.IReceiveDeliverManger;
import com.melsavex.tms.shipper.VUtils.VUtils;

import rx.Subscriber;

public class ReceiveDeliverMangerModel extends BaseModel implements IReceiveDeliverManger.IReceiveDeliverMangerModel {
    /**
     * The token is read anew on each call, so each request carries whatever token VUtils holds at
     * that moment.
     */
    public void deliverlist(Subscriber<?> s) {
        getModelRx(Api.getDefault().getLookDekiver(VUtils.getToken()),s);
    }

    /**
     * The id goes through unchanged as the argument after the token; the receiver methods below
     * reuse the same parameter name.
     */
    public void deleteDeliver(Subscriber<?> s, String dekiverId) {
        getModelRx(Api.getDefault().getDeleteDekiver(VUtils.getToken(),dekiverId),s);
    }

    public void setDeliver(Subscriber<?> s, String dekiverId) {
        getModelRx(Api.getDefault().getSetDekiver(VUtils.getToken(),dekiverId),s);
    }

    public void receiverlist(Subscriber<?> s) {
        getModelRx(Api.getDefault().getLookReceiver(VUtils.getToken()),s);
    }

    public void deleteReceiver(Subscriber<?> s, String dekiverId) {
        getModelRx(Api.getDefault().getDeleteReceiver(VUtils.getToken(),dekiverId),s);
    }

    public void setReceiver(Subscriber<?> s, String dekiverId) {
        getModelRx(Api.getDefault().getSetReceiver(VUtils.getToken(),dekiverId),s);
    }
}
