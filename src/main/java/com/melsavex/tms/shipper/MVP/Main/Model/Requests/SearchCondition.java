/*
 * Pairs a search string with an int onLine value, both fixed in the constructor with no getters.
 */
package com.melsavex.tms.shipper.MVP.Main.Model.Requests;

public class SearchCondition {
    private String param;

    private int onLine;

    public SearchCondition(String param, int onLine) {
        this.param = param;
        this.onLine=onLine;
    }
}
