/*
 * Issues the two offer requests through Api.getDefault(), each carrying the current token from
 * VUtils. Each request goes to BaseModel.getModelRx together with the caller's subscriber, which
 * receives the outcome.
 */
package com.melsavex.tms.shipper.MVP.LookOffer.Model;

import com.melsavex.tms.shipper.Api;
import com.melsavex.tms.shipper.BaseClass.BaseModel;
import com.melsavex.tms.shipper.MVP.LookOffer.ILookOffer;
import com.melsavex.tms.shipper.VUtils.VUtils;

import rx.Subscriber;

public class LookOfferModel extends BaseModel implements ILookOffer.ILookOfferModel {
    public void lookoffer(Subscriber<?> subscriber, String pickGoodsId, int pageNo) {
        getModelRx(Api.getDefault().getlookoffer(VUtils.getToken(),pickGoodsId, pageNo), subscriber);
    }

    public void lookofferpubcount(Subscriber<?> subscriber, String pickGoodsId) {
        getModelRx(Api.getDefault().getGoodsourcepubcount(VUtils.getToken(), pickGoodsId), subscriber);
    }

}
