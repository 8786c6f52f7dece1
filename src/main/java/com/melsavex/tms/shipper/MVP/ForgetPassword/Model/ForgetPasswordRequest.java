/*
 * Holds the mobile, valicode and password sent together to getForgetPassword; they are fixed at
 * construction, with no setters.
 */
package com.melsavex.tms.shipper.MVP.ForgetPassword.Model;

public class ForgetPasswordRequest {
    private  String mobile;
    private String valicode;
    private String password;

    public ForgetPasswordRequest(String mobile, String valicode, String password) {
        this.mobile = mobile;
        this.valicode = valicode;
        this.password = password;
    }
}
