/*
 * Request body for binding a phone, carrying the typed number and its verification code.
 */
package com.melsavex.tms.shipper.MVP.RestPhone.Model;

public class RestPhoneRequest {
    private String valicode;
    private String mobile;

    public void setValicode(String valicode) {
        this.valicode = valicode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
