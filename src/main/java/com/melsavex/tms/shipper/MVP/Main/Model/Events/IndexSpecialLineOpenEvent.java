package com.melsavex.tms.shipper.MVP.Main.Model.Events;

import java.util.List;

public class IndexSpecialLineOpenEvent {
    private String sendSite;
    private List<String> recvSites;
    private String type;
    private int page;
    private boolean outSide;

    /**
     * sendSite and recvSites filter the query, type is the ship status ("zkd" opened, "dcy" not
     * yet carried, "ycy" carried, "zzf" cancelled). The list is kept by reference, not copied.
     */
    public IndexSpecialLineOpenEvent(String sendSite, List<String> recvSites, String type, int page, boolean outSide) {
        this.sendSite = sendSite;
        this.recvSites = recvSites;
        this.type = type;
        this.page = page;
        this.outSide = outSide;
    }

    public String getSendSite() {
        return sendSite;
    }

    public List<String> getRecvSites() {
        return recvSites;
    }

    public String getType() {
        return type;
    }

    public int getPage() {
        return page;
    }

    public boolean isOutSide() {
        return outSide;
    }
}
