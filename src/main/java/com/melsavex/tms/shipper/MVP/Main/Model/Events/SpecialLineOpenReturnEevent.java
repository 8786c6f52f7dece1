package com.melsavex.tms.shipper.MVP.Main.Model.Events;

import com.melsavex.tms.shipper.MVP.Main.Model.Responses.OrderSpecialLineQuerylResponse;

import java.util.List;

public class SpecialLineOpenReturnEevent {

    private List<OrderSpecialLineQuerylResponse> list;

    /**
     * Same shape as SpecialLineCancelReturnEevent; the list is held by reference, so later edits
     * by the caller show here.
     */
    public SpecialLineOpenReturnEevent(List<OrderSpecialLineQuerylResponse> list){
        this.list=list;
    }

    public List<OrderSpecialLineQuerylResponse> getList() {
        return list;
    }
}
