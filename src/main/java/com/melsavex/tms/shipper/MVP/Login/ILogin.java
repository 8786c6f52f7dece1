/*
 * Declares how the login model is asked to log in: each request passes a body and an RxJava
 * Subscriber, and the method returns nothing, so results come back only through that subscriber.
 */
package com.melsavex.tms.shipper.MVP.Login;

import com.melsavex.tms.shipper.BaseClass.BaseModelInter;
import com.melsavex.tms.shipper.MVP.Login.Model.PasswordLoginRequest;
import com.melsavex.tms.shipper.MVP.Login.Model.Request.LoginVRequest;
import com.melsavex.tms.shipper.MVP.Login.Model.Request.LoginVidentifyRequest;

import rx.Subscriber;

/**
 * Groups the Login module's contracts. The model ties the three login calls to BaseModelInter.
 */
public interface ILogin {
    interface ILoginModel extends BaseModelInter {

        /**
         * Subscriber<?> leaves the response type open, so the compiler does not check what an
         * implementation emits.
         */
        void requestLogin(Subscriber<?> subscriber, PasswordLoginRequest request);

        void requestLoginVidentify(Subscriber<?> subscriber, LoginVidentifyRequest request);

        void requestLoginV(Subscriber<?> subscriber, LoginVRequest request);
    }
}
