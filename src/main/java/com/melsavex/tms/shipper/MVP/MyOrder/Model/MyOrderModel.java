/*
 * Issues the order-screen network calls. Each method builds one call on Api.getDefault(),
 * including the token from VUtils.getToken() among its arguments, and hands that call with the
 * caller's subscriber to getModelRx. The methods keep no state of their own, so their call order
 * does not matter. Results reach the caller only through the subscriber, since every method
 * returns void.
 */
package com.melsavex.tms.shipper.MVP.MyOrder.Model;

import com.melsavex.tms.shipper.Api;
import com.melsavex.tms.shipper.BaseClass.BaseModel;
import com.melsavex.tms.shipper.MVP.Main.Model.Requests.OrderMoneyRequest;
import com.melsavex.tms.shipper.MVP.MyOrder.IMyOrder.IMyOrderModel;
import com.melsavex.tms.shipper.VUtils.VUtils;

import rx.Subscriber;

public class MyOrderModel extends BaseModel implements IMyOrderModel {
    /**
     * 网络请求，获取订单进行中信息
     *
     * @param subscriber
     * @param startPage
     * @param limit
     * @param type
     */
    public void orderIngRequest(Subscriber<?> subscriber, int startPage, int limit, int type) {
        // The API call takes type twice, as its first and fifth argument, and takes limit before
        // startPage, the reverse of this method's order. Its last argument is a fixed string.
        getModelRx(Api.getDefault().getOrderPubIng(type, VUtils.getToken(), limit, startPage, type, "1.1.3"), subscriber);
    }

    /**
     * 请求取消订单
     *
     * @param subscriber
     * @param id
     * @param cancelReason
     */
    public void orderCancelRequest(Subscriber<?> subscriber, String id, String cancelReason) {
        getModelRx(Api.getDefault().getOrderCancel(VUtils.getToken(), id, cancelReason), subscriber);
    }

    /**
     * 请求完成订单
     *
     * @param subscriber
     * @param cancelReason
     * @param mobile
     * @param id
     */
    public void orderFinishRequest(Subscriber<?> subscriber, String id, String mobile, String cancelReason) {
        getModelRx(Api.getDefault().getOrderFinish(VUtils.getToken(), id, mobile, cancelReason), subscriber);
    }

    /**
     * 确认调价
     *
     * @param subscriber
     */
    public void orderMoney(Subscriber<?> subscriber, OrderMoneyRequest reques) {
        // The request object is passed whole to the API rather than split into fields.
        getModelRx(Api.getDefault().getOrderMoeny(VUtils.getToken(), reques), subscriber);
    }

    /**
     * 订单详情
     *
     * @param subscriber
     * @param orderNo
     * @param taskId
     */
    public void orderDetail(Subscriber<?> subscriber, String taskId, String orderNo) {
        getModelRx(Api.getDefault().getOrderDetail(VUtils.getToken(), taskId, orderNo), subscriber);
    }

    /**
     * 投诉
     * @param subscriber
     * @param reportRemark
     */
    public void notCancle(Subscriber<?> subscriber, String reportRemark) {
        getModelRx(Api.getDefault().getNotCancle(VUtils.getToken(), reportRemark), subscriber);

    }
}
