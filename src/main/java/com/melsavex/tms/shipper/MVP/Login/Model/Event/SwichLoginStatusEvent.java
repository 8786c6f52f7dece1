/*
 * Has no fields, so an instance conveys nothing beyond its own class.
 */
package com.melsavex.tms.shipper.MVP.Login.Model.Event;

public class SwichLoginStatusEvent {

    public SwichLoginStatusEvent() {
    }
}
