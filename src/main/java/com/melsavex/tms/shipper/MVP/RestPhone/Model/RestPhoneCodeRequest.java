/*
 * Request body that carries the mobile number a verification code is sent to.
 */
package com.melsavex.tms.shipper.MVP.RestPhone.Model;

public class RestPhoneCodeRequest {
    private String mobile;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
