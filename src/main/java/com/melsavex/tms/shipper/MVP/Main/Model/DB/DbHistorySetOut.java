package com.melsavex.tms.shipper.MVP.Main.Model.DB;

import org.litepal.crud.DataSupport;

/**
 * One departure choice kept as search history; each save() adds a row.
 */
public class DbHistorySetOut extends DataSupport {
    private String historySetOutName;

    public String getHistorySetOutName() {
        return historySetOutName;
    }

    public void setHistorySetOutName(String historySetOutName) {
        this.historySetOutName = historySetOutName;
    }
}
