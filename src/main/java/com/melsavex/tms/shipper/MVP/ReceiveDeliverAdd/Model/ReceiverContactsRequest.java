/*
 * Carries one receiver's contact details, its id and a site code, fixed through the constructor
 * and handed by ReceiveDeliverAddModel to the add and update receiver calls. Unlike the consigner
 * request, it has both a contacts field and a separate name field.
 */
package com.melsavex.tms.shipper.MVP.ReceiveDeliverAdd.Model;

public class ReceiverContactsRequest {

  private String receiverContacts;//收货人名称
  private String receiverName;//收货人姓名
  private String receiverPhone;//收货人电话
  private String receiverMobile;//收货人手机
  private String receiverCity;//所在市名称
  private String receiverAddr;//收货人地址
  private String id;//收货人id
  private String siteCode;

  public ReceiverContactsRequest(String receiverContacts, String receiverName,
      String receiverPhone, String receiverMobile, String receiverCity, String receiverAddr,
      String id, String siteCode) {
    this.receiverContacts = receiverContacts;
    this.receiverName = receiverName;
    this.receiverPhone = receiverPhone;
    this.receiverMobile = receiverMobile;
    this.receiverCity = receiverCity;
    this.receiverAddr = receiverAddr;
    this.id = id;
    this.siteCode = siteCode;
  }
}
