/*
 * Presenter of the other-fees screen with no requests of its own: it only overrides the two
 * factory methods that BasePresenter calls.
 */
package com.melsavex.tms.shipper.MVP.MyOrderSpecialLineOther.Presenter;

import com.melsavex.tms.shipper.BaseClass.BasePresenter;
import com.melsavex.tms.shipper.MVP.MyOrderSpecialLineOther.Model.MyOrderSpecialLineOtherModel;
import com.melsavex.tms.shipper.MVP.MyOrderSpecialLineOther.View.MyOrderSpecialLineOtherActivity;

import java.util.List;
import java.util.Map;

/**
 * Presenter for MyOrderSpecialLineOtherActivity. It sends no requests and only supplies the model
 * BasePresenter needs.
 */
public class MyOrderSpecialLineOtherPresenter extends BasePresenter<MyOrderSpecialLineOtherActivity, MyOrderSpecialLineOtherModel> {
    @Override
    protected MyOrderSpecialLineOtherModel getModel() {
        // Each call returns a new MyOrderSpecialLineOtherModel rather than a shared one.
        return new MyOrderSpecialLineOtherModel();
    }

    @Override
    protected Map<String, List<String>> getMap() {
        // Returns null, since this screen has no map to give.
        return null;
    }
}
