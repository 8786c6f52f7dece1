/*
 * Carries the data of one order submission: each party's contact, address, city, site code and
 * coordinates, plus fee amounts, a declared value, the unload way, a remark and a list of Goods.
 * It is filled through setters and passed whole by MyOrderSpecialLineModel.order to
 * getOrderSpecialLine. The class declares no getters and does no checks, so every value stays
 * exactly as it was set.
 */
package com.melsavex.tms.shipper.MVP.MyOrderSpecialLine.Model.Request;

import java.util.List;

public class OrderSpecialLineRequest {

    private String consignerSiteCode;
    /**
     * Coordinates are primitive doubles, so any that is never set stays 0.0 rather than null.
     */
    private double consignerLatitude;
    private String consignerContacts;
    /**
     * Every fee field is a String: amounts are kept as text with no parsing, rounding or range
     * check, and an unset fee is null.
     */
    private String daofuFee;
    private String xianfuFee;
    private String songHuoFee;
    private String tiHuoFee;
    private String consignerMobile;
    private String consignerCity;
    private String xinXiFee;
    private String declareValue;
    private String receiverCity;
    private String consignerName;
    private String unloadWay;
    private double receiverLatitude;
    private String daiShouHuoKuanFee;
    private String consignerAddr;
    private String receiverMobile;
    private String receiverAddr;
    private String receiverSiteCode;
    private String remark;
    private String receiverContacts;
    private String huifuFee;
    private String receiverName;
    private double receiverLongitude;
    private double consignerLongitude;
    private String huiDanFee;
    private String baoJiaFee;
    private String shouXuFee;
    /**
     * The phone fields are separate from the mobile fields of the same party; each is set on its
     * own and none is derived from another.
     */
    private String consignerPhone;
    private String receiverPhone;
    /**
     * Null until setGoodsModels is called, and it stays null if the caller never sets goods.
     */
    private List<Goods> goodsModels;
    /**
     * Each setter is a bare assignment: null, empty or repeated values are stored as given, and
     * the last call wins.
     */
    public void setConsignerAddr(String consignerAddr) {
        this.consignerAddr = consignerAddr;
    }

    public void setConsignerCity(String consignerCity) {
        this.consignerCity = consignerCity;
    }

    public void setConsignerContacts(String consignerContacts) {
        this.consignerContacts = consignerContacts;
    }

    public void setConsignerMobile(String consignerMobile) {
        this.consignerMobile = consignerMobile;
    }

    public void setConsignerName(String consignerName) {
        this.consignerName = consignerName;
    }

    public void setReceiverSiteCode(String receiverSiteCode) {
        this.receiverSiteCode = receiverSiteCode;
    }

    /**
     * Stores the caller's list reference itself, not a copy, so later changes to that list are
     * visible through this request.
     */
    public void setGoodsModels(List<Goods> goodsModels) {
        this.goodsModels = goodsModels;
    }

    public void setReceiverAddr(String receiverAddr) {
        this.receiverAddr = receiverAddr;
    }

    public void setReceiverCity(String receiverCity) {
        this.receiverCity = receiverCity;
    }

    public void setReceiverContacts(String receiverContacts) {
        this.receiverContacts = receiverContacts;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setConsignerSiteCode(String consignerSiteCode) {
        this.consignerSiteCode = consignerSiteCode;
    }

    public void setUnloadWay(String unloadWay) {
        this.unloadWay = unloadWay;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setDeclareValue(String declareValue) {
        this.declareValue = declareValue;
    }

    public void setBaoJiaFee(String baoJiaFee) {
        this.baoJiaFee = baoJiaFee;
    }

    public void setDaiShouHuoKuanFee(String daiShouHuoKuanFee) {
        this.daiShouHuoKuanFee = daiShouHuoKuanFee;
    }

    public void setShouXuFee(String shouXuFee) {
        this.shouXuFee = shouXuFee;
    }

    public void setXinXiFee(String xinXiFee) {
        this.xinXiFee = xinXiFee;
    }

    public void setTiHuoFee(String tiHuoFee) {
        this.tiHuoFee = tiHuoFee;
    }

    public void setSongHuoFee(String songHuoFee) {
        this.songHuoFee = songHuoFee;
    }

    public void setHuiDanFee(String huiDanFee) {
        this.huiDanFee = huiDanFee;
    }

    public void setXianfuFee(String xianfuFee) {
        this.xianfuFee = xianfuFee;
    }

    public void setDaofuFee(String daofuFee) {
        this.daofuFee = daofuFee;
    }

    public void setHuifuFee(String huifuFee) {
        this.huifuFee = huifuFee;
    }

    /**
     * Longitude and latitude are set by separate calls with no pairing or range check, so a value
     * outside -180..180 or -90..90 is kept.
     */
    public void setReceiverLongitude(double receiverLongitude) {
        this.receiverLongitude = receiverLongitude;
    }

    public void setReceiverLatitude(double receiverLatitude) {
        this.receiverLatitude = receiverLatitude;
    }

    public void setConsignerLongitude(double consignerLongitude) {
        this.consignerLongitude = consignerLongitude;
    }

    public void setConsignerLatitude(double consignerLatitude) {
        this.consignerLatitude = consignerLatitude;
    }

    public void setConsignerPhone(String consignerPhone) {
        this.consignerPhone = consignerPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }
}
