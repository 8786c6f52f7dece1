/*
 * Holds one company match from the bill search; the activity copies it into a history row, storing
 * type both as an int and as its decimal string.
 */
package com.melsavex.tms.shipper.MVP.IndexSearch.Model.Response;

public class SearchResult{
    private String id;
    private String companyname;
    private String syscode;
    private int type;

    public String getId() {
        return id;
    }

    public String getCompanyname() {
        return companyname;
    }

    public String getSyscode() {
        return syscode;
    }

    public int getType() {
        return type;
    }
}
