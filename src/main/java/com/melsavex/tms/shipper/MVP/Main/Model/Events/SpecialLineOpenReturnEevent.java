package com.melsavex.tms.shipper.MVP.Main.Model.Events;

import com.melsavex.tms.shipper.MVP.Main.Model.Responses.OrderSpecialLineQuerylResponse;

import java.util.List;

public class SpecialLineOpenReturnEevent {

    private List<OrderSpecialLineQuerylResponse> list;
    private String type;

    /**
     * Like SpecialLineCancelReturnEevent, plus the ship status queried; the list is held by
     * reference, so later edits by the caller show here.
     */
    public SpecialLineOpenReturnEevent(List<OrderSpecialLineQuerylResponse> list, String type){
        this.list=list;
        this.type=type;
    }

    public List<OrderSpecialLineQuerylResponse> getList() {
        return list;
    }

    /**
     * The ship status the list was asked for ("zkd", "dcy" or "ycy").
     */
    public String getType() {
        return type;
    }
}
