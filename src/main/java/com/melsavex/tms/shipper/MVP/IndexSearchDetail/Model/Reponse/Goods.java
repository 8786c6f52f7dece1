/*
 * Holds one goods entry of a search-detail result as four strings, exposed only through getters;
 * nothing in this class assigns the fields.
 */
package com.melsavex.tms.shipper.MVP.IndexSearchDetail.Model.Reponse;

public class Goods {
    private String goodName;
    private String goodWeight;
    private String number;
    private String volumeWeight;

    public String getGoodName() {
        return goodName;
    }

    public String getGoodWeight() {
        return goodWeight;
    }

    public String getNumber() {
        return number;
    }

    public String getVolumeWeight() {
        return volumeWeight;
    }
}
