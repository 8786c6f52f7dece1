/*
 * Holds one flag read through isNotHave; an unset flag reads as false.
 */
package com.melsavex.tms.shipper.MVP.Main.Model.Responses;

public class InfoCompleteResponse {
    private boolean isNotHave;

    public boolean isNotHave() {
        return isNotHave;
    }
}
