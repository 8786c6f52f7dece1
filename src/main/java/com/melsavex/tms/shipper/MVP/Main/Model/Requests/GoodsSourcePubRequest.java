/*
 * Collects the data for publishing a goods source into one request object: route sites and
 * addresses, vehicle type and length, pickup dates, goods items, driver and contact details, and a
 * separate group of contract and payment terms. Callers build it with one of the two long
 * positional constructors, which differ only in whether projectName is set. They may then chain
 * appendContractParams to fill the contract fields. linkMobile and destLinkFixedPhone have no
 * constructor slot, and a few route and id fields can be overwritten through setters.
 */
package com.melsavex.tms.shipper.MVP.Main.Model.Requests;

import java.util.List;

public class GoodsSourcePubRequest {

    /**
     * Set only by the constructors; the default constructor leaves it at 0.
     */
    private int type;

    private String startSite;

    private String endSite;

    private String vehicleCarType;

    private String vehicleCarLength;

    private String pickGoodsDate;

    private String expectPrice;

    private String unloadWay;

    /**
     * Held by reference: changes to the caller's list after construction also change this request.
     */
    private List<GoodItem> goodsItem;

    private String startAddress;
    private String endAddress;

    private String driverName;

    private String driverPhone;

    private String driverId;

    private String remark;

    private String arrivalTime;//到货时间

    private String billingMode;//计价方式

    private String billingModeType;//计价方式

    private String cashPayment;//现金

    private String oilCardDeposit;//油卡押金

    private String oilCardNumber;//油卡卡号
    private String linkMobile;

    private String destLinkFixedPhone;

    private String quotedPrice;//一口价金额

    private String receiptNumber;//回单份数

    private String receiptTime;//最晚交单时间

    private String signName;//司机姓名

    private String signId;//司机身份证编号

    private String id;

    private String supplyGoodsId;

    private String pickGoodsDateStart;

    private String pickGoodsDateEnd;

    private String quotePrice;//撮合价

    private String linkMan;

    private String linkPhone;

    private String arrivePayment;

    private String beforehandPayment;

    private String receiptPayment;

    private String destLinkMan;

    private String destLinkTelephone;

    private String startSiteId;
    private String endSiteId;

    /**
     * Coordinates are kept as Strings, so no numeric format or range is enforced here.
     */
    private String startSiteLongitude;
    private String startSiteLatitude;
    private String endSiteLongitude;
    private String endSiteLatitude;
    private String projectName;

    /**
     * Takes 30 positional parameters, 28 of them String. Swapping two neighbouring strings, such
     * as pickGoodsDateStart and pickGoodsDateEnd, still compiles and silently stores wrong values,
     * so check each caller's argument order against this list. Fields outside the list stay null:
     * projectName, linkMobile, destLinkFixedPhone and the fourteen contract fields.
     */
    public GoodsSourcePubRequest(int type,String startSite, String endSite,
                                 String vehicleCarType, String vehicleCarLength,
                                 String pickGoodsDate, String pickGoodsDateStart,
                                 String pickGoodsDateEnd, String expectPrice,
                                 String startAddress, String endAddress, String unloadWay,
                                 List<GoodItem> goodsItem, String driverName, String driverPhone,
                                 String driverId, String remark, String quotedPrice,
                                 String id, String supplyGoodsId,
                                 String linkMan, String linkPhone,String destLinkMan, String destLinkTelephone,
                                 String startSiteId, String endSiteId,String  startSiteLongitude, String startSiteLatitude,
                                 String endSiteLongitude, String endSiteLatitude) {
        this.type=type;
        this.startSite = startSite;
        this.endSite = endSite;
        this.vehicleCarType = vehicleCarType;
        this.vehicleCarLength = vehicleCarLength;
        this.pickGoodsDate = pickGoodsDate;
        this.expectPrice = expectPrice;
        this.unloadWay = unloadWay;
        this.goodsItem = goodsItem;
        this.startAddress = startAddress;
        this.endAddress = endAddress;
        this.driverName = driverName;
        this.driverPhone = driverPhone;
        this.driverId = driverId;
        this.remark = remark;
        this.quotedPrice=quotedPrice;
        this.id=id;
        this.supplyGoodsId=supplyGoodsId;

        // In the parameter list the start and end pickup dates come right after pickGoodsDate,
        // even though they are assigned here, after supplyGoodsId; the order of assignment has no
        // effect.
        this.pickGoodsDateStart = pickGoodsDateStart;
        this.pickGoodsDateEnd = pickGoodsDateEnd;
        this.linkMan=linkMan;
        this.linkPhone=linkPhone;
        this.destLinkMan=destLinkMan;
        this.destLinkTelephone = destLinkTelephone;
        this.startSiteId=startSiteId;
        this.endSiteId=endSiteId;
        this.startSiteLongitude=startSiteLongitude;
        this.startSiteLatitude=startSiteLatitude;
        this.endSiteLongitude=endSiteLongitude;
        this.endSiteLatitude=endSiteLatitude;
    }

