/*
 * Connects the About Us screen to its model. loadAboutUs builds a subscriber through request with
 * a callback that forwards the result to the activity's setData, then gives that subscriber to the
 * model, which starts the API call.
 */
package com.melsavex.tms.shipper.MVP.AboutUs.Presenter;

import com.melsavex.tms.shipper.BaseClass.BasePresenter;
import com.melsavex.tms.shipper.MVP.AboutUs.Model.AboutUsModel;
import com.melsavex.tms.shipper.MVP.AboutUs.View.AboutUsActivity;

import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class AboutUsPresenter extends BasePresenter<AboutUsActivity, AboutUsModel> {

    @Override
    protected AboutUsModel getModel() {
        return new AboutUsModel();
    }

    public void loadAboutUs() {
        Subscriber subscriber = request(obj -> {
            // The result reaches the view unchanged; AboutUsActivity.setData casts it to String.
            getView().setData(obj);
        });
        model.requestAboutUs(subscriber);
    }


    @Override
    protected Map<String, List<String>> getMap() {
        return null;
    }
}
