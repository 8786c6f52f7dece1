/*
 * Pairs an int type with an isUser flag and an optional phone string.
 */
package com.melsavex.tms.shipper.MVP.Login.Model.Event;

public class UserLoginVEvent {
    private boolean isUser;
    private int type;
    private String phone;

    public UserLoginVEvent(int type, boolean isUser) {
        this.type = type;
        // Stored here, but no getter reads isUser back out.
        this.isUser = isUser;
    }


    public UserLoginVEvent(int type, boolean isUser, String phone) {
        this.type = type;
        this.isUser = isUser;
        this.phone = phone;
    }


    public int getType() {
        return type;
    }

    /**
     * Null when the two-argument constructor was used.
     */
    public String getPhone() {
        return phone;
    }
}
