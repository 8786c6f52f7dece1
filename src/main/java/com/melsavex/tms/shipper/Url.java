package com.melsavex.tms.shipper;

/**
 * Server addresses.
 */
public class Url {
  /**
   * Default base URL of the server API, used when no "ip" preference is stored. It keeps the shape
   * SetsActivity expects: http://host:port/suffix/.
   */
  public static String BASE_URL_TARGET = "http://127.0.0.1:8083/consigner/";
}
