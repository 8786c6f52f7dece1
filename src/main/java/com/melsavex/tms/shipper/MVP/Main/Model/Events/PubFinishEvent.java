/*
 * Carries two ints, a type and an isGoodsSource value, both fixed in the constructor.
 * isGoodsSource is an int, not a boolean, so any value can be passed.
 */
package com.melsavex.tms.shipper.MVP.Main.Model.Events;

public class PubFinishEvent {
    private int type;
    private int isGoodsSource;

    public PubFinishEvent(int type,int isGoodsSource){
        this.type=type;
        this.isGoodsSource=isGoodsSource;
    }

    public int getType() {
        return type;
    }

    public int getIsGoodsSource() {
        return isGoodsSource;
    }
}
