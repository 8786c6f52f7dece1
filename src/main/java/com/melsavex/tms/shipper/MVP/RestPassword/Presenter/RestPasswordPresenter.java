/*
 * Runs a password reset: load hands the request to RestPasswordModel with a subscriber built by
 * BasePresenter.request, and calls the view's setData when a value arrives. getModel and getMap
 * supply the model instance and a null map to BasePresenter.
 */
package com.melsavex.tms.shipper.MVP.RestPassword.Presenter;

import com.evtevia.Subscirbers.OnLoadingListener;
import com.melsavex.tms.shipper.BaseClass.BasePresenter;
import com.melsavex.tms.shipper.MVP.RestPassword.Model.RestPasswordModel;
import com.melsavex.tms.shipper.MVP.RestPassword.Model.RestPasswordRequest;
import com.melsavex.tms.shipper.MVP.RestPassword.View.RestPasswordActivity;

import java.util.List;
import java.util.Map;

public class RestPasswordPresenter extends BasePresenter<RestPasswordActivity, RestPasswordModel>
{
    public void load(RestPasswordRequest request)
    {
        model.Password(request(new OnLoadingListener()
        {
            @Override
            public void onNext(Object value)
            {
                getView().setData();
            }
        }),request);

    }
    @Override
    protected RestPasswordModel getModel()
    {
        return new RestPasswordModel();
    }

    @Override
    protected Map<String, List<String>> getMap()
    {
        return null;
    }


}
