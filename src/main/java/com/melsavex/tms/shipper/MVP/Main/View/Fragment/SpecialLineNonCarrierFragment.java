package com.melsavex.tms.shipper.MVP.Main.View.Fragment;

/**
 * 我的专线页面---待承运: the same start/destination filter and list as the 已开 tab, listing the
 * special lines with ship status "dcy".
 */
public class SpecialLineNonCarrierFragment extends SpecialLineAlreadyOpenedFragment {

    public SpecialLineNonCarrierFragment() {
        status = "dcy";
    }
}
