/*
 * Connects the personal-data screen to its model for three requests: uploading a picture, fetching
 * the user's info and committing edited info. Each public method passes the model an
 * OnLoadingListener wrapped by the inherited request helper, and that listener's onNext hands the
 * result object to the matching setter on getView().
 */
package com.melsavex.tms.shipper.MVP.PersonalData.Presenter;

import com.evtevia.Subscirbers.OnLoadingListener;
import com.melsavex.tms.shipper.BaseClass.BasePresenter;
import com.melsavex.tms.shipper.MVP.PersonalData.Model.CommitInfoRequest;
import com.melsavex.tms.shipper.MVP.PersonalData.Model.PersonalDataModel;
import com.melsavex.tms.shipper.MVP.PersonalData.View.PersonalDataActivity;

import java.io.File;
import java.util.List;
import java.util.Map;

public class PersonalDataPresenter extends BasePresenter<PersonalDataActivity, PersonalDataModel> {
    @Override
    protected PersonalDataModel getModel() {
        // A fresh model instance is built on each call.
        return new PersonalDataModel();
    }

    @Override
    protected Map<String, List<String>> getMap() {
        return null;
    }

    public void loadPic(File file) {//上传图片
        model.loadPicModel(request(new OnLoadingListener() {
            @Override
            public void onNext(Object o) {
                // The result is passed on as a plain Object, with no cast or null check here.
                getView().setPicData(o);
            }
        }), file);
    }

    public void loadMineInfoRequest() {//请求个人信息
        model.MineInfoRequest(request(new OnLoadingListener() {
            @Override
            public void onNext(Object o) {
                getView().setMineInfoData(o);
            }
        }));
    }

    public void loadUpdateMineInfoRequest(CommitInfoRequest request) {//上传信息
        model.UpdateMineInfoRequest(request(new OnLoadingListener() {
            @Override
            public void onNext(Object o) {
                getView().setUdpteMineInfoData(o);
            }
        }), request);
    }
}
