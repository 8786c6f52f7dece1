/*
 * Wraps one of three login request kinds together with an int type. Each constructor stores the
 * type and exactly one request, so the other two request fields stay null. A receiver must call
 * the getter that matches the constructor used. The type is stored as given and is neither checked
 * nor interpreted here.
 */
package com.melsavex.tms.shipper.MVP.Login.Model.Event;

import com.melsavex.tms.shipper.MVP.Login.Model.PasswordLoginRequest;
import com.melsavex.tms.shipper.MVP.Login.Model.Request.LoginVRequest;
import com.melsavex.tms.shipper.MVP.Login.Model.Request.LoginVidentifyRequest;

public class LoginEvent {

    /**
     * Shared by all three constructors; this is the only field that is set whatever request kind
     * is passed.
     */
    private int type;

    private PasswordLoginRequest passwordLoginRequest;

    private LoginVidentifyRequest loginVidentifyRequest;

    private LoginVRequest loginVRequest;

    public LoginEvent(PasswordLoginRequest passwordLoginRequest, int type) {
        this.type = type;
        this.passwordLoginRequest = passwordLoginRequest;
    }

    public LoginEvent(LoginVidentifyRequest loginVidentifyRequest, int type) {
        this.type = type;
        this.loginVidentifyRequest = loginVidentifyRequest;
    }

    public LoginEvent(LoginVRequest loginVRequest, int type) {
        this.type = type;
        this.loginVRequest = loginVRequest;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns null unless the PasswordLoginRequest constructor was used; the other two getters
     * behave the same way for their own kinds.
     */
    public PasswordLoginRequest getPasswordLoginRequest() {
        return passwordLoginRequest;
    }

    public LoginVidentifyRequest getLoginVidentifyRequest() {
        return loginVidentifyRequest;
    }

    public LoginVRequest getLoginVRequest() {
        return loginVRequest;
    }
}
