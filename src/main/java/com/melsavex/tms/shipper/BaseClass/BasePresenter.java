/*
 * Base presenter that, between attach and deAttach, holds its view weakly along with a model and a
 * map from the subclass factories. The request helpers build ProgressSubscribers tied to the
 * attached view.
 */
package com.melsavex.tms.shipper.BaseClass;

import android.app.Activity;

import com.evtevia.Subscirbers.OnLoadingListener;
import com.evtevia.Subscirbers.ProgressManageError;
import com.evtevia.Subscirbers.ProgressSubscriber;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public abstract class BasePresenter<T, M extends BaseModelInter> {
  private WeakReference<T> weakReference;
  protected M model;
  protected Map<String,List<String>>map;
  /**
   * 绑定View
   */
  public void attach(T t) {
    // Only the first attach after creation or deAttach stores the view. A second attach without
    // deAttach keeps the earlier view.
    if (weakReference == null) {
      weakReference = new WeakReference<>(t);
    }
    if (model == null) {
      model = getModel();
    }
    // The map is built once and emptied on each later attach, so old entries do not carry into a
    // new attachment.
    if (map == null){
      map = getMap();
    }else {
      map.clear();
    }
  }
  protected abstract M getModel();
  protected abstract Map<String,List<String>>getMap();
  /**
   * 释放资源
   */
  public void deAttach() {
    // Clearing all three lets the next attach rebuild the view reference, model and map from
    // scratch.
    if (weakReference != null) {
      weakReference.clear();
      weakReference = null;
    }
    if (model != null) {
      model = null;
    }
    if (map != null) {
      map = null;
    }
  }
  public T getView() {
    if (weakReference != null) {
      return weakReference.get();
    }
    return null;
  }

  // 默认都使用ProgressSubscriber
  public ProgressSubscriber request(OnLoadingListener listener){
    // The view must be an Activity. getView returns null after deAttach or once the view is
    // collected, and that null is passed on.
    return new  ProgressSubscriber(listener, (Activity) getView());
  }

  protected ProgressSubscriber request(OnLoadingListener listener,  ProgressManageError progressError,boolean temp){
    return new  ProgressSubscriber(listener, (Activity) getView(),progressError,temp);
  }

}
