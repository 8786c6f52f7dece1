package com.melsavex.tms.shipper.MVP.Main.Model.Events;

import java.util.List;

/**
 * Root of address.json: {"plist":[{"address":..,"code":..}, ...]}. Gson fills the list, which is
 * returned by reference, so the readers' later inserts change it.
 */
public class AddressPList {
    private List<AddressP> plist;

    public List<AddressP> getPlist() {
        return plist;
    }
}
