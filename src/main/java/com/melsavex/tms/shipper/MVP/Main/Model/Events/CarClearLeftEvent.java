package com.melsavex.tms.shipper.MVP.Main.Model.Events;

/**
 * No fields; receivers only reset their left-side filters.
 */
public class CarClearLeftEvent {
}
