/*
 * Issues the three network calls for the driver-detail screen. Each method builds an Api
 * observable with the token read from VUtils.getToken() at call time, then passes it with the
 * caller's subscriber to getModelRx, inherited from BaseModel. The presenter supplies the
 * subscriber, so results reach the view through it.
 */
package com.melsavex.tms.shipper.MVP.ChooserDiverDetail.Model;

import com.melsavex.tms.shipper.Api;
import com.melsavex.tms.shipper.BaseClass.BaseModel;
import com.melsavex.tms.shipper.MVP.ChooserDiverDetail.IChooserDiverDetail;
import com.melsavex.tms.shipper.VUtils.VUtils;

import rx.Subscriber;

public class ChooserDiverDetailModel extends BaseModel implements IChooserDiverDetail.IChooserDiverDetailModel {


    public void orderDiverDetailRequest(Subscriber<?> subscriber, String diverId) {
        getModelRx(Api.getDefault().getDiverDetail(VUtils.getToken(),diverId),subscriber);
    }

    public void follow(Subscriber<?> subscriber, String carId, String driverId) {
        getModelRx(Api.getDefault().getFollow(VUtils.getToken(),carId,driverId),subscriber);
    }

    /**
     * The second id is the record id the view reads from DiverDetailResponse.getId(), not the
     * driver id that follow takes.
     */
    public void cancelfollow(Subscriber<?> subscriber, String carId, String id) {
        getModelRx(Api.getDefault().getcancelfollow(VUtils.getToken(),carId,id),subscriber);
    }
}
