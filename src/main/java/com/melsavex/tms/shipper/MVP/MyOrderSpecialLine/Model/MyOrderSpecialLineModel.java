/*
 * Issues the network calls of this screen: two list lookups and one order submission. Each method
 * builds an Observable from Api.getDefault(), with VUtils.getToken() as the first argument. It
 * then hands that Observable and the caller's subscriber to the inherited getModelRx.
 */
package com.melsavex.tms.shipper.MVP.MyOrderSpecialLine.Model;

import com.melsavex.tms.shipper.Api;
import com.melsavex.tms.shipper.BaseClass.BaseModel;
import com.melsavex.tms.shipper.MVP.MyOrderSpecialLine.IMyOrderSpecialLine.IMyOrderSpecialLineModel;
import com.melsavex.tms.shipper.MVP.MyOrderSpecialLine.Model.Request.OrderSpecialLineRequest;
import com.melsavex.tms.shipper.VUtils.VUtils;

import rx.Observable;
import rx.Subscriber;

public class MyOrderSpecialLineModel extends BaseModel implements IMyOrderSpecialLineModel {

    public void deliverlist(Subscriber<?> subscriber) {
        Observable observable = Api.getDefault().getLookDekiver(VUtils.getToken());
        getModelRx(observable, subscriber);
    }

    public void receiverlist(Subscriber<?> subscriber) {
        Observable observable = Api.getDefault().getLookReceiver(VUtils.getToken());
        getModelRx(observable, subscriber);
    }

    /**
     * The request object goes to getOrderSpecialLine as given, after the token; despite the
     * parameter name id, it is the whole order.
     */
    public void order(Subscriber<?> subscriber, OrderSpecialLineRequest id) {
        Observable observable = Api.getDefault().getOrderSpecialLine(VUtils.getToken(),id);
        getModelRx(observable, subscriber);
    }
}
