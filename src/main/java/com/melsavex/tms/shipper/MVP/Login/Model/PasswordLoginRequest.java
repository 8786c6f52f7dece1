package com.melsavex.tms.shipper.MVP.Login.Model;

/**
 * Body of the password login. sysCode is set only by the company login and stays null otherwise;
 * the password has no getter.
 */
public class PasswordLoginRequest {
    private String username;
    private String password;
    private String sysCode;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSysCode() {
        return sysCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }
}
