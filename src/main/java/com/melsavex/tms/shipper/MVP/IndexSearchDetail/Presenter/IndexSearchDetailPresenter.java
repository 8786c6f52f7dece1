/*
 * Connects the search-detail screen to its model: serarchDetail forwards the search parameters to
 * the model together with a subscriber built by request, and each emitted value is handed
 * unchanged to the activity's setData.
 */
package com.melsavex.tms.shipper.MVP.IndexSearchDetail.Presenter;

import com.evtevia.Subscirbers.OnLoadingListener;
import com.melsavex.tms.shipper.BaseClass.BasePresenter;
import com.melsavex.tms.shipper.MVP.IndexSearchDetail.Model.IndexSearchDetailModel;
import com.melsavex.tms.shipper.MVP.IndexSearchDetail.View.IndexSearchDetailActivity;

import java.util.List;
import java.util.Map;

public class IndexSearchDetailPresenter extends BasePresenter<IndexSearchDetailActivity, IndexSearchDetailModel> {
    @Override
    protected IndexSearchDetailModel getModel() {
        return new IndexSearchDetailModel();
    }

    public void serarchDetail(String startPlace,
                                     String destination,int type,String keyword) {
        model.serarchDetail(request(new OnLoadingListener() {
            @Override
            public void onNext(Object object) {
                // The object is passed untyped, so the view must handle whatever type the emission
                // carries.
                getView().setData(object);
            }
        }),startPlace, destination,type,keyword);
    }

    @Override
    protected Map<String, List<String>> getMap() {
        return null;
    }
}
