/*
 * Callback that hands a list of strings to handle() in one call.
 */
package com.melsavex.tms.shipper.MVP.Main.View.InterFace;

import java.util.List;

/*车辆长度*/
public interface LookCarRightLengthListener {
    void handle(List<String> list);
}
