/*
 * Pairs car model and car length string lists, both kept by reference; there are no getters, so
 * nothing outside the class reads them directly.
 */
package com.melsavex.tms.shipper.MVP.Main.Model.Requests;

import java.util.List;

public class ModelLengthCondition {
    private List<String> carModel;
    private List<String> carLength;

    public ModelLengthCondition(List<String> carModel, List<String> carLength) {
           this.carModel=carModel;
           this.carLength=carLength;
    }
}
