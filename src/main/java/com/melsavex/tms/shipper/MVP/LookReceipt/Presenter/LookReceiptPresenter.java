/*
 * Runs the two receipt lookups for LookReceiptActivity. Each method wraps an onNext callback into
 * a Subscriber via BasePresenter.request and passes it, with the request arguments, to the model.
 * The single result object is then forwarded to the matching view setter. getModel supplies a
 * fresh LookReceiptModel, and getMap returns null.
 */
package com.melsavex.tms.shipper.MVP.LookReceipt.Presenter;

import com.evtevia.Subscirbers.OnLoadingListener;
import com.melsavex.tms.shipper.BaseClass.BasePresenter;
import com.melsavex.tms.shipper.MVP.LookReceipt.Model.LookReceiptModel;
import com.melsavex.tms.shipper.MVP.LookReceipt.View.LookReceiptActivity;

import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class LookReceiptPresenter extends BasePresenter<LookReceiptActivity, LookReceiptModel> {
    @Override
    protected LookReceiptModel getModel() {
        return new LookReceiptModel();
    }

    @Override
    protected Map<String, List<String>> getMap() {
        return null;
    }

    public void loadLookReceipt(String taskId) {
        Subscriber subscriber = request(new OnLoadingListener() {
            @Override
            public void onNext(Object o) {
                // The raw object is passed on uncast; the view casts it, so this path must deliver
                // a LookReceiptResponse.
                getView().setLookReceiptData(o);
            }
        });
        model.lookReceipt(subscriber,taskId);
    }
    public void lookReceipt(String billId, String sysCode, int type) {
        Subscriber subscriber = request(new OnLoadingListener() {
            @Override
            public void onNext(Object o) {
                // Passed on uncast; setLookReceiptSearchData expects a LookReceiptSearchResponse.
                getView().setLookReceiptSearchData(o);
            }
        });
        model.lookReceipt(subscriber,billId, sysCode, type);
    }
}
