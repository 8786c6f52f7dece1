/*
 * An empty marker type with no fields; its class alone is the message.
 */
package com.melsavex.tms.shipper.MVP.Main.Model.Events;

public class OrderSucessEvent {
}
