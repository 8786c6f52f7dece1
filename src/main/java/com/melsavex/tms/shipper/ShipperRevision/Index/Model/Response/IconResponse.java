/*
 * Carries no readable data; the index fragment uses its instances only as placeholder grid cells.
 */
package com.melsavex.tms.shipper.ShipperRevision.Index.Model.Response;

import java.util.ArrayList;
import java.util.List;

public class IconResponse {
    private List<Object> mData = new ArrayList<>();
}
