/*
 * Issues the goods-source detail network requests. Each method reads the current token from
 * VUtils, builds an Observable from Api.getDefault(), and passes it with the caller's subscriber
 * to BaseModel.getModelRx, returning nothing itself. Four calls are covered: detail by id, the
 * driver list for a request, one driver's detail, and setting the follow state.
 */
package com.melsavex.tms.shipper.MVP.GoodsSourceDetail.Model;

import com.melsavex.tms.shipper.Api;
import com.melsavex.tms.shipper.BaseClass.BaseModel;
import com.melsavex.tms.shipper.MVP.GoodsSourceDetail.IGoodsSourceDetail;
import com.melsavex.tms.shipper.VUtils.VUtils;

import rx.Observable;
import rx.Subscriber;

public class GoodsSourceDetailModel extends BaseModel implements IGoodsSourceDetail.IGoodsSourceDetailModel{

    public void goodsSourceDetail(Subscriber<?> subscriber, String id, int type){
        // type is sent twice, ahead of the token and again after the id.
        Observable observable = Api.getDefault().getGoodsSourceDetail(type,VUtils.getToken(),id,type);
        getModelRx(observable,subscriber);
    }
    public void goodsSourceDetailDriver(Subscriber<?> subscriber, GoodsSourceDetailDriverRequest request){
        Observable observable = Api.getDefault().getGoodssourceDetailDriver(VUtils.getToken(),request);
        getModelRx(observable,subscriber);
    }
    public void  orderDiverDetailRequest(Subscriber<?> subscriber,String id){
        Observable observable = Api.getDefault().getDiverDetail(VUtils.getToken(),id);
        getModelRx(observable,subscriber);
    }
    public void follow(Subscriber<?> subscriber,String driverId,String isLike){
        Observable observable = Api.getDefault().getFollow(VUtils.getToken(),driverId,isLike);
        getModelRx(observable,subscriber);
    }
}
