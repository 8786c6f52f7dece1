/*
 * Holds only a mobile string and, like LoginVRequest, has no getter.
 */
package com.melsavex.tms.shipper.MVP.Login.Model.Request;

public class LoginVidentifyRequest {
    private String mobile;

    public LoginVidentifyRequest(String mobile) {
        this.mobile = mobile;
    }
}
