/*
 * Fetches the consigner and receiver lists. Each method asks Api's default instance for the
 * matching request, passing the current token from VUtils, and hands that request together with
 * the caller's subscriber to BaseModel.getModelRx.
 */
package com.melsavex.tms.shipper.MVP.ReceiveDeliver.Model;

import com.melsavex.tms.shipper.Api;
import com.melsavex.tms.shipper.BaseClass.BaseModel;
import com.melsavex.tms.shipper.MVP.ReceiveDeliver.IReceiveDeliver;
import com.melsavex.tms.shipper.VUtils.VUtils;

import rx.Subscriber;

public class ReceiveDeliverModel extends BaseModel implements IReceiveDeliver.IReceiveDeliverModel {
    public void deliverlist(Subscriber<?> s) {
        getModelRx(Api.getDefault().getLookDekiver(VUtils.getToken()), s);
    }

    public void receiverlist(Subscriber<?> s) {
        getModelRx(Api.getDefault().getLookReceiver(VUtils.getToken()), s);
    }
}
