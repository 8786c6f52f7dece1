/*
 * Bundles a search string with car model and car length lists, stored by reference. No getters are
 * declared, so the fields can be read only inside the class or by reflection.
 */
package com.melsavex.tms.shipper.MVP.Main.Model.Requests;

import java.util.List;

public class FollowCarRequest {

    private String param;

    private List<String> carModelList;

    private List<String> carLengthList;


    public FollowCarRequest(String param, List<String> carModelList,List<String> carLengthList) {
        this.param = param;
        this.carModelList=carModelList;
        this.carLengthList=carLengthList;
    }
}
