/*
 * Built through setters alone. A new instance has null strings and list and zero page and rows
 * until each setter is called, and any setter never called leaves its field at that default. Each
 * setter simply replaces the stored value, so calling it twice keeps only the last value.
 */
package com.melsavex.tms.shipper.MVP.Main.Model.Requests;

import java.util.List;

public class SpecialLineType {

    private String type;
    private String sendSite;
    private List<String> recvSites;

    private String shipStatus;

    private int page;
    private int rows;

    public void setType(String type) {
        this.type = type;
    }

    public void setSendSite(String sendSite) {
        this.sendSite = sendSite;
    }

    /**
     * Stores the list by reference, so later edits to the caller's list show up here.
     */
    public void setRecvSites(List<String> recvSites) {
        this.recvSites = recvSites;
    }

    public void setShipStatus(String shipStatus) {
        this.shipStatus = shipStatus;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }
}
