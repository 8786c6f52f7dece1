/*
 * Presenter for the route map screen that pairs the activity with its model. It adds no behaviour
 * of its own beyond the two factory overrides.
 */
package com.melsavex.tms.shipper.MVP.IndexSearchDetailMap.Presenter;

import com.melsavex.tms.shipper.BaseClass.BasePresenter;
import com.melsavex.tms.shipper.MVP.IndexSearchDetailMap.Model.IndexSearchDetailMapModel;
import com.melsavex.tms.shipper.MVP.IndexSearchDetailMap.View.IndexSearchDetailMapActivity;

import java.util.List;
import java.util.Map;

public class IndexSearchDetailMapPresenter extends BasePresenter<IndexSearchDetailMapActivity,IndexSearchDetailMapModel> {
    @Override
    protected IndexSearchDetailMapModel getModel() {
        // Builds a new, empty model on each call and keeps no reference to it.
        return new IndexSearchDetailMapModel();
    }

    @Override
    protected Map<String, List<String>> getMap() {
        return null;
    }
}
