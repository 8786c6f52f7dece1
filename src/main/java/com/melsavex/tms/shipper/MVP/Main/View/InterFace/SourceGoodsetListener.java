/*
 * Callback that passes a single String value to handle() for processing.
 */
package com.melsavex.tms.shipper.MVP.Main.View.InterFace;

public interface SourceGoodsetListener {
    void handle(String data);
}
