package com.melsavex.tms.shipper.MVP.MyOrder.Model.Event;

/**
 * 功能描述: 修改用户信息通知
 */
public class ChangeMineInfoEvent {
}
