/*
 * Defines a single no-argument load() hook for an implementing class.
 */
package com.melsavex.tms.shipper.MVP.Main.View.InterFace;

/*车辆类型*/
public interface FModel {
    void load();
}
