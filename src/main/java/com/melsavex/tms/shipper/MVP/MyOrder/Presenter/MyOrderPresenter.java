/*
 * Connects the order screen to MyOrderModel. Each load method wraps one or two view callbacks with
 * the inherited request helper. It then passes the resulting subscriber, plus the caller's
 * arguments, to the matching model method. When data arrives, the callback hands it to one setter
 * on MyOrderActivity. Only the list load also supplies a failure callback and checks for a missing
 * model or view.
 */
package com.melsavex.tms.shipper.MVP.MyOrder.Presenter;

import com.melsavex.tms.shipper.BaseClass.BasePresenter;
import com.melsavex.tms.shipper.MVP.Main.Model.Requests.OrderMoneyRequest;
import com.melsavex.tms.shipper.MVP.MyOrder.Model.MyOrderModel;
import com.melsavex.tms.shipper.MVP.MyOrder.View.MyOrderActivity;

import java.util.List;
import java.util.Map;

public class MyOrderPresenter extends BasePresenter<MyOrderActivity, MyOrderModel> {

    /**
     * Supplies a new MyOrderModel as this presenter's model type.
     */
    @Override
    protected MyOrderModel getModel() {
        return new MyOrderModel();
    }

    /**
     * Returns at once when no model exists. On success, type picks the view setter: 1 goes to
     * set0rderIngData, 2 to set0rderFinishData, and any other value, for example 0 or 3, to
     * set0rderNoFinishData. needJudgeNet is handed to request unchanged.
     */
    public void loadOrderIngRequest(int startPage, int limit, int type, boolean needJudgeNet) {
        if (model == null) {
            return;
        }
        model.orderIngRequest(request(rdata -> {
            if (getView() != null) {
                if (type == 1) {
                    getView().set0rderIngData(rdata);
                } else if (type == 2) {
                    getView().set0rderFinishData(rdata);
                } else {
                    getView().set0rderNoFinishData(rdata);
                }

            }
        }, data -> {
            // Failure reports the fixed code 2 whatever type was requested, and is skipped when
            // the view is gone.
            if (getView() != null) {
                getView().setFailPubIng(2);
            }
        }, needJudgeNet), startPage, limit, type);
    }


    /**
     * 请求完成订单
     *
     * @param id
     * @param cancelReason
     * @param mobile
     */
    public void loadOrderFinishRequest(String id, String mobile, String cancelReason) {
        // Passes only a success callback, so the result goes straight to setOrderFinishData; the
        // cancel, money, detail and complaint loads below follow the same pattern.
        model.orderFinishRequest(request(rdata -> getView().setOrderFinishData(rdata)), id, mobile, cancelReason);
    }

    /**
     * 请求取消订单
     *
     * @param id
     * @param cancelReason
     */
    public void loadOrderCancelRequest(String id, String cancelReason) {
        model.orderCancelRequest(request(rdata -> getView().setOrderCancelData(rdata)), id, cancelReason);
    }

    /**
     * 确认调价
     *
     * @param reques
     */
    public void loadOrderMoneyRequest(OrderMoneyRequest reques) {
        model.orderMoney(request(rdata -> getView().setOrderMoneyData(rdata)), reques);
    }

    /**
     * 订单详情
     *
     * @param orderNo
     * @param taskId
     */
    public void loadOrderDetail(String taskId, String orderNo) {
        model.orderDetail(request(rdata -> getView().setOrderDetailData(rdata)), taskId, orderNo);
    }

    /**
     * 投诉
     *
     * @param taskId
     */
    public void notCancle(String taskId) {
        // The taskId argument is forwarded as the model's single remark string.
        model.notCancle(request(rdata -> getView().setNotCancleData(rdata)), taskId);
    }

    @Override
    protected Map<String, List<String>> getMap() {
        return null;
    }
}
