/*
 * Sends the three login calls through the shared Api client. Each method takes the Api call for
 * its request and passes it, with the caller's subscriber, to the inherited getModelRx. Nothing is
 * returned, so any result has to come back through that subscriber.
 */
package com.melsavex.tms.shipper.MVP.Login.Model;

import com.melsavex.tms.shipper.Api;
import com.melsavex.tms.shipper.BaseClass.BaseModel;
import com.melsavex.tms.shipper.MVP.Login.ILogin;
import com.melsavex.tms.shipper.MVP.Login.Model.Request.LoginVRequest;
import com.melsavex.tms.shipper.MVP.Login.Model.Request.LoginVidentifyRequest;

import rx.Subscriber;

public class LoginModel extends BaseModel implements ILogin.ILoginModel {


    @Override
    public void requestLogin(Subscriber<?> subscriber, PasswordLoginRequest request) {
        getModelRx(Api.getDefault().getLogin(request),subscriber);
    }

    @Override
    public void requestLoginVidentify(Subscriber<?> subscriber, LoginVidentifyRequest request) {
        // The names cross over: requestLoginVidentify uses Api.getLoginV, while requestLoginV uses
        // getVLogin. Keep this pairing intact when renaming either side.
        getModelRx(Api.getDefault().getLoginV(request), subscriber);
    }

    @Override
    public void requestLoginV(Subscriber<?> subscriber, LoginVRequest request) {
        getModelRx(Api.getDefault().getVLogin(request), subscriber);
    }

}
