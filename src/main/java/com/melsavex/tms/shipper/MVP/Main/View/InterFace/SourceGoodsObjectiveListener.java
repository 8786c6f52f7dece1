/*
 * Callback that delivers a list of strings to handle() in one call.
 */
package com.melsavex.tms.shipper.MVP.Main.View.InterFace;

import java.util.List;

/*目的地*/
public interface SourceGoodsObjectiveListener {
    void handle(List<String> data);
}
