/*
 * Contract with one parameterless load() method, left entirely to implementers.
 */
package com.melsavex.tms.shipper.MVP.Main.View.InterFace;

/*筛选目的地*/
public interface FObjective {
    void load();
}
