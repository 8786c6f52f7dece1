/*
 * Immutable event carrying two integers, typeTop and typeList, set once in the constructor and
 * read through getters.
 */
package com.melsavex.tms.shipper.MVP.LookOffer.Model.Event;

public class LookOfferEvent {

    public LookOfferEvent(int typeTop, int typeList) {
        this.typeTop = typeTop;
        this.typeList = typeList;
    }

    public int getTypeTop() {
        return typeTop;
    }

    public int getTypeList() {
        return typeList;
    }

    private int typeTop;
    private int typeList;

}
