/*
 * Sends a feedback submission through Api's getFeedBack call together with the token from VUtils,
 * and hands the resulting call and the caller's subscriber to BaseModel's getModelRx.
 */
package com.melsavex.tms.shipper.MVP.FeedBack.Model;

import com.melsavex.tms.shipper.Api;
import com.melsavex.tms.shipper.BaseClass.BaseModel;
import com.melsavex.tms.shipper.MVP.FeedBack.IFeedBack;
import com.melsavex.tms.shipper.VUtils.VUtils;

import rx.Subscriber;

public class FeedBackModel extends BaseModel implements IFeedBack.IFeedBackModel {

    public void request(Subscriber<?> subscriber, FeedBackRequest request) {
        getModelRx(Api.getDefault().getFeedBack(VUtils.getToken(), request), subscriber);
    }

}
