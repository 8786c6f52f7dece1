/*
 * Presenter for the Activity screen and its Model; both getModel and getMap return null, so
 * BasePresenter receives neither a model nor a list-parameter map from it.
 */
package com.melsavex.tms.shipper.MVP.A.Presenter;

import com.melsavex.tms.shipper.BaseClass.BasePresenter;
import com.melsavex.tms.shipper.MVP.A.Model.Model;
import com.melsavex.tms.shipper.MVP.A.View.Activity;

import java.util.List;
import java.util.Map;

public class Presenter extends BasePresenter<Activity, Model> {

    @Override
    protected Model getModel() {
        return null;
    }

    @Override
    protected Map<String, List<String>> getMap() {
        return null;
    }
}
