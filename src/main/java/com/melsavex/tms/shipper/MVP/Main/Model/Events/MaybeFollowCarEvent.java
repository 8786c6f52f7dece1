/*
 * Carries a list of MaybeFollowCarResponse items as an event. The list is kept and returned by
 * reference, not copied.
 */
package com.melsavex.tms.shipper.MVP.Main.Model.Events;

import com.melsavex.tms.shipper.MVP.Main.Model.Responses.MaybeFollowCarResponse;

import java.util.List;

public class MaybeFollowCarEvent {
    private List<MaybeFollowCarResponse> list;

    public MaybeFollowCarEvent(List<MaybeFollowCarResponse> list) {
        this.list = list;
    }

    public List<MaybeFollowCarResponse> getList() {
        return list;
    }
}
