/*
 * Callback that receives one int argument through delete().
 */
package com.melsavex.tms.shipper.MVP.Main.View.InterFace;

/*删除*/
public interface SourceGoodsDeteleListener {
    void delete(int param);
}
