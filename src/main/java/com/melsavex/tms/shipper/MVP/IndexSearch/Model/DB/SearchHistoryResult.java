package com.melsavex.tms.shipper.MVP.IndexSearch.Model.DB;

import org.litepal.crud.DataSupport;

/**
 * One bill-search history row. The columns orderId, syscode, type_str, ids and time are named in
 * IndexSearchModel's where clauses, so the field names must stay as they are.
 */
public class SearchHistoryResult extends DataSupport {
    private String orderId;
    private String syscode;
    private String ids;
    private String company;
    private long time;
    private int type;
    private String type_str;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSyscode() {
        return syscode;
    }

    public void setSyscode(String syscode) {
        this.syscode = syscode;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getType_str() {
        return type_str;
    }

    public void setType_str(String type_str) {
        this.type_str = type_str;
    }
}
