package com.melsavex.tms.shipper.MVP.Main.Model.Events;

/**
 * Data-free marker; only its class distinguishes it from SpecialLineCancelFailEvent.
 */
public class SpecialLineOpenFailEvent {
}
