/*
 * Query condition with setters only: the kind of data to fetch (freight forwarder or shipper) and
 * the goods-source id.
 */
package com.melsavex.tms.shipper.MVP.GoodsSourceDetail.Model;

public class GoodsSourceDetailDriverCon {
    /**
     * 查询数据类型 货代/货主
     */
    private String type;
    /**
     * 货源id
     */
    private String supplyGoodsId;

    public void setSupplyGoodsId(String supplyGoodsId) {
        this.supplyGoodsId = supplyGoodsId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
