package com.evtevia.Subscirbers;

/**
 * Receives the message of a failed request instead of the default toast.
 */
public interface ProgressManageError {
  void error(String msg);
}
