/*
 * Base for models. Each instance creates its own Database. getModelRx subscribes to a request
 * Observable on the IO scheduler, maps each item through ServerResponseFunc there, and delivers
 * results to the subscriber on the Android main thread.
 */
package com.melsavex.tms.shipper.BaseClass;

import com.evtevia.BaseApi.ServerResponseFunc;
import com.evtevia.Util.Database;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BaseModel {
  public Database database;
  public BaseModel() {
    if (database == null) {
      database = new Database();
    }
  }
  protected void getModelRx(Observable observable, Subscriber subscriber) {
    observable.subscribeOn(Schedulers.io())
        .map(new ServerResponseFunc())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(subscriber);
  }
}
