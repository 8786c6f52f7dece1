/*
 * Connects the register screen to RegisterModel: each load method wraps an OnLoadingListener with
 * BasePresenter's request(...) to get a subscriber, passes it with the request to the model, and
 * on onNext calls back into RegisterActivity. The calls are independent, and the presenter keeps
 * no state of its own.
 */
package com.melsavex.tms.shipper.MVP.Register.Presenter;

import com.evtevia.Subscirbers.OnLoadingListener;
import com.melsavex.tms.shipper.BaseClass.BasePresenter;
import com.melsavex.tms.shipper.MVP.Login.Model.PasswordLoginRequest;
import com.melsavex.tms.shipper.MVP.Register.Model.RegisterModel;
import com.melsavex.tms.shipper.MVP.Register.Model.Request.RegisterRequest;
import com.melsavex.tms.shipper.MVP.Register.Model.Request.RegisterSMSRequest;
import com.melsavex.tms.shipper.MVP.Register.View.RegisterActivity;

import java.util.List;
import java.util.Map;

/**
 * 功能：登录相关presenter
 */

public class RegisterPresenter extends BasePresenter<RegisterActivity, RegisterModel> {
    @Override
    protected RegisterModel getModel() {
        // Returns a new RegisterModel on each call.
        return new RegisterModel();
    }

    @Override
    protected Map<String, List<String>> getMap() {
        return null;
    }

    public void loadCode(RegisterSMSRequest request) {
        model.code(request(new OnLoadingListener() {
            @Override
            public void onNext(Object o) {
                // The response object is ignored, so the view only learns that a result arrived.
                getView().setCodeData();
            }
        }), request);
    }

    public void loadRegister(RegisterRequest request) {
        model.register(request(new OnLoadingListener() {
            @Override
            public void onNext(Object o) {
                getView().setRegisterData();
            }
        }), request);
    }

    /**
     * 账号密码登录接口
     *
     * @param request
     */
    public void loadLogin(PasswordLoginRequest request) {
        model.requestLogin(request(new OnLoadingListener() {
            @Override
            public void onNext(Object o) {
                // Unlike the other two callbacks, this one passes the login response on to the
                // view.
                getView().setData(o);
            }
        }), request);
    }

}
