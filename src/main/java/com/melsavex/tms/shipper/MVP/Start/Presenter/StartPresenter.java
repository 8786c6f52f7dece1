/*
 * Presenter for the start screen. It creates a new StartModel whenever its model is requested and
 * returns null from getMap, so it supplies no map.
 */
package com.melsavex.tms.shipper.MVP.Start.Presenter;

import com.melsavex.tms.shipper.BaseClass.BasePresenter;
import com.melsavex.tms.shipper.MVP.Start.Model.StartModel;
import com.melsavex.tms.shipper.MVP.Start.View.StartActivity;

import java.util.List;
import java.util.Map;

public class StartPresenter extends BasePresenter<StartActivity,StartModel> {


    @Override
    protected StartModel getModel() {
        return new StartModel();
    }

    @Override
    protected Map<String,List<String>> getMap() {
        return null;
    }
}
