/*
 * Forwards requests for goods-source details, a driver list, a vehicle's driver detail and a
 * follow action to GoodsSourceDetailModel. Each result handler is wrapped with the inherited
 * request helper and hands its result to the matching setter on GoodsSourceDetailActivity.
 */
package com.melsavex.tms.shipper.MVP.GoodsSourceDetail.Presenter;

import com.melsavex.tms.shipper.BaseClass.BasePresenter;
import com.melsavex.tms.shipper.MVP.GoodsSourceDetail.Model.GoodsSourceDetailDriverRequest;
import com.melsavex.tms.shipper.MVP.GoodsSourceDetail.Model.GoodsSourceDetailModel;
import com.melsavex.tms.shipper.MVP.GoodsSourceDetail.View.GoodsSourceDetailActivity;

import java.util.List;
import java.util.Map;

public class GoodsSourceDetailPresenter extends BasePresenter<GoodsSourceDetailActivity, GoodsSourceDetailModel> {


    public void load(String transportRequestId, int vehicleType){
        model.goodsSourceDetail(request(detailsBean -> {
            getView().setDataDeail(detailsBean);
        }), transportRequestId, vehicleType);
    }

    /**
     * This is the only loader that passes an error handler, and the handler checks the view for
     * null before calling setError. isLoadMore is passed on to request, and the same request
     * object goes to the model.
     */
    public void loadDetailDriver(GoodsSourceDetailDriverRequest request, boolean isLoadMore) {
        model.goodsSourceDetailDriver(request(responseDriver -> {
            getView().setDataDeailDriver(responseDriver);
        }, err -> {
            if (getView() != null){
                getView().setError();
            }   
        }, isLoadMore), request);
    }


    public void loadDiverDetailRequest(String vehicleId){
        model.orderDiverDetailRequest(request(diverDetailBean -> {
            getView().setDiverDetail(diverDetailBean);
        }), vehicleId);
    }

    public void loadFollow(String driverId, String followCarrier){
        model.follow(request(diverDetailBean -> {
            getView().setFollow(diverDetailBean);
        }), driverId, followCarrier);

    }


    /**
     * A new model is built on every call; nothing is cached here.
     */
    @Override
    protected GoodsSourceDetailModel getModel() {
        return new GoodsSourceDetailModel();
    }

    @Override
    protected Map<String, List<String>> getMap() {
        return null;
    }
}
