/*
 * Holds user fields that can only be read, through getters, and has no setters or explicit
 * constructor. Every field except userType is a String, so values that look numeric or flag-like
 * arrive as text and must be parsed by callers. Unfilled String fields read as null.
 */
package com.melsavex.tms.shipper.MVP.Login.Model;

public class LoginUserInfo {
    private String userId;
    private String account;
    private String username;
    private String sex;
    /**
     * Text, not a number; parse it before comparing or computing with it.
     */
    private String age;
    private String phone;
    private String status;
    /**
     * organizationId, orgId, companyPid and companyId are four separate fields, and nothing here
     * relates them to one another.
     */
    private String organizationId;
    private String syscode;
    private String systemdef;
    private String orgId;
    private String companyPid;
    private String companyId;
    /**
     * Kept as text, unlike the boolean LoginResponse.phoneStatus; nothing in this code links the
     * two.
     */
    private String mobileStatus;
    /**
     * An int, so an absent value reads as 0 rather than null.
     */
    private int userType;

    public String getUserId() {
        return userId;
    }

    public String getAccount() {
        return account;
    }

    public String getUsername() {
        return username;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getPhone() {
        return phone;
    }

    public String getStatus() {
        return status;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getSyscode() {
        return syscode;
    }

    public String getSystemdef() {
        return systemdef;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getCompanyPid() {
        return companyPid;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getMobileStatus() {
        return mobileStatus;
    }

    public int getUserType() {
        return userType;
    }
}
