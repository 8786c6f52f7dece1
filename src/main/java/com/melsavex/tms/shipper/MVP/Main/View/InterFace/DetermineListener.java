/*
 * Click callback that passes one int parameter to its implementer.
 */
package com.melsavex.tms.shipper.MVP.Main.View.InterFace;

/*确定*/
public interface DetermineListener {
    void onClick(int param);
}
