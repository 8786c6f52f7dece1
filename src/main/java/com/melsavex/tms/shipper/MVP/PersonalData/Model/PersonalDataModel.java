/*
 * Issues the personal-data network calls: photo upload, profile fetch and profile update. Each one
 * builds a call on Api.getDefault() with the token from VUtils.getToken(), then hands it with the
 * caller's Subscriber to getModelRx from BaseModel.
 */
package com.melsavex.tms.shipper.MVP.PersonalData.Model;

import com.melsavex.tms.shipper.Api;
import com.melsavex.tms.shipper.BaseClass.BaseModel;
import com.melsavex.tms.shipper.MVP.PersonalData.IPersonalData;
import com.melsavex.tms.shipper.VUtils.VUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;

public class PersonalDataModel  extends BaseModel implements IPersonalData.IPersonalDataModel {
    public void loadPicModel(Subscriber<?> subscriber, File f) {
        Map<String, RequestBody> params = new HashMap<>();
        // f must be non-null, and only its name, not its path, goes into the part key.
        String filePath =f.getName();
        // multipart part name carries the file name for the upload
        params.put("drivingLicenseUrl\";filename=\"" +filePath, RequestBody.create(MediaType.parse("image/*"), f));
        getModelRx(Api.getDefault().loadPic(VUtils.getToken(), params), subscriber);
    }


   public void MineInfoRequest(Subscriber<?> subscriber){
        getModelRx(Api.getDefault().getMineInfo(VUtils.getToken()),subscriber);
   }


    public void UpdateMineInfoRequest(Subscriber<?> subscriber, CommitInfoRequest  commitInfoRequest){
        getModelRx(Api.getDefault().updateMineInfo(VUtils.getToken(),commitInfoRequest),subscriber);
    }


}
