/*
 * Delivers a list of PlatformCarResponse items; the list reference is stored as given, so an empty
 * or null list reaches the getter unchanged.
 */
package com.melsavex.tms.shipper.MVP.Main.Model.Events;

import com.melsavex.tms.shipper.MVP.Main.Model.Responses.PlatformCarResponse;

import java.util.List;

public class PlatformCarEvent {
    private List<PlatformCarResponse> list;


    public PlatformCarEvent(List<PlatformCarResponse> list){
        this.list=list;
    }

    public List<PlatformCarResponse> getList() {
        return list;
    }
}
