package com.melsavex.tms.shipper.MVP.Main.Model.Events;

public class MaturingCarEvent {
    private int type;
    private String search;
    private int page;
    private boolean loading = true;

    /**
     * type 0 asks for followed cars, 1 for maybe-follow cars, 2 for platform cars. loading stays
     * true, so the request shows its progress.
     */
    public MaturingCarEvent(int type, String search, int page) {
        this.type = type;
        this.search = search;
        this.page = page;
    }

    /**
     * Same as the three-argument form, with loading given by the caller (false for pull-to-refresh).
     */
    public MaturingCarEvent(int type, String search, int page, boolean loading) {
        this.type = type;
        this.search = search;
        this.page = page;
        this.loading = loading;
    }

    public int getType() {
        return type;
    }

    public String getSearch() {
        return search;
    }

    public int getPage() {
        return page;
    }

    public boolean isLoading() {
        return loading;
    }
}
