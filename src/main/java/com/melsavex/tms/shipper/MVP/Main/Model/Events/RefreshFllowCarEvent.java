/*
 * An empty marker type: no fields, so the class alone carries the meaning.
 */
package com.melsavex.tms.shipper.MVP.Main.Model.Events;

public class RefreshFllowCarEvent {
}
