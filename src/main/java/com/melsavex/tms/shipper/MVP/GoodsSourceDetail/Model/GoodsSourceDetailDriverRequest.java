package com.melsavex.tms.shipper.MVP.GoodsSourceDetail.Model;

/**
 * Paged query for the drivers of one goods source. condition is a GoodsSourceDetailDriverCon
 * serialized to JSON, in the same way as PlatformCarRequest's condition.
 */
public class GoodsSourceDetailDriverRequest {
    private int page;
    private int rows;
    private String condition;

    /**
     * page and rows are stored unchecked; zero or negative values are accepted.
     */
    public GoodsSourceDetailDriverRequest(int page, int rows, String condition) {
        this.page = page;
        this.rows = rows;
        this.condition = condition;
    }
}
