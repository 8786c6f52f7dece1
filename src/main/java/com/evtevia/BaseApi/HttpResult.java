package com.evtevia.BaseApi;

/**
 * The envelope of every server reply: {"code":200,"msg":"ok","data":...}. code 200 means success,
 * 401 means the token is no longer valid, and any other code is a business error explained by msg.
 */
public class HttpResult<T> {
  private int code;
  private String msg;
  private T data;

  public int getCode() {
    return code;
  }

  public String getMsg() {
    return msg;
  }

  public T getData() {
    return data;
  }
}
