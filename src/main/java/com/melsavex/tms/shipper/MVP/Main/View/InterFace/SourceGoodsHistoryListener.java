/*
 * Callback that passes a single String to history() for the implementer.
 */
package com.melsavex.tms.shipper.MVP.Main.View.InterFace;

/*历史记录*/
public interface SourceGoodsHistoryListener {
    void history(String data);
}
