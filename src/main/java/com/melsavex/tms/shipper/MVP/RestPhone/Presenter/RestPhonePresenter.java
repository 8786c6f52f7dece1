/*
 * Connects RestPhoneActivity to RestPhoneModel. Each public method wraps an OnLoadingListener with
 * request from BasePresenter and passes the resulting subscriber to the model along with the
 * request body. On success the listener calls back into the view: the code reply's content is
 * ignored and only triggers setrestPhoneCodeData, while the bind reply object is passed on to
 * setrestPhoneData.
 */
package com.melsavex.tms.shipper.MVP.RestPhone.Presenter;

import com.evtevia.Subscirbers.OnLoadingListener;
import com.melsavex.tms.shipper.BaseClass.BasePresenter;
import com.melsavex.tms.shipper.MVP.RestPhone.Model.RestPhoneCodeRequest;
import com.melsavex.tms.shipper.MVP.RestPhone.Model.RestPhoneModel;
import com.melsavex.tms.shipper.MVP.RestPhone.Model.RestPhoneRequest;
import com.melsavex.tms.shipper.MVP.RestPhone.View.RestPhoneActivity;

import java.util.List;
import java.util.Map;

public class RestPhonePresenter extends BasePresenter<RestPhoneActivity, RestPhoneModel> {

    @Override
    protected RestPhoneModel getModel() {
        // Each presenter builds its own model.
        return new RestPhoneModel();
    }

    @Override
    protected Map<String, List<String>> getMap() {
        return null;
    }

    public void restPhoneCode(RestPhoneCodeRequest restPhoneCodeRequest){
        model.restPhoneCode(request(new OnLoadingListener() {
            @Override
            public void onNext(Object obj) {
                // The reply object is not used; success alone starts the resend countdown in the
                // view.
                getView().setrestPhoneCodeData();
            }
        }), restPhoneCodeRequest);
    }

    public void restPhone(RestPhoneRequest restPhoneRequest){
        model.restPhone(request(new OnLoadingListener() {
            @Override
            public void onNext(Object obj) {
                // The view casts this object to LoginResponse, so the bind reply must have that
                // type.
                getView().setrestPhoneData(obj);
            }
        }),restPhoneRequest);
    }
}
