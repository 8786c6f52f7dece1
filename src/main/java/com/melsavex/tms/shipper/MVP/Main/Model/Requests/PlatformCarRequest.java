/*
 * Holds paging values and a condition string. page and rows are not checked, so zero or negative
 * values pass through as given.
 */
package com.melsavex.tms.shipper.MVP.Main.Model.Requests;

public class PlatformCarRequest {

    private int page;
    private int rows;

    private String condition;

    public PlatformCarRequest(int page, int rows, String condition) {
        this.page=page;
        this.rows=rows;
        this.condition=condition;
    }
}
