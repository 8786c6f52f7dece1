/*
 * Full detail of one special-line order: stations and their ids, loading and receiving addresses
 * with coordinates and contacts, declared value, itemised fees, payment splits and a list of goods
 * items. It implements Serializable, and its goods list holds SpecialLineQueryGoods, which is
 * Serializable too. The whole record can therefore go through Java serialization as long as the
 * List implementation itself is serializable. Everything is read-only through getters.
 */
package com.melsavex.tms.shipper.MVP.Main.Model.Responses;

import java.io.Serializable;
import java.util.List;

public class OrderSpecialLineQuerylResponse implements Serializable {
    private String id; //专线订单id
    private String shipId;  //专线订单号
    private String shipDateStr; //发货日期
    private String sendSite; // 发货站
    private String recvSite; //收货站
    /**
     * Station ids sit next to the display names in sendSite and recvSite; nothing here checks that
     * each id matches its name.
     */
    private String sendSiteId;
    private String recvSiteId;
    private String remark;      //  备注
    private String consignerAddr;       // 装货地址
    private String receiverAddr;        // 收货地址
    /**
     * All fee fields are text. A total such as baoJiaFee plus shouXuFee needs each value parsed
     * first, and a null or empty string fails parsing.
     */
    private String baoJiaFee;       //  保价费用
    private String declareValue;    //  声明保价
    private String shouXuFee;   //  手续费
    private String daiShouHuoKuanFee;   // 代收货款费用
    private String xinXiFee;    //  信息服务费
    private String songHuoFee;  //  送货费
    private String tiHuoFee;    // 提货费
    private String huiDanFee;   // 回单费
    /**
     * Null if never filled, so check it before iterating.
     */
    private List<SpecialLineQueryGoods> goodsModel; //  产品
    private String xianfuFee;   // 现付

    private String daofuFee;    //  到付
    private String huifuFee;    // 回单付
    /**
     * Coordinates are primitive doubles, so an absent value reads as 0.0. The point 0.0, 0.0 lies
     * in the Gulf of Guinea, so treat it as unknown rather than as a real location.
     */
    private double receiverLongitude; // 收货地址经度
    private double receiverLatitude;  // 收货地址纬度
    private double consignerLongitude; // 装货地址经度
    private double consignerLatitude; // 装货地址纬度
    private String consignerMobile;  //装货地址电话
    private String receiverMobile;  //收货地址电话
    private String consignerContacts; //装货地址联系人
    private String receiverContacts; // 收货地址联系人
    /**
     * Landline numbers are kept apart from the mobile fields above, so either may be null while
     * the other is set.
     */
    private String consignerPhone; // 装货地座机
    private String receiverPhone;   //收货地址座机

    public String getShipId() {
        return shipId;
    }

    public String getId() {
        return id;
    }

    public String getShipDateStr() {
        return shipDateStr;
    }

    public String getSendSite() {
        return sendSite;
    }

    public String getRecvSite() {
        return recvSite;
    }

    public String getSendSiteId() {
        return sendSiteId;
    }

    public String getRecvSiteId() {
        return recvSiteId;
    }

    public String getRemark() {
        return remark;
    }

    public String getConsignerAddr() {
        return consignerAddr;
    }

    public String getReceiverAddr() {
        return receiverAddr;
    }

    public String getBaoJiaFee() {
        return baoJiaFee;
    }

    public String getDeclareValue() {
        return declareValue;
    }

    public String getShouXuFee() {
        return shouXuFee;
    }

    public String getDaiShouHuoKuanFee() {
        return daiShouHuoKuanFee;
    }

    public String getXinXiFee() {
        return xinXiFee;
    }

    public String getSongHuoFee() {
        return songHuoFee;
    }

    public String getTiHuoFee() {
        return tiHuoFee;
    }

    public String getHuiDanFee() {
        return huiDanFee;
    }

    public List<SpecialLineQueryGoods> getGoodsModel() {
        return goodsModel;
    }

    public String getXianfuFee() {
        return xianfuFee;
    }

    public String getDaofuFee() {
        return daofuFee;
    }

    public String getHuifuFee() {
        return huifuFee;
    }

    public double getReceiverLongitude() {
        return receiverLongitude;
    }

    public double getReceiverLatitude() {
        return receiverLatitude;
    }

    public double getConsignerLongitude() {
        return consignerLongitude;
    }

    public double getConsignerLatitude() {
        return consignerLatitude;
    }

    public String getConsignerMobile() {
        return consignerMobile;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public String getConsignerContacts() {
        return consignerContacts;
    }

    public String getReceiverContacts() {
        return receiverContacts;
    }

    public String getConsignerPhone() {
        return consignerPhone;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }
}
