/*
 * Issues the order-detail, real-position and trail-position requests; each is built from the
 * default Api with the current token and passed, with the caller's subscriber, to getModelRx from
 * BaseModel.
 */
package com.melsavex.tms.shipper.MVP.OrderDetail.Model;

import com.melsavex.tms.shipper.Api;
import com.melsavex.tms.shipper.BaseClass.BaseModel;
import com.melsavex.tms.shipper.MVP.OrderDetail.IOrderDetail;
import com.melsavex.tms.shipper.VUtils.VUtils;

import rx.Subscriber;

public class OrderDetailModel extends BaseModel implements IOrderDetail.IOrderDetailModel {

    public void orderDetail(Subscriber<?> subscriber, String taskId, String pickGoodsDate) {
        // The token is read on every call, so a token that changed between calls is the one the
        // next request carries.
        getModelRx(Api.getDefault().getOrderDetail(VUtils.getToken(), taskId, pickGoodsDate), subscriber);
    }

    public void realPosition(Subscriber<?> subscriber, String taskCode) {
        getModelRx(Api.getDefault().getPotision(VUtils.getToken(), taskCode), subscriber);
    }

    public void trailPosition(Subscriber<?> subscriber, String time) {
        getModelRx(Api.getDefault().getTrail(VUtils.getToken(), time), subscriber);
    }
}
