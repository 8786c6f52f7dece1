/*
 * Sends a password-reset call: Password builds it with Api.getDefault().getRestPassword from
 * VUtils.getToken() and the request, then passes it with the caller's subscriber to getModelRx
 * from BaseModel.
 */
package com.melsavex.tms.shipper.MVP.RestPassword.Model;

import com.melsavex.tms.shipper.Api;
import com.melsavex.tms.shipper.BaseClass.BaseModel;
import com.melsavex.tms.shipper.MVP.RestPassword.IRestPassword;
import com.melsavex.tms.shipper.VUtils.VUtils;

import rx.Subscriber;

public class RestPasswordModel extends BaseModel implements IRestPassword.IRestPasswordModel
{
    public void Password(Subscriber<?> subscriber, RestPasswordRequest request)
    {
        getModelRx(Api.getDefault().getRestPassword(VUtils.getToken(), request), subscriber);
    }
}
