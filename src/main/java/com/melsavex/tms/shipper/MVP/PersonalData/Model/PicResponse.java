/*
 * Upload response carrying the stored photo's URL.
 */
package com.melsavex.tms.shipper.MVP.PersonalData.Model;

public class PicResponse {
    private String drivingLicenseUrl;

    public String getDrivingLicenseUrl() {
        return drivingLicenseUrl;
    }
}
