/*
 * Binds OrderDetailActivity to a new OrderDetailModel and starts its three requests. Each request
 * wraps an OnLoadingListener through request and hands the result object unchanged to the matching
 * view setter.
 */
package com.melsavex.tms.shipper.MVP.OrderDetail.Presenter;

import com.evtevia.Subscirbers.OnLoadingListener;
import com.melsavex.tms.shipper.BaseClass.BasePresenter;
import com.melsavex.tms.shipper.MVP.OrderDetail.Model.OrderDetailModel;
import com.melsavex.tms.shipper.MVP.OrderDetail.View.OrderDetailActivity;

import java.util.List;
import java.util.Map;

public class OrderDetailPresenter extends BasePresenter<OrderDetailActivity, OrderDetailModel> {
    @Override
    protected OrderDetailModel getModel() {
        return new OrderDetailModel();
    }

    @Override
    protected Map<String, List<String>> getMap() {
        // Supplies no map: null is returned.
        return null;
    }

    public void loadOrderDetail(String taskCode, String pickGoodsDate) {
        model.orderDetail(request(new OnLoadingListener() {
            @Override
            public void onNext(Object object) {
                // getView() is called when the result arrives, not when the request starts, so
                // whichever view is attached at that moment receives the data.
                getView().setOrderDetailData(object);
            }
        }), taskCode, pickGoodsDate);
    }

    public void loadRealPosition(String taskId) {
        model.realPosition(request(new OnLoadingListener() {
            @Override
            public void onNext(Object object) {
                getView().setRealPositionData(object);
            }
        }), taskId);
    }

    public void trailPosition(String time) {
        model.trailPosition(request(new OnLoadingListener() {
            @Override
            public void onNext(Object object) {
                getView().setTrailPositionData(object);
            }
        }), time);
    }
}
