/*
 * Personal profile data: name, mobile, company, ID number, URLs of document images and an integer
 * audit status, all read through getters.
 */
package com.melsavex.tms.shipper.MVP.Main.Model.Responses;

public class MineInfoResponse {
    private String realName;    //姓名
    private String mobile;      //手机号
    private String companyName; //公司
    private String identityUrl; //身份证正面
    private String identityBackUrl;  //身份证反面
    private String businessCardUrl; //名片
    private String doorheadPhotoUrl; //门头
    private String idcard;
    /**
     * auditStatus is a primitive int, so a response that omits it reads as 0 and cannot be told
     * from an explicit 0.
     */
    private int auditStatus;

    public String getRealName() {
        return realName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getIdentityUrl() {
        return identityUrl;
    }

    public String getIdentityBackUrl() {
        return identityBackUrl;
    }

    public String getBusinessCardUrl() {
        return businessCardUrl;
    }

    public String getDoorheadPhotoUrl() {
        return doorheadPhotoUrl;
    }

    public String getIdcard() {
        return idcard;
    }

    public int getAuditStatus() {
        return auditStatus;
    }
}
