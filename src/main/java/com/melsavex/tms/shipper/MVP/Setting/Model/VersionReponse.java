package com.melsavex.tms.shipper.MVP.Setting.Model;

/**
 * Filled by Gson only, so there are no setters. upgradeType is text; "2" means a forced update.
 */
public class VersionReponse {
    private String version;
    private String remark;
    private String downloadUrl;
    private String upgradeType;

    public String getVersion() {
        return version;
    }

    public String getRemark() {
        return remark;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getUpgradeType() {
        return upgradeType;
    }
}
