package com.melsavex.tms.shipper.MVP.Main.Model.DB;

import org.litepal.crud.DataSupport;

/**
 * One destination choice kept as search history; each save() adds a row.
 */
public class DbHistoryObjective extends DataSupport {
    private String historyObjectiveName;

    public String getHistoryObjectiveName() {
        return historyObjectiveName;
    }

    public void setHistoryObjectiveName(String historyObjectiveName) {
        this.historyObjectiveName = historyObjectiveName;
    }
}
