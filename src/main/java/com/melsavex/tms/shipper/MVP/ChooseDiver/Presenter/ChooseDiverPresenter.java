/*
 * Runs the driver search for the list screen. It wraps two view callbacks in a progress subscriber
 * and passes that subscriber to the model, so each result or error goes back to the activity while
 * the activity is attached. The latest subscriber is kept so that the activity can cancel it when
 * it is destroyed.
 */
package com.melsavex.tms.shipper.MVP.ChooseDiver.Presenter;

import com.evtevia.Subscirbers.ProgressSubscriber;
import com.melsavex.tms.shipper.BaseClass.BasePresenter;
import com.melsavex.tms.shipper.MVP.ChooseDiver.Model.ChooseDiverModel;
import com.melsavex.tms.shipper.MVP.ChooseDiver.View.ChooseDiverActivity;

import java.util.List;
import java.util.Map;

public class ChooseDiverPresenter extends BasePresenter<ChooseDiverActivity, ChooseDiverModel> {

    private ProgressSubscriber progressSubscriberList;

    public void loadDiverListSearchData(String searchKey, int page, int rows, boolean run) {
        // Without a model no request is made and neither callback fires.
        if (model == null) return;
        progressSubscriberList = request(data -> {
            if (getView() != null){
                getView().setDiverListData(data);
            }
        }, errorMsg -> {
            if (getView() != null){
                getView().setDiverListError();
            }
        },run);
        model.diverSearchList(progressSubscriberList,searchKey,page,rows);
    }

    @Override
    protected ChooseDiverModel getModel() {
        return new ChooseDiverModel();
    }

    @Override
    protected Map<String, List<String>> getMap() {
        return null;
    }

    /**
     * Cancels the pending request's progress and drops the subscriber; a second call does nothing.
     */
    public void clearProgressSubscriberList() {
        if (progressSubscriberList != null) {
            progressSubscriberList.onCancelProgress();
            progressSubscriberList = null;
        }
    }
}
