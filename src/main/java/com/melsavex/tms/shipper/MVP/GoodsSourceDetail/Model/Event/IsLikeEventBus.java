/*
 * Holds an int type plus a car id and a driver id, all set in the constructor; only the two ids
 * have getters.
 */
package com.melsavex.tms.shipper.MVP.GoodsSourceDetail.Model.Event;

public class IsLikeEventBus {
    private  int type ;
    private  String carId ;
    private  String driverId ;
    public IsLikeEventBus(int type, String carId, String driverId) {
        this.type = type;
        this.carId = carId ;
        this.driverId = driverId ;
    }

    public String getCarId() {
        return carId;
    }

    public String getDriverId() {
        return driverId;
    }
}
