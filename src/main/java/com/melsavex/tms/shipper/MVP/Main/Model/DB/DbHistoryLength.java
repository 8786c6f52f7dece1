package com.melsavex.tms.shipper.MVP.Main.Model.DB;

import org.litepal.crud.DataSupport;

/**
 * One car-length filter choice kept as search history; each save() adds a row.
 */
public class DbHistoryLength extends DataSupport {
    private String historyLengthName;

    public String getHistoryLengthName() {
        return historyLengthName;
    }

    public void setHistoryLengthName(String historyLengthName) {
        this.historyLengthName = historyLengthName;
    }
}
