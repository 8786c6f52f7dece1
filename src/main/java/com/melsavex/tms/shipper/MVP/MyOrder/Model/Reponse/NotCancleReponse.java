/*
 * Response holding one boolean flag, read through isNotSuccess; there is no setter.
 */
package com.melsavex.tms.shipper.MVP.MyOrder.Model.Reponse;

public class NotCancleReponse {
    //取消不成功返回true
    private boolean isNotSuccess;

    public boolean isNotSuccess() {
        return isNotSuccess;
    }
}
