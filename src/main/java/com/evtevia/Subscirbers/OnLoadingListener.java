package com.evtevia.Subscirbers;

/**
 * Receives the unwrapped data of a successful request (the envelope's data, which may be null).
 */
public interface OnLoadingListener<T> {
  void onNext(T data);
}
