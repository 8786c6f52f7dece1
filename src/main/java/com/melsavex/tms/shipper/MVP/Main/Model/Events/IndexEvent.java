package com.melsavex.tms.shipper.MVP.Main.Model.Events;

public class IndexEvent {
    private int type;
    private int page;
    private int rows;
    private boolean outSide;

    /**
     * type picks the list to load, page and rows the slice; outSide is handed on to the request
     * as its progress flag. The three ints can be swapped without a compile error.
     */
    public IndexEvent(int type, int page, int rows, boolean outSide) {
        this.type = type;
        this.page = page;
        this.rows = rows;
        this.outSide = outSide;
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

    public boolean isOutSide() {
        return outSide;
    }
}
