/*
 * Builds the order-publish screen's API calls. Each method reads the current token, makes one Api
 * call and passes it, with the caller's subscriber, to getModelRx. orderPubRequest calls the same
 * getOrderPub endpoint as PublicModel. orderOfferPubRequest sends the same request type to
 * getOfferOrderPub. The other three methods fetch the consignor list, the consignee list and the
 * offer count for one published goods source.
 */
package com.melsavex.tms.shipper.MVP.PublicOrder.Model;

import com.melsavex.tms.shipper.Api;
import com.melsavex.tms.shipper.BaseClass.BaseModel;
import com.melsavex.tms.shipper.MVP.Main.Model.Requests.GoodsSourcePubRequest;
import com.melsavex.tms.shipper.MVP.PublicOrder.IPublicOrder;
import com.melsavex.tms.shipper.VUtils.VUtils;

import rx.Subscriber;

public class PublicOrderModel extends BaseModel implements IPublicOrder.IPublicOrderModel {

    public void orderPubRequest(Subscriber<?> subscriber, GoodsSourcePubRequest request) {
        getModelRx(Api.getDefault().getOrderPub(VUtils.getToken(), request), subscriber);
    }

    public void orderOfferPubRequest(Subscriber<?> subscriber, GoodsSourcePubRequest request) {
        getModelRx(Api.getDefault().getOfferOrderPub(VUtils.getToken(), request), subscriber);
    }

    //发货人
    public void deliverlist(Subscriber<?> subscriber) {
        getModelRx(Api.getDefault().getLookDekiver(VUtils.getToken()), subscriber);
    }

    //收货人
    public void receiverlist(Subscriber<?> subscriber) {
        getModelRx(Api.getDefault().getLookReceiver(VUtils.getToken()), subscriber);
    }

    //获取报价数量
    public void lookofferpubcount(Subscriber<?> subscriber, String goodsSourcePubId) {
        getModelRx(Api.getDefault().getGoodsourcepubcount(VUtils.getToken(), goodsSourcePubId), subscriber);
    }
}
