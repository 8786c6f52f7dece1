/*
 * Carries one integer count, the same shape as CancleCountReponse; it reads 0 when never set.
 */
package com.melsavex.tms.shipper.MVP.Main.Model.Responses;

public class UnCancleCountResponse {
    private int count;

    public int getCount() {
        return count;
    }
}
