/*
 * Holds four rate and minimum-fee values as strings, readable only through getters. The class
 * declares no setters or constructor, so its fields stay null unless filled from outside its own
 * code.
 */
package com.melsavex.tms.shipper.MVP.MyOrderSpecialLine.Model.Reponse;

public class SpecialLineRateReponse {

    private String insurancePriceRate;
    private String minInsurancePriceFee;
    private String handlingFeeRate;
    private String minHandlingFee;

    public String getInsurancePriceRate() {
        return insurancePriceRate;
    }

    public String getMinInsurancePriceFee() {
        return minInsurancePriceFee;
    }

    public String getHandlingFeeRate() {
        return handlingFeeRate;
    }

    public String getMinHandlingFee() {
        return minHandlingFee;
    }
}
