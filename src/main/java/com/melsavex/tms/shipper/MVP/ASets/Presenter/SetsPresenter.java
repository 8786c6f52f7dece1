/*
 * Presenter for SetsActivity that hands BasePresenter a SetsModel and returns null from getMap, so
 * it supplies no list-parameter map.
 */
package com.melsavex.tms.shipper.MVP.ASets.Presenter;

import com.melsavex.tms.shipper.BaseClass.BasePresenter;
import com.melsavex.tms.shipper.MVP.ASets.Model.SetsModel;
import com.melsavex.tms.shipper.MVP.ASets.View.SetsActivity;

import java.util.List;
import java.util.Map;

public class SetsPresenter extends BasePresenter<SetsActivity, SetsModel> {

    /**
     * 获取model
     *
     * @return
     */
    @Override
    protected SetsModel getModel() {
        // Builds a fresh SetsModel on every call rather than returning a shared one.
        return new SetsModel();
    }


    /**
     * 获取list数组参数集合
     *
     * @return
     */
    @Override
    protected Map<String, List<String>> getMap() {
        return null;
    }


}
