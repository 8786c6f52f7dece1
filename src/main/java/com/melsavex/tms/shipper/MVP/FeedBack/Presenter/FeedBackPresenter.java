/*
 * Connects the feedback screen to FeedBackModel: load forwards the activity's request with a
 * callback that, when it fires, tells the activity to confirm and close.
 */
package com.melsavex.tms.shipper.MVP.FeedBack.Presenter;

import com.melsavex.tms.shipper.BaseClass.BasePresenter;
import com.melsavex.tms.shipper.MVP.FeedBack.Model.FeedBackModel;
import com.melsavex.tms.shipper.MVP.FeedBack.Model.FeedBackRequest;
import com.melsavex.tms.shipper.MVP.FeedBack.View.FeedBackActivity;

import java.util.List;
import java.util.Map;

public class FeedBackPresenter extends BasePresenter<FeedBackActivity, FeedBackModel> {


    /**
     * The received data is ignored; only the callback firing matters to the view.
     */
    public void load(FeedBackRequest request) {
        model.request(request(data -> getView().setData()), request);
    }

    @Override
    protected FeedBackModel getModel() {
        return new FeedBackModel();
    }

    @Override
    protected Map<String, List<String>> getMap() {
        return null;
    }
}
