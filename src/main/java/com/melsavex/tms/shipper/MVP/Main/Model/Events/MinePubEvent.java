package com.melsavex.tms.shipper.MVP.Main.Model.Events;

/**
 * An empty marker; it asks for the profile to be reloaded.
 */
public class MinePubEvent {
}
