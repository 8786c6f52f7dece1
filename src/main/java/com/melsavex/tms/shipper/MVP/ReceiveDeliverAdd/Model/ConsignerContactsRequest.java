/*
 * Carries one consigner's contact details, its id and a site code, set once through the
 * constructor and handed by ReceiveDeliverAddModel to the add and update deliver calls.
 */
package com.melsavex.tms.shipper.MVP.ReceiveDeliverAdd.Model;

public class ConsignerContactsRequest {

  private String consignerContacts;//托运人名称
  private String consignerPhone;//托运人电话
  private String consignerMobile;//托运人手机
  private String consignerCity;//托运人市
  private String consignerAddr;//托运人地址
  private String id;//托运人id
  /**
   * No setters or getters exist; all seven values are fixed at construction.
   */
  private String siteCode;

  public ConsignerContactsRequest(String consignerContacts, String consignerPhone,
      String consignerMobile, String consignerCity, String consignerAddr, String id,
      String siteCode) {
    this.consignerContacts = consignerContacts;
    this.consignerPhone = consignerPhone;
    this.consignerMobile = consignerMobile;
    this.consignerCity = consignerCity;
    this.consignerAddr = consignerAddr;
    this.id = id;
    this.siteCode = siteCode;
  }
}
