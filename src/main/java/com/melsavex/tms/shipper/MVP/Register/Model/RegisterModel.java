/*
 * Sends the registration network calls: each method takes a request object and a subscriber,
 * builds the call through Api.getDefault(), and passes both to getModelRx from BaseModel.
 */
package com.melsavex.tms.shipper.MVP.Register.Model;

import com.melsavex.tms.shipper.Api;
import com.melsavex.tms.shipper.BaseClass.BaseModel;
import com.melsavex.tms.shipper.MVP.Login.Model.PasswordLoginRequest;
import com.melsavex.tms.shipper.MVP.Register.IRegister;
import com.melsavex.tms.shipper.MVP.Register.Model.Request.RegisterRequest;
import com.melsavex.tms.shipper.MVP.Register.Model.Request.RegisterSMSRequest;

import rx.Subscriber;

/**
 * 功能：登录相关model
 */

public class RegisterModel extends BaseModel implements IRegister.IRegisterModel {

    /**
     * Requests the SMS code for the mobile number held in the request.
     */
    public void code(Subscriber<?> subscriber, RegisterSMSRequest request) {
        getModelRx(Api.getDefault().getRegisterSMS(request), subscriber);
    }

    /**
     * Submits the full registration form in one call.
     */
    public void register(Subscriber<?> subscriber, RegisterRequest request) {
        getModelRx(Api.getDefault().getRegister(request), subscriber);
    }

    /**
     * 请求账号密码登录接口
     *
     * @param subscriber
     * @param request
     */
    public void requestLogin(Subscriber<?> subscriber, PasswordLoginRequest request) {
        // Takes the Login package's request type, so this model also serves password login.
        getModelRx(Api.getDefault().getLogin(request), subscriber);
    }
}
