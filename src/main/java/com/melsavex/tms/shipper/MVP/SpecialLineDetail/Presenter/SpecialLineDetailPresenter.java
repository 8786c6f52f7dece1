/*
 * Presenter pairing SpecialLineDetailActivity with SpecialLineDetailModel. getModel builds a new
 * model on every call, and getMap returns null instead of a map of string lists.
 */
package com.melsavex.tms.shipper.MVP.SpecialLineDetail.Presenter;

import com.melsavex.tms.shipper.BaseClass.BasePresenter;
import com.melsavex.tms.shipper.MVP.SpecialLineDetail.Model.SpecialLineDetailModel;
import com.melsavex.tms.shipper.MVP.SpecialLineDetail.View.SpecialLineDetailActivity;

import java.util.List;
import java.util.Map;

public class SpecialLineDetailPresenter extends BasePresenter<SpecialLineDetailActivity,SpecialLineDetailModel>{

    @Override
    protected SpecialLineDetailModel getModel() {
        return new SpecialLineDetailModel();
    }

    @Override
    protected Map<String, List<String>> getMap() {
        return null;
    }
}
