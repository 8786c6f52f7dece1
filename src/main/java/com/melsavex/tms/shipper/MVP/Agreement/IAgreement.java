/*
 * Groups the agreement contracts; the nested model interface only extends BaseModelInter.
 */
package com.melsavex.tms.shipper.MVP.Agreement;

import com.melsavex.tms.shipper.BaseClass.BaseModelInter;

public interface IAgreement {

    interface IAgreementModel extends BaseModelInter {
    }
}
