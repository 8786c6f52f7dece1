/*
 * Sends the two phone requests to the server. Each method builds the call from Api.getDefault()
 * with the token from VUtils and the request body, then hands that call and the presenter's
 * subscriber to getModelRx from BaseModel, which delivers the reply to the subscriber.
 */
package com.melsavex.tms.shipper.MVP.RestPhone.Model;

import com.melsavex.tms.shipper.Api;
import com.melsavex.tms.shipper.BaseClass.BaseModel;
import com.melsavex.tms.shipper.MVP.RestPhone.IRestPhone;
import com.melsavex.tms.shipper.VUtils.VUtils;

import rx.Subscriber;

public class RestPhoneModel extends BaseModel implements IRestPhone.IRestPhoneModel {

    /**
     * 获取验证码数据
     * @param restPhoneCodeRequest
     */
    public void restPhoneCode(Subscriber<?> onNextLoading, RestPhoneCodeRequest restPhoneCodeRequest){
        getModelRx(Api.getDefault().getRestPhoneCode(VUtils.getToken(),restPhoneCodeRequest),onNextLoading);
    }

    /**
     * 绑定手机数据
     * @param restPhoneRequest
     */
    public void restPhone(Subscriber<?> onNextLoading, RestPhoneRequest restPhoneRequest){
        getModelRx(Api.getDefault().getRestPhone(VUtils.getToken(),restPhoneRequest),onNextLoading);
    }
}
