package com.melsavex.tms.shipper.MVP.Main.Model.Events;

/**
 * Data-free marker for a failed maybe-follow-car request.
 */
public class FailMaybeFollowCarEvent {
}
