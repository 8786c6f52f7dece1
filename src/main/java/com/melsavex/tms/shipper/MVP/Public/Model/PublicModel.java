/*
 * Publishes a goods source by sending the caller's request and the current token to the API's
 * getOrderPub call, with the caller's subscriber receiving the result.
 */
package com.melsavex.tms.shipper.MVP.Public.Model;

import com.melsavex.tms.shipper.Api;
import com.melsavex.tms.shipper.BaseClass.BaseModel;
import com.melsavex.tms.shipper.MVP.Main.Model.Requests.GoodsSourcePubRequest;
import com.melsavex.tms.shipper.MVP.Public.IPublic;
import com.melsavex.tms.shipper.VUtils.VUtils;

import rx.Subscriber;

public class PublicModel extends BaseModel implements IPublic.IPublicModel {

    /**
     * The token is read on each call rather than stored, so the request always carries whatever
     * token VUtils holds at that moment.
     */
    public void goodsSourcePubRequest(Subscriber<?> subscriber, GoodsSourcePubRequest request) {
        getModelRx(Api.getDefault().getOrderPub(VUtils.getToken(), request), subscriber);
    }
}
