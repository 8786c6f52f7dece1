/*
 * Field-free marker event; receivers react to its type alone.
 */
package com.melsavex.tms.shipper.MVP.Main.Model.Events;

public class HideSearchEvent {
}
