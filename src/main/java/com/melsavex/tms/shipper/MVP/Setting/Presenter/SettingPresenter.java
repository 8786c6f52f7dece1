package com.melsavex.tms.shipper.MVP.Setting.Presenter;

import com.melsavex.tms.shipper.BaseClass.BasePresenter;
import com.melsavex.tms.shipper.MVP.Setting.Model.SettingModel;
import com.melsavex.tms.shipper.MVP.Setting.View.SettingActivity;

import java.util.List;
import java.util.Map;

public class SettingPresenter extends BasePresenter<SettingActivity, SettingModel> {

    /**
     * Manual version check; the view compares the reply with the installed version.
     */
    public void loadVersion() {
        model.requestVersion(request(data -> getView().setVersionData(data)));
    }

    /**
     * The reply payload is never read; the callback only makes the view log out.
     */
    public void cancelAccount() {
        model.cancelAccount(request(data -> getView().setCancelAccount()));
    }

    @Override
    protected SettingModel getModel() {
        return new SettingModel();
    }

    @Override
    protected Map<String, List<String>> getMap() {
        return null;
    }
}
