/*
 * An empty marker type with no fields; a handler learns everything it needs from the class alone.
 */
package com.melsavex.tms.shipper.MVP.Main.Model.Events;

public class OfferOrderSuccessEvent {
}
