/*
 * Carries one integer count, read through getCount; it reads 0 when never set.
 */
package com.melsavex.tms.shipper.MVP.Main.Model.Responses;

public class CancleCountReponse {
    private int count;

    public int getCount() {
        return count;
    }
}
