package com.melsavex.tms.shipper.MVP.Main.Model.Events;

/**
 * Carries no data; its arrival alone marks the list as being searched.
 */
public class CarSearchEvent {
}
