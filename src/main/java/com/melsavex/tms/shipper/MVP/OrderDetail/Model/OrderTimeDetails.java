/*
 * One timeline step of an order: operation code, time and location, all strings exposed through
 * getters only.
 */
package com.melsavex.tms.shipper.MVP.OrderDetail.Model;

import java.io.Serializable;

public class OrderTimeDetails implements Serializable {
    private String opCode;
    private String opTime;
    private String opLoc;

    public String getOpCode() {
        return opCode;
    }

    public String getOpTime() {
        return opTime;
    }

    public String getOpLoc() {
        return opLoc;
    }
}
