/*
 * Sends consigner and receiver create and update requests. Each of the four methods takes the
 * default Api and calls its endpoint with the current token from VUtils and the request object. It
 * then passes the resulting Observable, with the caller's subscriber, to getModelRx from
 * BaseModel. Results reach only that subscriber, since every method returns void.
 */
package com.melsavex.tms.shipper.MVP.ReceiveDeliverAdd.Model;

import com.melsavex.tms.shipper.Api;
import com.melsavex.tms.shipper.BaseClass.BaseModel;
import com.melsavex.tms.shipper.MVP.ReceiveDeliverAdd.IReceiveDeliverAdd;
import com.melsavex.tms.shipper.VUtils.VUtils;

import rx.Observable;
import rx.Subscriber;

public class ReceiveDeliverAddModel extends BaseModel implements IReceiveDeliverAdd.IReceiveDeliverAddModel {

  public void addDeliver(Subscriber<?> subscriber, ConsignerContactsRequest consignerContactsRequest) {
    // The token is read again on every call, so a token changed between calls is used by the next
    // request.
    Observable observable = Api.getDefault()
        .getAddDeliver(VUtils.getToken(), consignerContactsRequest);
    getModelRx(observable, subscriber);
  }

  public void updateDeliver(Subscriber<?> subscriber, ConsignerContactsRequest consignerContactsRequest) {
    Observable observable = Api.getDefault()
        .getUpdateDeliver(VUtils.getToken(), consignerContactsRequest);
    getModelRx(observable, subscriber);
  }


  public void addReceiver(Subscriber<?> subscriber, ReceiverContactsRequest receiverContactsRequest) {
    Observable observable = Api.getDefault()
        .getAddReceiver(VUtils.getToken(), receiverContactsRequest);
    getModelRx(observable, subscriber);
  }

  public void updateReceiver(Subscriber<?> subscriber, ReceiverContactsRequest receiverContactsRequest) {
    Observable observable = Api.getDefault()
        .getUpdateReceiver(VUtils.getToken(), receiverContactsRequest);
    getModelRx(observable, subscriber);
  }


}
