/*
 * Single-method callback; implementers handle show(), which takes no arguments.
 */
package com.melsavex.tms.shipper.MVP.Main.View.InterFace;

/*显示车辆添加*/
public interface AddCarListener {
    void show();
}