    /**
     * Identical to the constructor above, plus a trailing projectName. A field added to one
     * constructor must be added to the other as well, or the two paths will fill different sets of
     * fields.
     */
    public GoodsSourcePubRequest(int type,String startSite, String endSite,
                                 String vehicleCarType, String vehicleCarLength,
                                 String pickGoodsDate, String pickGoodsDateStart,
                                 String pickGoodsDateEnd, String expectPrice,
                                 String startAddress, String endAddress, String unloadWay,
                                 List<GoodItem> goodsItem, String driverName, String driverPhone,
                                 String driverId, String remark, String quotedPrice,
                                 String id, String supplyGoodsId,
                                 String linkMan, String linkPhone,String destLinkMan, String destLinkTelephone,
                                 String startSiteId, String endSiteId,String  startSiteLongitude, String startSiteLatitude,
                                 String endSiteLongitude, String endSiteLatitude,String projectName) {
        this.type=type;
        this.startSite = startSite;
        this.endSite = endSite;
        this.vehicleCarType = vehicleCarType;
        this.vehicleCarLength = vehicleCarLength;
        this.pickGoodsDate = pickGoodsDate;
        this.expectPrice = expectPrice;
        this.unloadWay = unloadWay;
        this.goodsItem = goodsItem;
        this.startAddress = startAddress;
        this.endAddress = endAddress;
        this.driverName = driverName;
        this.driverPhone = driverPhone;
        this.driverId = driverId;
        this.remark = remark;
        this.quotedPrice=quotedPrice;
        this.id=id;
        this.supplyGoodsId=supplyGoodsId;

        this.pickGoodsDateStart = pickGoodsDateStart;
        this.pickGoodsDateEnd = pickGoodsDateEnd;
        this.linkMan=linkMan;
        this.linkPhone=linkPhone;
        this.destLinkMan=destLinkMan;
        this.destLinkTelephone = destLinkTelephone;
        this.startSiteId=startSiteId;
        this.endSiteId=endSiteId;
        this.startSiteLongitude=startSiteLongitude;
        this.startSiteLatitude=startSiteLatitude;
        this.endSiteLongitude=endSiteLongitude;
        this.endSiteLatitude=endSiteLatitude;
        this.projectName=projectName;
    }

    /**
     * Leaves every reference field null and type at 0. Only the six setters and
     * appendContractParams can fill it afterwards, so the remaining route, date, goods and contact
     * fields stay null.
     */
    public GoodsSourcePubRequest(){
        
    }

    /**
     * Sets the fourteen contract and payment fields in one call and returns this, so it can follow
     * a constructor directly. For example, new
     * GoodsSourcePubRequest(...).appendContractParams(...) yields the same object with both groups
     * filled. Each call overwrites all fourteen fields, so passing null clears a value set
     * earlier.
     */
    public GoodsSourcePubRequest appendContractParams(String arrivalTime, String billingMode, String billingModeType,
                                     String oilCardDeposit, String oilCardNumber,String receiptNumber,
                                     String receiptTime, String signName, String signId,String quotePrice,
                                     String cashPayment,String arrivePayment,
                                     String beforehandPayment,String receiptPayment) {
        this.arrivalTime = arrivalTime;
        this.billingMode = billingMode;
        this.billingModeType=billingModeType;
        this.oilCardDeposit = oilCardDeposit;
        this.oilCardNumber = oilCardNumber;
        this.receiptNumber = receiptNumber;
        this.receiptTime = receiptTime;
        // signName and signId are separate fields from driverName and driverId, which the
        // constructors set.
        this.signName = signName;
        this.signId = signId;
        // quotePrice is a different field from quotedPrice, which the constructors set; passing a
        // price to the wrong one puts it in the wrong slot.
        this.quotePrice=quotePrice;
        this.cashPayment=cashPayment;
        this.arrivePayment=arrivePayment;
        this.beforehandPayment=beforehandPayment;
        this.receiptPayment=receiptPayment;

        return this;
    }

    /**
     * Overwrites the vehicle type given to a constructor. After the default constructor, this and
     * setVehicleCarLength are the only way to fill the vehicle fields.
     */
    public void setVehicleCarType(String vehicleCarType) {
        this.vehicleCarType = vehicleCarType;
    }

    public void setVehicleCarLength(String vehicleCarLength) {
        this.vehicleCarLength = vehicleCarLength;
    }

    /**
     * setId and setSupplyGoodsId replace the identifiers passed to a constructor and leave every
     * other field as it was.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setSupplyGoodsId(String supplyGoodsId) {
        this.supplyGoodsId = supplyGoodsId;
    }

    public void setLinkMobile(String linkMobile) {
        this.linkMobile = linkMobile;
    }

    public void setDestLinkFixedPhone(String destLinkFixedPhone) {
        this.destLinkFixedPhone = destLinkFixedPhone;
    }
}
