/*
 * Fetches the About Us content by building the API observable with the stored token and handing
 * it, with the caller's subscriber, to getModelRx from BaseModel.
 */
package com.melsavex.tms.shipper.MVP.AboutUs.Model;

import com.melsavex.tms.shipper.Api;
import com.melsavex.tms.shipper.BaseClass.BaseModel;
import com.melsavex.tms.shipper.MVP.AboutUs.IAboutUs;
import com.melsavex.tms.shipper.VUtils.VUtils;

import rx.Observable;
import rx.Subscriber;

public class AboutUsModel extends BaseModel implements IAboutUs.IAboutUsModel {

    public void requestAboutUs(Subscriber<?> subscriber) {
        Observable observable = Api.getDefault().getAboutUs(VUtils.getToken());
        getModelRx(observable, subscriber);
    }

}
