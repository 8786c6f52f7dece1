package com.melsavex.tms.shipper.MVP.NearbyInfo.Presenter;

import com.melsavex.tms.shipper.BaseClass.BasePresenter;
import com.melsavex.tms.shipper.MVP.NearbyInfo.Model.NearbyInfoModel;
import com.melsavex.tms.shipper.MVP.NearbyInfo.View.NearbyInfoActivity;

import java.util.List;
import java.util.Map;

/**
 * Presenter for NearbyInfoActivity. It sends no requests and only supplies the model BasePresenter
 * needs.
 */
public class NearbyInfoPresenter extends BasePresenter<NearbyInfoActivity, NearbyInfoModel> {
    @Override
    protected NearbyInfoModel getModel() {
        return new NearbyInfoModel();
    }

    @Override
    protected Map<String, List<String>> getMap() {
        return null;
    }
}
