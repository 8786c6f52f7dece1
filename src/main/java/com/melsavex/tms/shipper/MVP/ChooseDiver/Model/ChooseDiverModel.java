/*
 * Fetches one page of drivers matching a search key: it builds the list-search request with the
 * stored token and hands it to the base model's Rx helper along with the caller's subscriber,
 * which then receives the result.
 */
package com.melsavex.tms.shipper.MVP.ChooseDiver.Model;

import com.melsavex.tms.shipper.Api;
import com.melsavex.tms.shipper.BaseClass.BaseModel;
import com.melsavex.tms.shipper.MVP.ChooseDiver.IChooseDiver;
import com.melsavex.tms.shipper.VUtils.VUtils;

import rx.Observable;
import rx.Subscriber;

public class ChooseDiverModel extends BaseModel implements IChooseDiver.IChooseDiverModel {
    public void diverSearchList(Subscriber<?> subscriber, String searchKey, int page, int rows){
        Observable observable=Api.getDefault().getDiverListSearch(VUtils.getToken(),searchKey,page,rows);
        getModelRx(observable,subscriber);
    }
}
