package com.melsavex.tms.shipper.MVP.Main.Model.DB;

import org.litepal.crud.DataSupport;

/**
 * One car-model filter choice kept as search history; each save() adds a row.
 */
public class DbHistoryModel extends DataSupport {
    private String historyModelName;

    public String getHistoryModelName() {
        return historyModelName;
    }

    public void setHistoryModelName(String historyModelName) {
        this.historyModelName = historyModelName;
    }
}
