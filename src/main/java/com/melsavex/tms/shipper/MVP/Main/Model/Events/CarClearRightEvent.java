package com.melsavex.tms.shipper.MVP.Main.Model.Events;

/**
 * No fields; receivers only reset their right-side filters.
 */
public class CarClearRightEvent {
}
