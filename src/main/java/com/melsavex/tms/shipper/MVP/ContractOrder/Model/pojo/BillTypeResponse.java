/*
 * Carries one bill type as parsed from a response, and turns a numeric type code such as "2.0"
 * back into "2".
 */
package com.melsavex.tms.shipper.MVP.ContractOrder.Model.pojo;

public class BillTypeResponse {
     private String billingModeType;
     private String billingMode;

    public String getBillingModeType() {
        // Splitting "2.0" on the ".0" pattern gives ["2"], so "2" is returned; for "10.05" the
        // result is "10".
        if(billingModeType.contains(".0")){
            String[] split = billingModeType.split("\\.0");
            return split[0];
        }
        return billingModeType;
    }

    public String getBillingMode() {
        return billingMode;
    }

    @Override
    public String toString() {
        // Converting an item to a String gives its billing mode text.
        return billingMode;
    }
}
