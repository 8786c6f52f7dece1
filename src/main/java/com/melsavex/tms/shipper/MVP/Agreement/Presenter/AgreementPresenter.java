/*
 * Connects the agreement screen to its model. load builds a subscriber through request whose
 * callback forwards the result to AgreementActivity.setData, then passes it to the model, which
 * starts the API call.
 */
package com.melsavex.tms.shipper.MVP.Agreement.Presenter;

import com.melsavex.tms.shipper.BaseClass.BasePresenter;
import com.melsavex.tms.shipper.MVP.Agreement.Model.AgreementModel;
import com.melsavex.tms.shipper.MVP.Agreement.View.AgreementActivity;

import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class AgreementPresenter extends BasePresenter<AgreementActivity, AgreementModel> {
    public void load() {
        Subscriber subscriber = request(obj -> {
            // The object arrives unchanged; setData expects a relative address String.
            getView().setData(obj);
        });
        model.request(subscriber);
    }

    @Override
    protected AgreementModel getModel() {
        return new AgreementModel();
    }

    @Override
    protected Map<String, List<String>> getMap() {
        return null;
    }
}
