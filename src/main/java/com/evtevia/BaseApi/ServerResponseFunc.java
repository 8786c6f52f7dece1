package com.evtevia.BaseApi;

import rx.functions.Func1;

/**
 * Unwraps the envelope on the IO thread: code 200 passes data on (null included, since many calls
 * ignore it), any other code becomes a ServerException with the server's code and message.
 */
public class ServerResponseFunc<T> implements Func1<HttpResult<T>, T> {
  /** The envelope code for success. */
  public static final int CODE_SUCCESS = 200;

  @Override
  public T call(HttpResult<T> httpResult) {
    if (httpResult.getCode() != CODE_SUCCESS) {
      throw new ServerException(httpResult.getCode(), httpResult.getMsg());
    }
    return httpResult.getData();
  }
}
