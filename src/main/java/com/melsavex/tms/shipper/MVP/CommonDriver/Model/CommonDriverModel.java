/*
 * Model side of the driver search list: it asks for one page of drivers matching a search string,
 * attaching the current token, and hands the Rx call and the subscriber to BaseModel.getModelRx.
 */
package com.melsavex.tms.shipper.MVP.CommonDriver.Model;

import com.melsavex.tms.shipper.Api;
import com.melsavex.tms.shipper.BaseClass.BaseModel;
import com.melsavex.tms.shipper.MVP.CommonDriver.ICommonDriver;
import com.melsavex.tms.shipper.VUtils.VUtils;

import rx.Subscriber;

public class CommonDriverModel extends BaseModel implements ICommonDriver.ICommonDriverModel {

    public void diverSearchList(Subscriber<?> subscriber , String diverSearchStr , int page , int rows) {
        getModelRx(Api.getDefault().getCommonDiverListSearch(VUtils.getToken() , diverSearchStr , page , rows) , subscriber);
    }
}
