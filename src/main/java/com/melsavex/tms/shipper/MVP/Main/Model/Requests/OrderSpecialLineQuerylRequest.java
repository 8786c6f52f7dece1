/*
 * Holds one condition string, which stays null until setCondition is called.
 */
package com.melsavex.tms.shipper.MVP.Main.Model.Requests;

public class OrderSpecialLineQuerylRequest {

    private String condition;

    public void setCondition(String condition) {
        this.condition = condition;
    }
}
