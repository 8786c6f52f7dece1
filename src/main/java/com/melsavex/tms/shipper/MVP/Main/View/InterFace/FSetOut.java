/*
 * Exposes one void load() call with no inputs for implementers.
 */
package com.melsavex.tms.shipper.MVP.Main.View.InterFace;

/*发车城市*/
public interface FSetOut {
    void load();
}
