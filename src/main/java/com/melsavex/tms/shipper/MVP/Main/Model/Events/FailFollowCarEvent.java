package com.melsavex.tms.shipper.MVP.Main.Model.Events;

/**
 * Data-free marker for a failed followed-car request.
 */
public class FailFollowCarEvent {
}
