package com.melsavex.tms.shipper.MVP.Login;

import com.melsavex.tms.shipper.BaseClass.BaseModelInter;

/**
 * Declares no members of its own; it ties the login model to BaseModelInter.
 */
public interface ILogin$ILoginModel extends BaseModelInter {


}
