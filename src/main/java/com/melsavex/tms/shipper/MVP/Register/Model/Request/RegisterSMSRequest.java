/*
 * Carries only the mobile number used to ask for an SMS code.
 */
package com.melsavex.tms.shipper.MVP.Register.Model.Request;

public class RegisterSMSRequest {

    private String mobile;

    public RegisterSMSRequest(String mobile) {
        this.mobile = mobile;
    }
}
