/*
 * Runs the bill-detail search: the API's searchBillDetail call is built from the stored token plus
 * the start place, destination, type and keyword, then passed with the caller's subscriber to
 * BaseModel's getModelRx.
 */
package com.melsavex.tms.shipper.MVP.IndexSearchDetail.Model;

import com.melsavex.tms.shipper.Api;
import com.melsavex.tms.shipper.BaseClass.BaseModel;
import com.melsavex.tms.shipper.MVP.IndexSearchDetail.IIndexSearchDetail;
import com.melsavex.tms.shipper.VUtils.VUtils;

import rx.Subscriber;

public class IndexSearchDetailModel extends BaseModel implements IIndexSearchDetail.IIndexSearchDetailModel {
    public void serarchDetail(Subscriber<?> subscriber, String startPlace,
                                     String destination,int type,String keyword) {
        getModelRx(Api.getDefault().searchBillDetail(VUtils.getToken(),
                startPlace,destination,type,keyword),subscriber);
    }
}
