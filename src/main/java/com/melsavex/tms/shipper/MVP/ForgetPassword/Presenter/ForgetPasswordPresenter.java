/*
 * Drives the forgot-password screen through ForgetPasswordModel with two independent calls:
 * loadCode sends a CodeRequest and reports back through setCodeData, and loadPassword sends a
 * ForgetPasswordRequest and reports through setPasswordData. Each callback discards the response
 * data, so the activity learns only that its callback ran.
 */
package com.melsavex.tms.shipper.MVP.ForgetPassword.Presenter;

import com.melsavex.tms.shipper.BaseClass.BasePresenter;
import com.melsavex.tms.shipper.MVP.ForgetPassword.Model.CodeRequest;
import com.melsavex.tms.shipper.MVP.ForgetPassword.Model.ForgetPasswordModel;
import com.melsavex.tms.shipper.MVP.ForgetPassword.Model.ForgetPasswordRequest;
import com.melsavex.tms.shipper.MVP.ForgetPassword.View.ForgetPasswordActivity;

import java.util.List;
import java.util.Map;

public class ForgetPasswordPresenter extends BasePresenter<ForgetPasswordActivity, ForgetPasswordModel> {
    public void loadCode(CodeRequest request) {
        model.code(request(data -> getView().setCodeData()),request);
    }

    public void loadPassword(ForgetPasswordRequest request) {
        model.Password(request(data -> getView().setPasswordData()),request);
    }
    @Override
    protected ForgetPasswordModel getModel() {
        return new ForgetPasswordModel();
    }
    @Override
    protected Map<String, List<String>> getMap() {
        return null;
    }
}
