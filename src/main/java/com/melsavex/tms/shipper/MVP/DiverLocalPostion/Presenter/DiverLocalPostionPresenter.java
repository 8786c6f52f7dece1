/*
 * Gives BasePresenter the two things it asks for: a new DiverLocalPostionModel and no request map,
 * since the screen draws only what its caller passed in.
 */
package com.melsavex.tms.shipper.MVP.DiverLocalPostion.Presenter;

import com.melsavex.tms.shipper.BaseClass.BasePresenter;
import com.melsavex.tms.shipper.MVP.DiverLocalPostion.Model.DiverLocalPostionModel;
import com.melsavex.tms.shipper.MVP.DiverLocalPostion.View.DiverLocalPostionActivity;

import java.util.List;
import java.util.Map;

/**
 * Presenter for DiverLocalPostionActivity. It sends no requests and only supplies the model
 * BasePresenter needs.
 */
public class DiverLocalPostionPresenter extends BasePresenter<DiverLocalPostionActivity, DiverLocalPostionModel> {
    @Override
    protected DiverLocalPostionModel getModel() {
        // A new model on each call; it declares no fields of its own.
        return new DiverLocalPostionModel();
    }

    @Override
    protected Map<String, List<String>> getMap() {
        // Null means this presenter supplies no map of keys to string lists.
        return null;
    }
}
