/*
 * Carries one int count, set at construction; there is no range check, so zero or negative counts
 * pass through.
 */
package com.melsavex.tms.shipper.MVP.Main.Model.Events;

public class ShowCircleEvent {
    private int count;

    public ShowCircleEvent(int count){
        this.count=count;
    }

    public int getCount() {
        return count;
    }
}
