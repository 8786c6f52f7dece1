/*
 * Presenter joining PublicOrderActivity with PublicOrderModel. Each load method wraps one view
 * setter in a subscriber through request and calls the matching model method. Results therefore
 * reach setOrderData, setOfferOrderData, setdeliverlistData, setreceiverlistData or
 * setLookOfferpubcount. The five calls do not depend on each other and can be made in any order.
 */
package com.melsavex.tms.shipper.MVP.PublicOrder.Presenter;

import com.melsavex.tms.shipper.BaseClass.BasePresenter;
import com.melsavex.tms.shipper.MVP.Main.Model.Requests.GoodsSourcePubRequest;
import com.melsavex.tms.shipper.MVP.PublicOrder.Model.PublicOrderModel;
import com.melsavex.tms.shipper.MVP.PublicOrder.View.PublicOrderActivity;

import java.util.List;
import java.util.Map;

public class PublicOrderPresenter extends BasePresenter<PublicOrderActivity, PublicOrderModel> {
    @Override
    protected PublicOrderModel getModel() {
        return new PublicOrderModel();
    }

    public void loadOrderPubRequest(GoodsSourcePubRequest request) {
        model.orderPubRequest(request(o -> getView().setOrderData(o)), request);
    }

    /**
     * Publishing an offer uses the same GoodsSourcePubRequest as plain publishing, but goes to a
     * separate model method and view setter.
     */
    public void loadOfferOrderPubRequest(GoodsSourcePubRequest request) {
        model.orderOfferPubRequest(request(o -> getView().setOfferOrderData(o)), request);
    }

    /**
     * Neither list call takes arguments; the model supplies the token, and each result is
     * delivered to its own setter.
     */
    public void loaddeliverlist() {
        model.deliverlist(request(o -> getView().setdeliverlistData(o)));
    }

    public void loadreceiverlist() {
        model.receiverlist(request(o -> getView().setreceiverlistData(o)));
    }

    /**
     * The id is passed straight through to the model, and the count comes back through
     * setLookOfferpubcount.
     */
    public void loadlookofferpubcount(String goodsSourcePubId) {
        model.lookofferpubcount(request(o -> getView().setLookOfferpubcount(o)), goodsSourcePubId);
    }

    @Override
    protected Map<String, List<String>> getMap() {
        return null;
    }
}
