package com.melsavex.tms.shipper.MVP.Main.Model.Events;

public class GoodsSourceCancelEvent {
    private String id;
    private int type;
    private int page;
    private int rows;

    /**
     * id is the goods source to cancel; type, page and rows say which list reloads afterwards.
     */
    public GoodsSourceCancelEvent(String id, int type, int page, int rows) {
        this.id = id;
        this.type = type;
        this.page = page;
        this.rows = rows;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getPage() {
        return page;
    }

    public int getRows() {
        return rows;
    }
}
