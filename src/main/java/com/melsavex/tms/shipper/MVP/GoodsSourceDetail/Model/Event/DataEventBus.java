/*
 * Pairs an int type code with a list of GoodsSourceDetailDriverResponse records. Both are set once
 * in the constructor and only read through getters, and the list is kept as passed, not copied.
 */
package com.melsavex.tms.shipper.MVP.GoodsSourceDetail.Model.Event;

import com.melsavex.tms.shipper.MVP.GoodsSourceDetail.Model.GoodsSourceDetailDriverResponse;

import java.util.List;

public class DataEventBus {
    private int type ;
    private List<GoodsSourceDetailDriverResponse> list;

    public DataEventBus(int type, List<GoodsSourceDetailDriverResponse> list) {
        this.type  = type;
        this.list =list ;
    }

    public int getType() {
        return type;
    }

    public List<GoodsSourceDetailDriverResponse> getList() {
        return list;
    }
}
