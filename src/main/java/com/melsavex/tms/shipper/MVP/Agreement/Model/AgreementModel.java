/*
 * Requests the user agreement by taking the API observable, built without a token, and passing it
 * with the caller's subscriber to getModelRx from BaseModel.
 */
package com.melsavex.tms.shipper.MVP.Agreement.Model;

import com.melsavex.tms.shipper.Api;
import com.melsavex.tms.shipper.BaseClass.BaseModel;
import com.melsavex.tms.shipper.MVP.Agreement.IAgreement;

import rx.Observable;
import rx.Subscriber;

public class AgreementModel extends BaseModel implements IAgreement.IAgreementModel {

    public void request(Subscriber<?> sub) {
        Observable observable = Api.getDefault().getRegisterUserPotocol();
        getModelRx(observable, sub);
    }

}
