package com.melsavex.tms.shipper.MVP.ContractOrder.Model.pojo;

public class CompanyResponse {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The picker shows each item's toString(), so the name is returned.
     */
    @Override
    public String toString() {
        return name;
    }
}
