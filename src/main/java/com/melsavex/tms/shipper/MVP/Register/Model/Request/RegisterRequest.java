/*
 * Holds the registration form fields sent with the register call.
 */
package com.melsavex.tms.shipper.MVP.Register.Model.Request;

public class RegisterRequest {

    private String mobile;
    private String valicode;
    private String password;
    private String repwd;
    private String recommTel;
    private String companyName;

    /**
     * Stores each argument as given, without checking that password equals repwd or that any value
     * is non-null.
     */
    public RegisterRequest(String mobile, String valicode, String password, String repwd, String recommTel, String companyName) {
        this.mobile = mobile;
        this.valicode = valicode;
        this.password = password;
        this.repwd = repwd;
        this.recommTel = recommTel;
        this.companyName = companyName;
    }
}
