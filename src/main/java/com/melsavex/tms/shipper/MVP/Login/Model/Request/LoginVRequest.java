/*
 * Pairs a mobile string with a valicode and has no getters, so the fields are reachable only
 * reflectively.
 */
package com.melsavex.tms.shipper.MVP.Login.Model.Request;

public class LoginVRequest {
    private String mobile;
    private String valicode;

    public LoginVRequest(String mobile, String valicode) {
        this.mobile = mobile;
        this.valicode = valicode;
    }
}
