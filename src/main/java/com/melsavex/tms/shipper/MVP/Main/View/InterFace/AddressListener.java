/*
 * Callback that delivers a start string and a stop string together.
 */
package com.melsavex.tms.shipper.MVP.Main.View.InterFace;

/*地址切换*/
public interface AddressListener {
    void address(String start, String stop);
}
