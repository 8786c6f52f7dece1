package com.melsavex.tms.shipper.MVP.Main.Model.Events;

public class FollowOrNoEvent {
    private boolean follow;
    private String carId;
    private int followType;
    private String driverId;

    /**
     * follow true follows, false unfollows. followType 0 comes from the followed-car list and 1 from
     * the platform-car list. carId and driverId are both Strings, so swapping them compiles.
     */
    public FollowOrNoEvent(boolean follow, String carId, int followType, String driverId) {
        this.follow = follow;
        this.carId = carId;
        this.followType = followType;
        this.driverId = driverId;
    }

    public boolean isFollow() {
        return follow;
    }

    public String getCarId() {
        return carId;
    }

    public int getFollowType() {
        return followType;
    }

    public String getDriverId() {
        return driverId;
    }
}
