/*
 * Builds the server calls behind the index screen. Each method reads the token with
 * VUtils.getToken at the moment of the call and asks the service from Api.getDefault() for the
 * matching observable. It then hands that observable and the caller's subscriber to getModelRx,
 * inherited from BaseModel. No method keeps state, so calls can come in any order, and a token
 * changed between two calls is used by the second. Arguments are forwarded without checks, so
 * paging, status and id values are whatever the presenter sends.
 */
package com.melsavex.tms.shipper.MVP.Main.Model;

import com.melsavex.tms.shipper.Api;
import com.melsavex.tms.shipper.BaseClass.BaseModel;
import com.melsavex.tms.shipper.BaseClass.BaseModelInter;
import com.melsavex.tms.shipper.MVP.Main.Model.Requests.FollowCarRequest;
import com.melsavex.tms.shipper.MVP.Main.Model.Requests.OrderSpecialLineCancelRequest;
import com.melsavex.tms.shipper.MVP.Main.Model.Requests.OrderSpecialLineQuerylRequest;
import com.melsavex.tms.shipper.MVP.Main.Model.Requests.PlatformCarRequest;
import com.melsavex.tms.shipper.VUtils.VUtils;

import rx.Subscriber;

/**
 * Requests of the index screen. Every call reads the current token and hands the observable and
 * the presenter's subscriber to getModelRx.
 */
public class IndexModel extends BaseModel implements BaseModelInter {

  /**
   * 货源列表, status 1 发布中, 2 承运中, 3 待承运, 4 已取消
   */
  public void goodsSourcePubIngRequest(Subscriber<?> subscriber, int page, int rows, int status) {
    // page, rows and status reach the list call unchanged; status is meant to be one of the four
    // codes listed above, but no other value is rejected here.
    getModelRx(Api.getDefault().getGoodsSourceList(VUtils.getToken(), page, rows, status), subscriber);
  }

  /**
   * 取消货源
   */
  public void goodsSourceCancelRequest(Subscriber<?> subscriber, String id) {
    // The goods-source cancel takes a bare id, unlike the special-line cancel below, which takes a
    // request object.
    getModelRx(Api.getDefault().cancelGoodsSource(VUtils.getToken(), id), subscriber);
  }

  /**
   * 货源详情, used to publish again (type 2) and to accept an offer (type 1)
   */
  public void goodsSourceAgainRequest(Subscriber<?> subscriber, String id, int type) {
    // The single type argument fills both the first and the last parameter of
    // getGoodsSourceDetail, so the two always carry the same value, 1 or 2 as described above.
    getModelRx(Api.getDefault().getGoodsSourceDetail(type, VUtils.getToken(), id, type), subscriber);
  }

  /**
   * 个人信息
   */
  public void MineInfoRequest(Subscriber<?> subscriber) {
    // Subscriber<?> means the compiler never matches the subscriber to the response type, so the
    // presenter must pass one written for this endpoint's result.
    getModelRx(Api.getDefault().getMineInfo(VUtils.getToken()), subscriber);
  }

  /**
   * 版本检查
   */
  public void requestVersion(Subscriber<?> subscriber) {
    getModelRx(Api.getDefault().getVersion(VUtils.getToken()), subscriber);
  }

  /**
   * 关注车辆列表
   */
  public void followCar(Subscriber<?> subscriber, FollowCarRequest request) {
    // The request object is forwarded exactly as the caller built it; paging and filters travel
    // inside it.
    getModelRx(Api.getDefault().getFollowCarList(VUtils.getToken(), request), subscriber);
  }

  /**
   * 添加关注
   */
  public void follow(Subscriber<?> subscriber, String carId, String driverId) {
    getModelRx(Api.getDefault().getFollow(VUtils.getToken(), carId, driverId), subscriber);
  }

  /**
   * 取消关注
   */
  public void cancelfollow(Subscriber<?> subscriber, String carId, String driverId) {
    getModelRx(Api.getDefault().getcancelfollow(VUtils.getToken(), carId, driverId), subscriber);
  }

  /**
   * 平台车辆列表
   */
  public void platformCar(Subscriber<?> subscriber, PlatformCarRequest request) {
    getModelRx(Api.getDefault().getPlatformCarList(VUtils.getToken(), request), subscriber);
  }

  /**
   * 可能关注车辆列表
   */
  public void maybeFollowCar(Subscriber<?> subscriber, int page, int rows, String keyword) {
    getModelRx(Api.getDefault().getMaybeFollowCarList(VUtils.getToken(), page, rows, keyword), subscriber);
  }

  /**
   * 货源置顶
   */
  public void reshtotop(Subscriber<?> subscriber, String id) {
    getModelRx(Api.getDefault().setGoodsSourceTop(VUtils.getToken(), id), subscriber);
  }

  /**
   * 查询专线
   */
  public void speciallinequery(Subscriber<?> subscriber, OrderSpecialLineQuerylRequest request) {
    getModelRx(Api.getDefault().querySpecialLine(VUtils.getToken(), request), subscriber);
  }

  /**
   * 取消专线
   */
  public void speciallinecancle(Subscriber<?> subscriber, OrderSpecialLineCancelRequest request) {
    getModelRx(Api.getDefault().cancelSpecialLine(VUtils.getToken(), request), subscriber);
  }

  /**
   * 个人资料是否完善
   */
  public void personalInfo(Subscriber<?> subscriber) {
    getModelRx(Api.getDefault().getInfoComplete(VUtils.getToken()), subscriber);
  }

  /**
   * 剩余取消次数
   */
  public void cancleCount(Subscriber<?> subscriber) {
    getModelRx(Api.getDefault().getCancelCount(VUtils.getToken()), subscriber);
  }

  /**
   * 未处理消息数
   */
  public void unCancleCount(Subscriber<?> subscriber) {
    getModelRx(Api.getDefault().getUnhandledCount(VUtils.getToken()), subscriber);
  }

  /**
   * 取消调价
   */
  public void canclePriceChanges(Subscriber<?> subscriber, String taskId) {
    getModelRx(Api.getDefault().cancelPriceChange(VUtils.getToken(), taskId), subscriber);
  }
}
