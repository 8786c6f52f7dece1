/*
 * Connects the special-line order screen to its model. getModel supplies a new
 * MyOrderSpecialLineModel. Each public method calls one model method with a subscriber built by
 * the inherited request, passing a lambda that hands the result o to the matching setter on
 * getView().
 */
package com.melsavex.tms.shipper.MVP.MyOrderSpecialLine.Presenter;

import com.melsavex.tms.shipper.BaseClass.BasePresenter;
import com.melsavex.tms.shipper.MVP.MyOrderSpecialLine.Model.MyOrderSpecialLineModel;
import com.melsavex.tms.shipper.MVP.MyOrderSpecialLine.Model.Request.OrderSpecialLineRequest;
import com.melsavex.tms.shipper.MVP.MyOrderSpecialLine.View.MyOrderSpecialLineActivity;

import java.util.List;
import java.util.Map;

public class MyOrderSpecialLinePresenter extends BasePresenter<MyOrderSpecialLineActivity, MyOrderSpecialLineModel> {
    @Override
    protected MyOrderSpecialLineModel getModel() {
        return new MyOrderSpecialLineModel();
    }

    public void loaddeliverlist() {
        model.deliverlist(request(o -> {
            getView().setdeliverlistData(o);
        }));
    }

    public void loadreceiverlist() {
        model.receiverlist(request(o -> {
            getView().setreceiverlistData(o);
        }));
    }

    /**
     * The subscriber comes first and the request second, matching the parameter order of
     * MyOrderSpecialLineModel.order.
     */
    public void order(OrderSpecialLineRequest id) {
        model.order(request(o -> {
            getView().setOrderSucess(o);
        }),id);
    }

    @Override
    protected Map<String, List<String>> getMap() {
        return null;
    }
}
