/*
 * Carries a list of OrderSpecialLineQuerylResponse items, stored by reference. Unlike
 * SpecialLineOpenReturnEevent, it has no type field saying which query produced the list.
 */
package com.melsavex.tms.shipper.MVP.Main.Model.Events;

import com.melsavex.tms.shipper.MVP.Main.Model.Responses.OrderSpecialLineQuerylResponse;

import java.util.List;

public class SpecialLineCancelReturnEevent {
    private List<OrderSpecialLineQuerylResponse> list;

    public SpecialLineCancelReturnEevent(List<OrderSpecialLineQuerylResponse> list){
        this.list=list;
    }

    public List<OrderSpecialLineQuerylResponse> getList() {
        return list;
    }
}
