/*
 * Holds the mobile number sent with Api's getCode call.
 */
package com.melsavex.tms.shipper.MVP.ForgetPassword.Model;

public class CodeRequest {
    private String mobile;

    public CodeRequest(String mobile) {
        this.mobile = mobile;
    }
}
