/*
 * Connects the driver list screen to its model. It builds a progress subscriber whose success and
 * error callbacks forward to the activity, then starts the model request with it. The latest
 * subscriber is kept so the activity can cancel its progress when it is destroyed.
 */
package com.melsavex.tms.shipper.MVP.CommonDriver.Presenter;

import com.evtevia.Subscirbers.ProgressSubscriber;
import com.melsavex.tms.shipper.BaseClass.BasePresenter;
import com.melsavex.tms.shipper.MVP.CommonDriver.Model.CommonDriverModel;
import com.melsavex.tms.shipper.MVP.CommonDriver.View.CommonDriverActivity;

import java.util.List;
import java.util.Map;

public class CommonDriverPresenter extends BasePresenter<CommonDriverActivity , CommonDriverModel> {

    private ProgressSubscriber progressSubscriberList;

    @Override
    protected CommonDriverModel getModel() {
        return new CommonDriverModel();
    }

    public void loadDiverListSearchData(String diverSearchStr , int page , int rows , boolean pro) {
        // Returns silently if there is no model, so neither view callback is called.
        if (model == null) return;
        progressSubscriberList = request(object -> {
            // getView() is checked in each callback because the view may be gone by the time the
            // reply arrives.
            if (getView() != null) getView().setDiverListData(object);
        } , message -> {
            if (getView() != null) getView().setDiverListError();
        } , pro);
        model.diverSearchList(progressSubscriberList , diverSearchStr , page , rows);
    }

    public void clearProgressSubscriberList() {
        if (progressSubscriberList != null) {
            progressSubscriberList.onCancelProgress();
            progressSubscriberList = null;
        }
    }

    @Override
    protected Map<String , List<String>> getMap() {
        return null;
    }
}
