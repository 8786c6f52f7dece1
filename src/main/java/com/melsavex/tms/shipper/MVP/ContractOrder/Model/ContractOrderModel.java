/*
 * Sends the contract-order screen's server requests: publishing an order or an offer order,
 * listing deliverers and receivers, counting offers on a goods source, and loading bill types and
 * signing organisations. Each method reads the current token from VUtils.getToken(), passes it to
 * the matching Api call, and hands the resulting observable and the caller's subscriber to the
 * inherited getModelRx. Results reach the caller only through that subscriber; no method returns
 * data or keeps state.
 */
package com.melsavex.tms.shipper.MVP.ContractOrder.Model;

import com.melsavex.tms.shipper.Api;
import com.melsavex.tms.shipper.BaseClass.BaseModel;
import com.melsavex.tms.shipper.MVP.ContractOrder.IContractOrder;
import com.melsavex.tms.shipper.MVP.Main.Model.Requests.GoodsSourcePubRequest;
import com.melsavex.tms.shipper.VUtils.VUtils;

import rx.Subscriber;

public class ContractOrderModel extends BaseModel implements IContractOrder.IContractOrderModel{

    public void orderPubRequest(Subscriber<?> subscriber, GoodsSourcePubRequest goodSourcePubRequest) {
        // The token is read again on every call, so a token stored between two requests is picked
        // up by the later one.
        getModelRx(Api.getDefault().reqAddContractGoods(VUtils.getToken(), goodSourcePubRequest),subscriber);
    }

    public void orderOfferPubRequest(Subscriber<?> subscriber, GoodsSourcePubRequest goodSourcePubRequest) {
        getModelRx(Api.getDefault().getOfferOrderPub(VUtils.getToken(), goodSourcePubRequest),subscriber);
    }

    public void deliverlist(Subscriber<?> subscriber){
        getModelRx(Api.getDefault().getLookDekiver(VUtils.getToken()),subscriber);
    }
    public void receiverlist(Subscriber<?> subscriber){
        getModelRx(Api.getDefault().getLookReceiver(VUtils.getToken()),subscriber);
    }
    public void lookofferpubcount(Subscriber<?> subscriber,String goodSourceId){
        // goodSourceId goes to the API unchanged after the token and is not checked here.
        getModelRx(Api.getDefault().getGoodsourcepubcount(VUtils.getToken(),goodSourceId),subscriber);
    }

    //合同配置-账单类型
    public void reqBillType(Subscriber<?> subscriber) {
        getModelRx(Api.getDefault().reqGetBillType(VUtils.getToken()),subscriber);
    }

    //合同-签约机构
    public void reqSignOrg(Subscriber<?> subscriber) {
        getModelRx(Api.getDefault().reqCompanyList(VUtils.getToken()),subscriber);
    }

}
