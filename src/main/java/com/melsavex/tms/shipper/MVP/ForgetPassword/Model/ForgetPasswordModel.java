/*
 * Issues the two forgot-password calls, getCode and getForgetPassword, passing each request object
 * to Api and the result to getModelRx; unlike the feedback model, no token is attached.
 */
package com.melsavex.tms.shipper.MVP.ForgetPassword.Model;

import com.melsavex.tms.shipper.Api;
import com.melsavex.tms.shipper.BaseClass.BaseModel;
import com.melsavex.tms.shipper.MVP.ForgetPassword.IForgetPassword;

import rx.Subscriber;

public class ForgetPasswordModel extends BaseModel implements IForgetPassword.IForgetPasswordModel {

    public void code(Subscriber<?> subscriber,CodeRequest request) {
        getModelRx(Api.getDefault().getCode(request), subscriber);
    }

    public void Password(Subscriber<?> subscriber, ForgetPasswordRequest request) {
        getModelRx(Api.getDefault().getForgetPassword(request), subscriber);
    }
}
