/*
 * Namespace for the personal data screen's contracts; it nests only a model type.
 */
package com.melsavex.tms.shipper.MVP.PersonalData;

import com.melsavex.tms.shipper.BaseClass.BaseModelInter;

public interface IPersonalData {

    /**
     * Declares nothing beyond BaseModelInter.
     */
    interface IPersonalDataModel extends BaseModelInter {

    }
}
