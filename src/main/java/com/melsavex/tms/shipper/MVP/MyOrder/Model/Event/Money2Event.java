package com.melsavex.tms.shipper.MVP.MyOrder.Model.Event;

/**
 * 功能描述: 调价成功刷新订单列表
 */
public class Money2Event {
}
