package com.melsavex.tms.shipper.MVP.ContractOrder;

import com.melsavex.tms.shipper.BaseClass.BaseModelInter;

public interface IContractOrder {

    /**
     * Model contract for the contract order screen; it adds nothing to BaseModelInter.
     */
    interface IContractOrderModel extends BaseModelInter {

    }
}
