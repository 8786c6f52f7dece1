/*
 * An empty marker type: it carries no data, so only its class tells a handler what happened.
 */
package com.melsavex.tms.shipper.MVP.Main.Model.Events;

public class NoTokenEvent {
}
