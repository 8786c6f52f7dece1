/*
 * Callback whose handle() receives one List of String values to process.
 */
package com.melsavex.tms.shipper.MVP.Main.View.InterFace;

import java.util.List;

/*车辆类型*/
public interface LookCarRightModelListener {
    void handle(List<String> data);
}
