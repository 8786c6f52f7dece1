package com.evtevia.BaseApi;

/**
 * Thrown by ServerResponseFunc when the envelope's code is not 200. It carries the server's code
 * and message on to the subscriber.
 */
public class ServerException extends RuntimeException {
  /** The code the server sends when the token is missing or has expired. */
  public static final int CODE_TOKEN_INVALID = 401;

  private final int code;
  private final String msg;

  public ServerException(int code, String msg) {
    super(msg);
    this.code = code;
    this.msg = msg;
  }

  public int getCode() {
    return code;
  }

  public String getMsg() {
    return msg;
  }
}
