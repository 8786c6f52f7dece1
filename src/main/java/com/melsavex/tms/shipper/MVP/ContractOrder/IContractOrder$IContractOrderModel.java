package com.melsavex.tms.shipper.MVP.ContractOrder;

import com.melsavex.tms.shipper.BaseClass.BaseModelInter;

/**
 * Model contract for the contract order screen; it adds nothing to BaseModelInter.
 */
public interface IContractOrder$IContractOrderModel extends BaseModelInter {
}
