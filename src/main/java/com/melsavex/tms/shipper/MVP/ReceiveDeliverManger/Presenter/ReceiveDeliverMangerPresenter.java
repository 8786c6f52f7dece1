/*
 * Connects the receive/deliver activity to its model. Each load method wraps a view callback in
 * the inherited request(...) and passes the resulting subscriber to the matching model method. The
 * two list loads forward the result to the view. The delete and set loads only tell the view that
 * they were called back.
 */
package com.melsavex.tms.shipper.MVP.ReceiveDeliverManger.Presenter;

import com.melsavex.tms.shipper.BaseClass.BasePresenter;
import com.melsavex.tms.shipper.MVP.ReceiveDeliverManger.Model.ReceiveDeliverMangerModel;
import com.melsavex.tms.shipper.MVP.ReceiveDeliverManger.View.ReceiveDeliverMangerActivity;

import java.util.List;
import java.util.Map;

public class ReceiveDeliverMangerPresenter extends BasePresenter<ReceiveDeliverMangerActivity,ReceiveDeliverMangerModel> {
    /**
     * Returns a new model instance each time it is called.
     */
    @Override
    protected ReceiveDeliverMangerModel getModel() {
        return new ReceiveDeliverMangerModel();
    }

    public void loaddeliverlist(){
        // The list result o is handed to the view as is.
        model.deliverlist(request(o->getView().setdeliverlistData(o)));
    }

    public void loadDeleteDeliver(String dekiverId){
        // The lambda ignores o, so the view learns only that the callback ran and gets no response
        // data.
        model.deleteDeliver(request(o->getView().setDeleteDeliverData()),dekiverId);
    }

    public void loadSetDeliver(String dekiverId){
        model.setDeliver(request(o->getView().setSetDeliverData()),dekiverId);
    }

    public void loadreceiverlist(){
        model.receiverlist(request(o->getView().setreceiverlistData(o)));
    }
    public void loadDeleteReceiver(String dekiverId){
        model.deleteReceiver(request(o->getView().setDeleteReceiverData()),dekiverId);
    }
    public void loadSetReceiver(String dekiverId){
        model.setReceiver(request(o->getView().setSetReceiverData()),dekiverId);
    }

    /**
     * Returns null, so this presenter gives the base class no map.
     */
    @Override
    protected Map<String, List<String>> getMap() {
        return null;
    }
}
