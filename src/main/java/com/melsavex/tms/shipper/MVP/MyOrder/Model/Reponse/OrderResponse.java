/*
 * Response body that pairs a list of order entries with a list of fee-adjustment entries, each
 * holding a task ID and a mobile, plus an integer count. It exposes these through getters only.
 */
package com.melsavex.tms.shipper.MVP.MyOrder.Model.Reponse;

import com.melsavex.tms.shipper.MVP.Main.Model.Responses.OrderIngResponse;

import java.util.List;

/**
 * 功能描述:
 *   新的订单信息返回体
 *   包含订单信息与调价信息
 */
public class OrderResponse {
    private List<OrderIngResponse> data;
    private List<listTaskFeeAdjustVoResponse> listTaskFeeAdjustVo;

    public List<OrderIngResponse> getData() {
        return data;
    }

    public List<listTaskFeeAdjustVoResponse> getListTaskFeeAdjustVo() {
        return listTaskFeeAdjustVo;
    }

    private int count;

    public int getCount() {
        return count;
    }
}
