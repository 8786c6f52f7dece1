/*
 * One-method callback whose load() takes no arguments and returns nothing.
 */
package com.melsavex.tms.shipper.MVP.Main.View.InterFace;

/*车辆长度*/
public interface FLength {
    void load();
}
