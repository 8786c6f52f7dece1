/*
 * Groups the About Us contracts; the nested model interface only extends BaseModelInter.
 */
package com.melsavex.tms.shipper.MVP.AboutUs;

import com.melsavex.tms.shipper.BaseClass.BaseModelInter;

public interface IAboutUs {

    interface IAboutUsModel extends BaseModelInter {

    }
}
