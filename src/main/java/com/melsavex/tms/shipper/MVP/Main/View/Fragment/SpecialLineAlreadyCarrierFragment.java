package com.melsavex.tms.shipper.MVP.Main.View.Fragment;

/**
 * 我的专线页面---已承运: the same start/destination filter and list as the 已开 tab, listing the
 * special lines with ship status "ycy".
 */
public class SpecialLineAlreadyCarrierFragment extends SpecialLineAlreadyOpenedFragment {

    public SpecialLineAlreadyCarrierFragment() {
        status = "ycy";
    }
}
