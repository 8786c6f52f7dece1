/*
 * Carries the old password, the new password and its repeat for one reset call; the values are set
 * once in the constructor and have no getters.
 */
package com.melsavex.tms.shipper.MVP.RestPassword.Model;

public class RestPasswordRequest
{
    private String oripwd;
    private String newpwd;
    private String repwd;

    public RestPasswordRequest(String oripwd, String newpwd, String repwd)
    {
        this.oripwd = oripwd;
        this.newpwd = newpwd;
        this.repwd = repwd;
    }
}
