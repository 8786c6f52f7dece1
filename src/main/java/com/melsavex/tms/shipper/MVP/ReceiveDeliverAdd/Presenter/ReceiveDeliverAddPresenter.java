/*
 * Connects ReceiveDeliverAddActivity to ReceiveDeliverAddModel for creating and updating
 * consigners and receivers. Each load method builds a listener whose onNext calls the matching
 * view callback. It wraps that listener with request from BasePresenter and hands it, with the
 * request object, to the model. The view is looked up through getView only when a result arrives.
 * getModel creates a fresh ReceiveDeliverAddModel for BasePresenter.
 */
package com.melsavex.tms.shipper.MVP.ReceiveDeliverAdd.Presenter;

import com.evtevia.Subscirbers.OnLoadingListener;
import com.melsavex.tms.shipper.BaseClass.BasePresenter;
import com.melsavex.tms.shipper.MVP.ReceiveDeliverAdd.Model.ConsignerContactsRequest;
import com.melsavex.tms.shipper.MVP.ReceiveDeliverAdd.Model.ReceiveDeliverAddModel;
import com.melsavex.tms.shipper.MVP.ReceiveDeliverAdd.Model.ReceiverContactsRequest;
import com.melsavex.tms.shipper.MVP.ReceiveDeliverAdd.View.ReceiveDeliverAddActivity;

import java.util.List;
import java.util.Map;

public class ReceiveDeliverAddPresenter extends
    BasePresenter<ReceiveDeliverAddActivity, ReceiveDeliverAddModel> {

  @Override
  protected ReceiveDeliverAddModel getModel() {
    return new ReceiveDeliverAddModel();
  }

  //发货人新增
  public void loadAddDeliver(ConsignerContactsRequest consignerContactsRequest) {
    OnLoadingListener onLoadingListener = new OnLoadingListener() {
      @Override
      public void onNext(Object o) {
        // onNext ignores the response value; its arrival alone tells the view the add succeeded.
        getView().setAddDeliverData();
      }
    };
    // request turns the listener into the Subscriber type that the model methods take.
    model.addDeliver(request(onLoadingListener), consignerContactsRequest);
  }

  //发货人更新
  public void loadUpdateDeliver(ConsignerContactsRequest consignerContactsRequest) {
    OnLoadingListener onLoadingListener = new OnLoadingListener() {
      @Override
      public void onNext(Object o) {
        getView().setUpdateDeliverData();
      }
    };
    model.updateDeliver(request(onLoadingListener), consignerContactsRequest);
  }


  //收货人新增
  public void loadAddReceiver(ReceiverContactsRequest receiverContactsRequest) {
    OnLoadingListener onLoadingListener = new OnLoadingListener() {
      @Override
      public void onNext(Object o) {
        getView().setAddReceiverData();
      }
    };
    model.addReceiver(request(onLoadingListener), receiverContactsRequest);
  }

  //收货人更新
  public void loadUpdateReceiver(ReceiverContactsRequest receiverContactsRequest) {
    OnLoadingListener onLoadingListener = new OnLoadingListener() {
      @Override
      public void onNext(Object o) {
        getView().setUpdateReceiverData();
      }
    };
    model.updateReceiver(request(onLoadingListener), receiverContactsRequest);
  }


  @Override
  protected Map<String, List<String>> getMap() {
    // Returns null, so this presenter supplies no map to BasePresenter.
    return null;
  }

}
