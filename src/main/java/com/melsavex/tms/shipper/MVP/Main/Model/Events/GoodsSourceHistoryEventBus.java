package com.melsavex.tms.shipper.MVP.Main.Model.Events;

public class GoodsSourceHistoryEventBus {

    private String id;

    /**
     * id is the goods source to publish again; it is stored without a null check.
     */
    public GoodsSourceHistoryEventBus(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
