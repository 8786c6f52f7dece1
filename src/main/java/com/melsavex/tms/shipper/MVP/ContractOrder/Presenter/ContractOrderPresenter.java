/*
 * Connects the contract-order activity to ContractOrderModel. Each load or req method builds a
 * subscriber through the inherited request(), passing a lambda that forwards the response to the
 * view setter with the matching name. It then asks the model to start the call with that
 * subscriber. getMap() returns null. getModel() gives the base class a new model instance.
 */
package com.melsavex.tms.shipper.MVP.ContractOrder.Presenter;

import com.melsavex.tms.shipper.BaseClass.BasePresenter;
import com.melsavex.tms.shipper.MVP.ContractOrder.Model.ContractOrderModel;
import com.melsavex.tms.shipper.MVP.ContractOrder.View.ContractOrderActivity;
import com.melsavex.tms.shipper.MVP.Main.Model.Requests.GoodsSourcePubRequest;

import java.util.List;
import java.util.Map;

public class ContractOrderPresenter extends BasePresenter<ContractOrderActivity,ContractOrderModel> {


    @Override
    protected ContractOrderModel getModel() {
        // Each call returns a new model and does not reuse one that was built before.
        return new ContractOrderModel();
    }

    @Override
    protected Map<String, List<String>> getMap() {
        return null;
    }

    @SuppressWarnings("unchecked")
    public void loadOrderPubRequest(GoodsSourcePubRequest goodSourcePubRequest) {
        // getView() runs inside the lambda, so the view is looked up when the response arrives and
        // not when the request starts.
        model.orderPubRequest(request(o -> getView().setOrderData(o)), goodSourcePubRequest);
    }

    public void loadOfferOrderPubRequest(GoodsSourcePubRequest goodSourcePubRequest) {
        model.orderOfferPubRequest(request(o -> getView().setOfferOrderData(o)), goodSourcePubRequest);
    }
    public void loaddeliverlist(){
        model.deliverlist(request(o -> getView().setdeliverlistData(o)));
    }
    public void loadreceiverlist(){
        model.receiverlist(request(o -> getView().setreceiverlistData(o)));
    }
    public void loadlookofferpubcount(String goodSourceId){
        model.lookofferpubcount(request(o -> getView().setLookOfferpubcount(o)),goodSourceId);
    }

    //合同配置-账单类型
    public void reqBillType() {
        model.reqBillType(request(o -> getView().respBillType(o)));
    }

    //合同配置-签约机构
    public void reqSignOrg() {
        model.reqSignOrg(request(o -> getView().respSignOrg(o)));
    }
}
