/*
 * Carries a list of FollowCarResponse items as an event. The list is stored and returned by
 * reference and is never copied.
 */
package com.melsavex.tms.shipper.MVP.Main.Model.Events;

import com.melsavex.tms.shipper.MVP.Main.Model.Responses.FollowCarResponse;

import java.util.List;

public class FollowCarEvent {
    private List<FollowCarResponse> list;

    public FollowCarEvent(List<FollowCarResponse> list) {
        this.list = list;
    }

    public List<FollowCarResponse> getList() {
        return list;
    }
}
