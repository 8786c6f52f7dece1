/*
 * Request body for the profile update: real name, company, ID card number, and the URLs of the
 * identity front and back, business card and shop-front photos. There are no getters or setters,
 * so the values are set only through the constructor.
 */
package com.melsavex.tms.shipper.MVP.PersonalData.Model;

public class CommitInfoRequest {
    private String realName;
    private String companyName;
    private String identityUrl;
    private String identityBackUrl;
    private String businessCardUrl;
    private String doorheadPhotoUrl;
    private String idcard;
    public CommitInfoRequest(String realName, String companyName, String identityUrl, String identityBackUrl, String businessCardUrl, String doorheadPhotoUrl, String idcard) {
        this.realName = realName;
        this.companyName = companyName;
        this.identityUrl = identityUrl;
        this.identityBackUrl = identityBackUrl;
        this.businessCardUrl = businessCardUrl;
        this.doorheadPhotoUrl = doorheadPhotoUrl;
        this.idcard = idcard;
    }
}
