/*
 * Presenter pairing LookBigPicActivity with a fresh LookBigPicModel; it issues no requests of its
 * own.
 */
package com.melsavex.tms.shipper.MVP.LookBigPic.Presenter;

import com.melsavex.tms.shipper.BaseClass.BasePresenter;
import com.melsavex.tms.shipper.MVP.LookBigPic.Model.LookBigPicModel;
import com.melsavex.tms.shipper.MVP.LookBigPic.View.LookBigPicActivity;

import java.util.List;
import java.util.Map;

public class LookBigPicPresenter extends BasePresenter<LookBigPicActivity,LookBigPicModel> {
    @Override
    protected LookBigPicModel getModel() {
        return new LookBigPicModel();
    }

    @Override
    protected Map<String, List<String>> getMap() {
        // No map is supplied for this screen.
        return null;
    }
}
