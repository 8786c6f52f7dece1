package com.melsavex.tms.shipper.MVP.Setting.Model;

import com.melsavex.tms.shipper.Api;
import com.melsavex.tms.shipper.BaseClass.BaseModel;
import com.melsavex.tms.shipper.MVP.Setting.ISetting;
import com.melsavex.tms.shipper.VUtils.VUtils;

import rx.Subscriber;

public class SettingModel extends BaseModel implements ISetting.ISettingModel {

    /**
     * The latest published version; the reply is a VersionReponse.
     */
    public void requestVersion(Subscriber<?> subscriber) {
        getModelRx(Api.getDefault().getVersion(VUtils.getToken()), subscriber);
    }

    /**
     * Deletes the logged-in account; the reply payload is not read.
     */
    public void cancelAccount(Subscriber<?> subscriber) {
        getModelRx(Api.getDefault().cancelAccount(VUtils.getToken()), subscriber);
    }

}
