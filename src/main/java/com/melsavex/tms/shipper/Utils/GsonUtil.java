/*
 * Turns one named field of a JSON response into a list of key/value Address entries.
 */
package com.melsavex.tms.shipper.Utils;

import com.melsavex.tms.shipper.MVP.Main.Model.Events.Address;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GsonUtil {

    public static void jsonToObject(String response, String DataName, List<Address> data) {
        try {
            // Cleared before parsing, so after a JSON error the list is empty or holds only the
            // entries added before the failure.
            data.clear();
            String dataString = new JSONObject(response).getString(DataName);
            // The field's value is parsed again as a JSON object, and each key becomes one
            // Address; for example {"a":"x"} yields key a with value x.
            JSONObject jsonObject = new JSONObject(dataString);
            Iterator I = jsonObject.keys();
            while (I.hasNext()) {
                Address address = new Address();
                String key = I.next().toString();
                String value = jsonObject.getString(key);
                address.setKey(key);
                address.setValue(value);
                data.add(address);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
