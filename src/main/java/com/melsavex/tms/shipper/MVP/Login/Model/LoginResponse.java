/*
 * Holds the login reply, read through getters only. With no setters and no explicit constructor,
 * the fields keep their defaults (null, or false for the booleans) unless something fills them
 * reflectively.
 */
package com.melsavex.tms.shipper.MVP.Login.Model;

public class LoginResponse {

    private String token;
    private LoginUserInfo user;
    private boolean phoneStatus;
    private boolean userInfoStatus;
    private String memberType;


    public String getToken() {
        return token;
    }

    public LoginUserInfo getUser() {
        return user;
    }

    public boolean isPhoneStatus() {
        return phoneStatus;
    }

    public boolean isUserInfoStatus() {
        return userInfoStatus;
    }

    public String getMemberType() {
        return memberType;
    }
}
