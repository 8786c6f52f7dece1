/*
 * Routes three login actions from LoginNewActivity to LoginModel. Each method builds a subscriber
 * with the inherited request helper, giving it a success callback and a failure callback, then
 * passes that subscriber and the request to the model.
 */
package com.melsavex.tms.shipper.MVP.Login.Presenter;

import com.melsavex.tms.shipper.BaseClass.BasePresenter;
import com.melsavex.tms.shipper.MVP.Login.Model.LoginModel;
import com.melsavex.tms.shipper.MVP.Login.Model.PasswordLoginRequest;
import com.melsavex.tms.shipper.MVP.Login.Model.Request.LoginVRequest;
import com.melsavex.tms.shipper.MVP.Login.Model.Request.LoginVidentifyRequest;
import com.melsavex.tms.shipper.MVP.Login.View.LoginNewActivity;

import java.util.List;
import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginNewActivity,LoginModel> {

    public void loadLogin(PasswordLoginRequest passwordLoginRequest){
        // Password-login failures also go to setVidentifyFail, so that one view method handles
        // errors from all three flows.
        model.requestLogin(request(o -> getView().setData(o), s -> getView().setVidentifyFail(s),true),passwordLoginRequest);
    }

    public void loadLoginVidentify(LoginVidentifyRequest loginVidentifyRequest){
        // On success the response object is ignored and only setVidentifyData() is called.
        model.requestLoginVidentify(request(o -> getView().setVidentifyData(), s -> getView().setVidentifyFail(s),true),loginVidentifyRequest);
    }

    public void loadLoginV(LoginVRequest loginVRequest){
        // Unlike loadLoginVidentify, this passes the response object on to setVLoginData.
        model.requestLoginV(request(o -> getView().setVLoginData(o), s -> getView().setVidentifyFail(s),true),loginVRequest);
    }


    @Override
    protected LoginModel getModel() {
        // Builds a new LoginModel on every call.
        return new LoginModel();
    }

    @Override
    protected Map<String, List<String>> getMap() {
        return null;
    }
}
