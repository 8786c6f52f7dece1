/*
 * Presenter linking MileageCalculationActivity to MileageCalculationModel; it builds a new model
 * on each getModel() call and supplies no map.
 */
package com.melsavex.tms.shipper.MVP.MileageCalculation.Presenter;

import com.melsavex.tms.shipper.BaseClass.BasePresenter;
import com.melsavex.tms.shipper.MVP.MileageCalculation.Model.MileageCalculationModel;
import com.melsavex.tms.shipper.MVP.MileageCalculation.View.MileageCalculationActivity;

import java.util.List;
import java.util.Map;

/**
 * 里程计算Presenter层
 */

public class MileageCalculationPresenter extends BasePresenter<MileageCalculationActivity,MileageCalculationModel> {
    @Override
    protected MileageCalculationModel getModel() {
        return new MileageCalculationModel();
    }

    /**
     * Returns null, so the base class gets no key-to-list map from here.
     */
    @Override
    protected Map<String, List<String>> getMap() {
        return null;
    }
}
