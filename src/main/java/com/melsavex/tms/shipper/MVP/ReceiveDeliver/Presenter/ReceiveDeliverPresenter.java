/*
 * Drives the receive/deliver screen. Each load method asks ReceiveDeliverModel for one list,
 * wrapping a listener through BasePresenter.request, and the listener's onNext hands the raw
 * result to the matching setter on ReceiveDeliverActivity.
 */
package com.melsavex.tms.shipper.MVP.ReceiveDeliver.Presenter;

import com.evtevia.Subscirbers.OnLoadingListener;
import com.melsavex.tms.shipper.BaseClass.BasePresenter;
import com.melsavex.tms.shipper.MVP.ReceiveDeliver.Model.ReceiveDeliverModel;
import com.melsavex.tms.shipper.MVP.ReceiveDeliver.View.ReceiveDeliverActivity;

import java.util.List;
import java.util.Map;

public class ReceiveDeliverPresenter extends BasePresenter<ReceiveDeliverActivity,ReceiveDeliverModel> {
    @Override
    protected ReceiveDeliverModel getModel() {
        return new ReceiveDeliverModel();
    }

    /**
     * Returns null; this presenter supplies no map to BasePresenter.
     */
    @Override
    protected Map<String, List<String>> getMap() {
        return null;
    }

    /**
     * 用于发货人
     */
    public void loaddeliverlist(){
        model.deliverlist(request(new OnLoadingListener<Object>() {
            @Override
            public void onNext(Object o) {
                // The result is passed on as an untyped Object, so the activity must convert it
                // itself.
                getView().setdeliverlistData(o);
            }
        }));
    }

    /**
     * 用于收货人
     */
    public void loadreceiverlist(){
        model.receiverlist(request(new OnLoadingListener<Object>() {
            @Override
            public void onNext(Object o) {
                getView().setreceiverlistData(o);
            }
        }));
    }
}
