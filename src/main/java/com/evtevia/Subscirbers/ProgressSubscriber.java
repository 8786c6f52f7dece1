package com.evtevia.Subscirbers;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.evtevia.BaseApi.ServerException;
import com.evtevia.R;
import com.evtevia.View.LoadingView;
import com.google.gson.JsonParseException;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Subscriber used for every server call. It shows a loading dialog while the request runs (when
 * asked and the activity is alive), hands the unwrapped data to the OnLoadingListener, and turns
 * a failure into a message that goes to the ProgressManageError, or to a toast when there is none.
 * A 401 from the server also posts Mododuel so the app can ask for a new login.
 */
public class ProgressSubscriber<T> extends Subscriber<T> {
  private static final String TAG = "ProgressSubscriber";
  /** 401 replies arriving within this many milliseconds of a posted Mododuel post nothing more. */
  private static final long TOKEN_EXPIRED_BURST_MS = 3000;
  private static long lastTokenExpiredPost;

  private final OnLoadingListener<T> listener;
  private final ProgressManageError progressError;
  private final boolean showLoadingDialog;
  /** Null after the presenter has been detached. */
  private final Activity activity;
  private LoadingView loadingView;

  public ProgressSubscriber(OnLoadingListener<T> listener, Activity activity) {
    this(listener, activity, null, true);
  }

  public ProgressSubscriber(OnLoadingListener<T> listener, Activity activity,
      ProgressManageError progressError, boolean showLoadingDialog) {
    this.listener = listener;
    this.activity = activity;
    this.progressError = progressError;
    this.showLoadingDialog = showLoadingDialog;
  }

  @Override
  public void onStart() {
    if (showLoadingDialog && activity != null && !activity.isFinishing()
        && !activity.isDestroyed()) {
      loadingView = new LoadingView(activity, R.style.AlertDialog, false);
      loadingView.setCancelable(false);
      loadingView.show();
    }
  }

  @Override
  public void onNext(T t) {
    listener.onNext(t);
  }

  @Override
  public void onCompleted() {
    dismissProgress();
  }

  @Override
  public void onError(Throwable e) {
    dismissProgress();
    Log.e(TAG, "request failed", e);
    String msg = getMessage(e);
    boolean tokenExpired = e instanceof ServerException
        && ((ServerException) e).getCode() == ServerException.CODE_TOKEN_INVALID;
    if (tokenExpired) {
      postTokenExpired();
    }
    if (progressError != null) {
      progressError.error(msg);
    } else if (!tokenExpired && activity != null) {
      // The login-expired dialog already explains a 401, so it gets no toast of its own.
      Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Stops the request: nothing more reaches the listener, and the dialog closes.
   */
  public void onCancelProgress() {
    if (!isUnsubscribed()) {
      unsubscribe();
    }
    dismissProgress();
  }

  private void dismissProgress() {
    if (loadingView != null && loadingView.isShowing()) {
      loadingView.dismiss();
    }
    loadingView = null;
  }

  private static String getMessage(Throwable e) {
    if (e instanceof ServerException) {
      String msg = ((ServerException) e).getMsg();
      return msg == null || msg.isEmpty() ? "请求失败" : msg;
    }
    if (e instanceof IOException) {
      // Covers refused connections, unknown hosts and timeouts.
      return "网络连接失败";
    }
    if (e instanceof HttpException) {
      return "服务器连接异常";
    }
    if (e instanceof JsonParseException) {
      return "数据解析失败";
    }
    return "请求失败";
  }

  /**
   * Several requests usually fail together when the token expires; only the first posts the event,
   * so a single dialog opens.
   */
  private static synchronized void postTokenExpired() {
    long now = System.currentTimeMillis();
    if (now - lastTokenExpiredPost > TOKEN_EXPIRED_BURST_MS) {
      lastTokenExpiredPost = now;
      EventBus.getDefault().post(new Mododuel());
    }
  }
}
