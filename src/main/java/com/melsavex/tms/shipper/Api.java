/*
 * Builds one shared Retrofit service and declares the server calls it offers. getDefault() creates
 * the service lazily from the stored base address and timeout, with OkHttp enforcing the time
 * limits, Gson turning request objects and replies into JSON and back, and the RxJava adapter
 * making each call an Observable of the HttpResult envelope. Nothing goes over the network until
 * an Observable is subscribed. ServerResponseFunc turns the envelope into data or a
 * ServerException, and ProgressSubscriber turns that and transport failures into messages. The
 * seven calls from getLogin to getForgetPassword and getRegisterUserPotocol send no token; every
 * other call sends one.
 */
package com.melsavex.tms.shipper;

import android.content.Context;
import android.text.TextUtils;

import com.evtevia.BaseApi.HttpResult;
import com.melsavex.tms.shipper.MVP.ChooseDiver.Model.DiverListResponse;
import com.melsavex.tms.shipper.MVP.ChooserDiverDetail.Model.DiverDetailResponse;
import com.melsavex.tms.shipper.MVP.FeedBack.Model.FeedBackRequest;
import com.melsavex.tms.shipper.MVP.ForgetPassword.Model.CodeRequest;
import com.melsavex.tms.shipper.MVP.ForgetPassword.Model.ForgetPasswordRequest;
import com.melsavex.tms.shipper.MVP.GoodsSourceDetail.Model.GoodsSourceDetailDriverRequest;
import com.melsavex.tms.shipper.MVP.GoodsSourceDetail.Model.GoodsSourceDetailDriverResponse;
import com.melsavex.tms.shipper.MVP.GoodsSourceDetail.Model.GoodsSourceDetailResponse;
import com.melsavex.tms.shipper.MVP.IndexSearch.Model.Response.SearchResultResponse;
import com.melsavex.tms.shipper.MVP.IndexSearchDetail.Model.Reponse.SearchDetailResponse;
import com.melsavex.tms.shipper.MVP.Login.Model.LoginResponse;
import com.melsavex.tms.shipper.MVP.Login.Model.PasswordLoginRequest;
import com.melsavex.tms.shipper.MVP.Login.Model.Request.LoginVRequest;
import com.melsavex.tms.shipper.MVP.Login.Model.Request.LoginVidentifyRequest;
import com.melsavex.tms.shipper.MVP.LookOffer.Model.Event.LookOfferPubCountResponse;
import com.melsavex.tms.shipper.MVP.LookOffer.Model.LookOfferResponse;
import com.melsavex.tms.shipper.MVP.LookReceipt.Model.LookReceiptResponse;
import com.melsavex.tms.shipper.MVP.LookReceipt.Model.LookReceiptSearchResponse;
import com.melsavex.tms.shipper.MVP.Main.Model.Requests.FollowCarRequest;
import com.melsavex.tms.shipper.MVP.Main.Model.Requests.GoodsSourcePubRequest;
import com.melsavex.tms.shipper.MVP.Main.Model.Requests.OrderMoneyRequest;
import com.melsavex.tms.shipper.MVP.Main.Model.Requests.OrderSpecialLineCancelRequest;
import com.melsavex.tms.shipper.MVP.Main.Model.Requests.OrderSpecialLineQuerylRequest;
import com.melsavex.tms.shipper.MVP.Main.Model.Requests.PlatformCarRequest;
import com.melsavex.tms.shipper.MVP.Main.Model.Responses.CancleCountReponse;
import com.melsavex.tms.shipper.MVP.Main.Model.Responses.FollowCarResponse;
import com.melsavex.tms.shipper.MVP.Main.Model.Responses.GoodsSourceReponse;
import com.melsavex.tms.shipper.MVP.Main.Model.Responses.InfoCompleteResponse;
import com.melsavex.tms.shipper.MVP.Main.Model.Responses.MaybeFollowCarResponse;
import com.melsavex.tms.shipper.MVP.Main.Model.Responses.MineInfoResponse;
import com.melsavex.tms.shipper.MVP.Main.Model.Responses.OrderSpecialLineQuerylResponse;
import com.melsavex.tms.shipper.MVP.Main.Model.Responses.PlatformCarResponse;
import com.melsavex.tms.shipper.MVP.Main.Model.Responses.UnCancleCountResponse;
import com.melsavex.tms.shipper.MVP.MyOrder.Model.Reponse.NotCancleReponse;
import com.melsavex.tms.shipper.MVP.MyOrder.Model.Reponse.OrderResponse;
import com.melsavex.tms.shipper.MVP.MyOrderSpecialLine.Model.Request.OrderSpecialLineRequest;
import com.melsavex.tms.shipper.MVP.OrderDetail.Model.OrderDetailResponse;
import com.melsavex.tms.shipper.MVP.OrderDetail.Model.TRAILReponse;
import com.melsavex.tms.shipper.MVP.PersonalData.Model.CommitInfoRequest;
import com.melsavex.tms.shipper.MVP.PersonalData.Model.PicResponse;
import com.melsavex.tms.shipper.MVP.ReceiveDeliver.Model.DeliverListResponse;
import com.melsavex.tms.shipper.MVP.ReceiveDeliver.Model.ReceiverListResponse;
import com.melsavex.tms.shipper.MVP.ReceiveDeliverAdd.Model.ConsignerContactsRequest;
import com.melsavex.tms.shipper.MVP.ReceiveDeliverAdd.Model.ReceiverContactsRequest;
import com.melsavex.tms.shipper.MVP.Register.Model.Request.RegisterRequest;
import com.melsavex.tms.shipper.MVP.Register.Model.Request.RegisterSMSRequest;
import com.melsavex.tms.shipper.MVP.RestPassword.Model.RestPasswordRequest;
import com.melsavex.tms.shipper.MVP.RestPhone.Model.RestPhoneCodeRequest;
import com.melsavex.tms.shipper.MVP.RestPhone.Model.RestPhoneRequest;
import com.melsavex.tms.shipper.MVP.Setting.Model.VersionReponse;
import com.melsavex.tms.shipper.Utils.SharedPreferencesUtil;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Holds the Retrofit service. SERVICE is built on the first getDefault() call from the "ip" and
 * "outtime" preferences, and setting it to null (as SetsActivity does) makes the next call rebuild
 * it with the current values.
 */
public class Api {

  /** Used when the "outtime" preference is not set. */
  private static final int DEFAULT_TIMEOUT = 10;

  /**
   * Read it through getDefault(): the field is null before the first call and after a reset, and a
   * reset does not change ApiService objects callers already hold, which keep their old address
   * and timeout.
   */
  public static ApiService SERVICE;

  /**
   * Synchronized on Api.class, so two threads making the first call together build one service
   * instead of racing to assign two.
   */
  public static synchronized ApiService getDefault() {
    if (SERVICE == null) {
      Context context = SampleApplicationLike.getContext();
      // The stored address has the form http://host:port/suffix/, so relative paths keep the suffix.
      String baseUrl = SharedPreferencesUtil.getSP(context, "ip");
      // TextUtils.isEmpty is true for null and for "", so an unset or cleared address falls back
      // to Url.BASE_URL_TARGET.
      if (TextUtils.isEmpty(baseUrl)) {
        baseUrl = Url.BASE_URL_TARGET;
      }
      int timeout = SharedPreferencesUtil.getSP_int(context, "outtime");
      // Zero or a negative value, e.g. 0, falls back to 10 seconds; any positive value is used as
      // that many seconds.
      if (timeout <= 0) {
        timeout = DEFAULT_TIMEOUT;
      }
      // The one value bounds each phase separately: with 10, connecting may take 10 s and each
      // socket read or write may wait another 10 s, and no overall call limit is set, so a slow
      // but steady reply can run longer than 10 s.
      OkHttpClient client = new OkHttpClient.Builder()
          .connectTimeout(timeout, TimeUnit.SECONDS)
          .readTimeout(timeout, TimeUnit.SECONDS)
          .writeTimeout(timeout, TimeUnit.SECONDS)
          .build();
      // Retrofit.Builder.baseUrl throws IllegalArgumentException when the address does not end in
      // "/", and relative paths append to it, so a base ending in "/api/" plus "getLogin" gives
      // ".../api/getLogin". The Gson converter writes @Body objects as JSON and reads each reply
      // into HttpResult<T>; RxJavaCallAdapterFactory.create() runs a call on the thread that
      // subscribes, so subscribeOn chooses the network thread, and a non-2xx HTTP status errors
      // the Observable with an HttpException before any envelope is read.
      SERVICE = new Retrofit.Builder()
          .baseUrl(baseUrl)
          .client(client)
          .addConverterFactory(GsonConverterFactory.create())
          .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
          .build()
          .create(ApiService.class);
    }
    return SERVICE;
  }

  /**
   * One method per server call. Every call is a POST to its own method name relative to the base
   * URL; the token goes in the "token" header, plain values as query parameters and request
   * objects as a JSON body. Each reply is the envelope {code, msg, data} with data of the declared
   * type.
   */
  public interface ApiService {

    // ---- account ----

    @POST("getLogin")
    Observable<HttpResult<LoginResponse>> getLogin(@Body PasswordLoginRequest request);

    /**
     * data is typed Object, so Gson yields its generic form (a map, list, string, number or null);
     * when mapped through ServerResponseFunc, even a null data is handed on, so onNext still runs
     * for code 200.
     */
    @POST("getLoginV")
    Observable<HttpResult<Object>> getLoginV(@Body LoginVidentifyRequest request);

    /**
     * Same LoginResponse data as getLogin and getRestPhone, but with a LoginVRequest body.
     */
    @POST("getVLogin")
    Observable<HttpResult<LoginResponse>> getVLogin(@Body LoginVRequest request);

    @POST("getRegisterSMS")
    Observable<HttpResult<Object>> getRegisterSMS(@Body RegisterSMSRequest request);

    @POST("getRegister")
    Observable<HttpResult<Object>> getRegister(@Body RegisterRequest request);

    @POST("getCode")
    Observable<HttpResult<Object>> getCode(@Body CodeRequest request);

    @POST("getForgetPassword")
    Observable<HttpResult<Object>> getForgetPassword(@Body ForgetPasswordRequest request);

    /**
     * The token goes in the "token" header; when the envelope carries 401, ServerResponseFunc
     * throws ServerException and ProgressSubscriber posts Mododuel.
     */
    @POST("getRestPassword")
    Observable<HttpResult<Object>> getRestPassword(@Header("token") String token,
        @Body RestPasswordRequest request);

    @POST("getRestPhoneCode")
    Observable<HttpResult<Object>> getRestPhoneCode(@Header("token") String token,
        @Body RestPhoneCodeRequest request);

    /**
     * Returns LoginResponse data, the same type as the login calls, though it sends the token.
     */
    @POST("getRestPhone")
    Observable<HttpResult<LoginResponse>> getRestPhone(@Header("token") String token,
        @Body RestPhoneRequest request);

    /**
     * Takes no arguments and sends no token; data is a String.
     */
    @POST("getRegisterUserPotocol")
    Observable<HttpResult<String>> getRegisterUserPotocol();

    @POST("getAboutUs")
    Observable<HttpResult<String>> getAboutUs(@Header("token") String token);

    @POST("getFeedBack")
    Observable<HttpResult<Object>> getFeedBack(@Header("token") String token,
        @Body FeedBackRequest request);

    /** Deletes the logged-in account and all its tokens (SettingActivity, 注销账号). */
    @POST("cancelAccount")
    Observable<HttpResult<Object>> cancelAccount(@Header("token") String token);

    // ---- profile ----

    @POST("getMineInfo")
    Observable<HttpResult<MineInfoResponse>> getMineInfo(@Header("token") String token);

    @POST("updateMineInfo")
    Observable<HttpResult<Object>> updateMineInfo(@Header("token") String token,
        @Body CommitInfoRequest request);

    @Multipart
    @POST("loadPic")
    Observable<HttpResult<PicResponse>> loadPic(@Header("token") String token,
        @PartMap Map<String, RequestBody> params);

    // ---- consigners and receivers ----

    @POST("getLookDekiver")
    Observable<HttpResult<List<DeliverListResponse>>> getLookDekiver(@Header("token") String token);

    /**
     * Gson builds the list from a JSON array; when data is null or absent the caller receives
     * null, not an empty list.
     */
    @POST("getLookReceiver")
    Observable<HttpResult<List<ReceiverListResponse>>> getLookReceiver(@Header("token") String token);

    @POST("getAddDeliver")
    Observable<HttpResult<Object>> getAddDeliver(@Header("token") String token,
        @Body ConsignerContactsRequest request);

    @POST("getUpdateDeliver")
    Observable<HttpResult<Object>> getUpdateDeliver(@Header("token") String token,
        @Body ConsignerContactsRequest request);

    @POST("getAddReceiver")
    Observable<HttpResult<Object>> getAddReceiver(@Header("token") String token,
        @Body ReceiverContactsRequest request);

    @POST("getUpdateReceiver")
    Observable<HttpResult<Object>> getUpdateReceiver(@Header("token") String token,
        @Body ReceiverContactsRequest request);

    @POST("getDeleteDekiver")
    Observable<HttpResult<Object>> getDeleteDekiver(@Header("token") String token,
        @Query("id") String id);

    @POST("getSetDekiver")
    Observable<HttpResult<Object>> getSetDekiver(@Header("token") String token,
        @Query("id") String id);

    @POST("getDeleteReceiver")
    Observable<HttpResult<Object>> getDeleteReceiver(@Header("token") String token,
        @Query("id") String id);

    @POST("getSetReceiver")
    Observable<HttpResult<Object>> getSetReceiver(@Header("token") String token,
        @Query("id") String id);

    // ---- drivers and following ----

    @POST("getDiverListSearch")
    Observable<HttpResult<List<DiverListResponse>>> getDiverListSearch(
        @Header("token") String token, @Query("searchKey") String searchKey,
        @Query("page") int page, @Query("rows") int rows);

    /**
     * Same query parameters as getDiverListSearch, sent to a different path; page and rows are
     * ints, so both are always sent, and a null searchKey is left out.
     */
    @POST("getCommonDiverListSearch")
    Observable<HttpResult<List<DiverListResponse>>> getCommonDiverListSearch(
        @Header("token") String token, @Query("searchKey") String searchKey,
        @Query("page") int page, @Query("rows") int rows);

    @POST("getDiverDetail")
    Observable<HttpResult<DiverDetailResponse>> getDiverDetail(@Header("token") String token,
        @Query("driverId") String driverId);

    /**
     * Both ids go as query parameters; either one that is null is dropped from the URL, not sent
     * as empty.
     */
    @POST("getFollow")
    Observable<HttpResult<Object>> getFollow(@Header("token") String token,
        @Query("carId") String carId, @Query("driverId") String driverId);

    /**
     * The path is sent exactly as written, lower-case first letter included, and takes id where
     * getFollow takes driverId.
     */
    @POST("getcancelfollow")
    Observable<HttpResult<Object>> getcancelfollow(@Header("token") String token,
        @Query("carId") String carId, @Query("id") String id);

    // ---- goods sources, offers ----

    @POST("getOrderPub")
    Observable<HttpResult<Object>> getOrderPub(@Header("token") String token,
        @Body GoodsSourcePubRequest request);

    /**
     * Takes the same GoodsSourcePubRequest body as getOrderPub and getOfferOrderPub; only the path
     * differs.
     */
    @POST("reqAddContractGoods")
    Observable<HttpResult<Object>> reqAddContractGoods(@Header("token") String token,
        @Body GoodsSourcePubRequest request);

    /** The list of BillTypeResponse is re-parsed by the view, so it stays untyped here. */
    @POST("reqGetBillType")
    Observable<HttpResult<Object>> reqGetBillType(@Header("token") String token);

    /** The list of CompanyResponse is re-parsed by the view, so it stays untyped here. */
    @POST("reqCompanyList")
    Observable<HttpResult<Object>> reqCompanyList(@Header("token") String token);

    @POST("getOfferOrderPub")
    Observable<HttpResult<Object>> getOfferOrderPub(@Header("token") String token,
        @Body GoodsSourcePubRequest request);

    @POST("getGoodsourcepubcount")
    Observable<HttpResult<LookOfferPubCountResponse>> getGoodsourcepubcount(
        @Header("token") String token, @Query("offerId") String offerId);

    /**
     * sort is an int, so it is always present in the URL alongside id.
     */
    @POST("getlookoffer")
    Observable<HttpResult<LookOfferResponse>> getlookoffer(@Header("token") String token,
        @Query("id") String id, @Query("sort") int sort);

    /**
     * The type and type2 arguments both go out under the query name type, in parameter order, e.g.
     * type=1&type=2 for 1 and 2; getOrderPubIng does the same with its two type arguments.
     */
    @POST("getGoodsSourceDetail")
    Observable<HttpResult<GoodsSourceDetailResponse>> getGoodsSourceDetail(@Query("type") int type,
        @Header("token") String token, @Query("id") String id, @Query("type") int type2);

    /**
     * Sends the token and a JSON body, and expects data to be a JSON array.
     */
    @POST("getGoodssourceDetailDriver")
    Observable<HttpResult<List<GoodsSourceDetailDriverResponse>>> getGoodssourceDetailDriver(
        @Header("token") String token, @Body GoodsSourceDetailDriverRequest request);

    // ---- my orders ----

    @POST("getOrderPubIng")
    Observable<HttpResult<OrderResponse>> getOrderPubIng(@Query("type") int type,
        @Header("token") String token, @Query("rows") int rows, @Query("page") int page,
        @Query("type") int type2, @Query("version") String version);

    /**
     * Retrofit percent-encodes each query value, so an address with spaces or Chinese characters
     * can be passed unencoded.
     */
    @POST("getOrderFinish")
    Observable<HttpResult<Object>> getOrderFinish(@Header("token") String token,
        @Query("id") String id, @Query("taskId") String taskId, @Query("address") String address);

    @POST("getOrderCancel")
    Observable<HttpResult<Object>> getOrderCancel(@Header("token") String token,
        @Query("id") String id, @Query("taskId") String taskId);

    /**
     * Only taskId is sent here, while getOrderCancel above takes both id and taskId.
     */
    @POST("getNotCancle")
    Observable<HttpResult<NotCancleReponse>> getNotCancle(@Header("token") String token,
        @Query("taskId") String taskId);

    /**
     * The only call in this group that sends a JSON body; the others use query parameters.
     */
    @POST("getOrderMoeny")
    Observable<HttpResult<Object>> getOrderMoeny(@Header("token") String token,
        @Body OrderMoneyRequest request);

    @POST("getOrderDetail")
    Observable<HttpResult<OrderDetailResponse>> getOrderDetail(@Header("token") String token,
        @Query("id") String id, @Query("taskId") String taskId);

    /**
     * data is a JSON array of TRAILReponse, while getPotision below returns one TRAILReponse
     * object for the same taskId argument.
     */
    @POST("getTrail")
    Observable<HttpResult<List<TRAILReponse>>> getTrail(@Header("token") String token,
        @Query("taskId") String taskId);

    @POST("getPotision")
    Observable<HttpResult<TRAILReponse>> getPotision(@Header("token") String token,
        @Query("taskId") String taskId);

    @POST("getLookReceipt")
    Observable<HttpResult<LookReceiptResponse>> getLookReceipt(@Header("token") String token,
        @Query("taskId") String taskId);

    // ---- bill search ----

    @POST("searchBill")
    Observable<HttpResult<SearchResultResponse>> searchBill(@Header("token") String token,
        @Query("bill") String bill);

    /**
     * type is an int and always sent; the string arguments are dropped from the URL when null.
     */
    @POST("searchBillDetail")
    Observable<HttpResult<SearchDetailResponse>> searchBillDetail(@Header("token") String token,
        @Query("bill") String bill, @Query("syscode") String syscode, @Query("type") int type,
        @Query("id") String id);

    /**
     * Names its bill parameter billId, where searchBill and searchBillDetail send bill.
     */
    @POST("searchBillDetailReceipt")
    Observable<HttpResult<LookReceiptSearchResponse>> searchBillDetailReceipt(
        @Header("token") String token, @Query("billId") String billId,
        @Query("syscode") String syscode, @Query("type") int type);

    // ---- special line ----

    @POST("getOrderSpecialLine")
    Observable<HttpResult<Object>> getOrderSpecialLine(@Header("token") String token,
        @Body OrderSpecialLineRequest request);

    // ---- index screen (IndexModel) ----

    @POST("getGoodsSourceList")
    Observable<HttpResult<GoodsSourceReponse>> getGoodsSourceList(@Header("token") String token,
        @Query("page") int page, @Query("rows") int rows, @Query("status") int status);

    @POST("cancelGoodsSource")
    Observable<HttpResult<Object>> cancelGoodsSource(@Header("token") String token,
        @Query("id") String id);

    @POST("getVersion")
    Observable<HttpResult<VersionReponse>> getVersion(@Header("token") String token);

    @POST("getFollowCarList")
    Observable<HttpResult<List<FollowCarResponse>>> getFollowCarList(@Header("token") String token,
        @Body FollowCarRequest request);

    @POST("getPlatformCarList")
    Observable<HttpResult<List<PlatformCarResponse>>> getPlatformCarList(
        @Header("token") String token, @Body PlatformCarRequest request);

    /**
     * A null keyword is left out of the URL; page and rows are always sent.
     */
    @POST("getMaybeFollowCarList")
    Observable<HttpResult<List<MaybeFollowCarResponse>>> getMaybeFollowCarList(
        @Header("token") String token, @Query("page") int page, @Query("rows") int rows,
        @Query("keyword") String keyword);

    @POST("setGoodsSourceTop")
    Observable<HttpResult<Object>> setGoodsSourceTop(@Header("token") String token,
        @Query("id") String id);

    /**
     * Query and cancel both send request objects as JSON bodies; a null data here reaches the
     * caller as null, not an empty list.
     */
    @POST("querySpecialLine")
    Observable<HttpResult<List<OrderSpecialLineQuerylResponse>>> querySpecialLine(
        @Header("token") String token, @Body OrderSpecialLineQuerylRequest request);

    @POST("cancelSpecialLine")
    Observable<HttpResult<Object>> cancelSpecialLine(@Header("token") String token,
        @Body OrderSpecialLineCancelRequest request);

    @POST("getInfoComplete")
    Observable<HttpResult<InfoCompleteResponse>> getInfoComplete(@Header("token") String token);

    @POST("getCancelCount")
    Observable<HttpResult<CancleCountReponse>> getCancelCount(@Header("token") String token);

    /**
     * Like getInfoComplete and getCancelCount, sends only the token header and an empty POST body.
     */
    @POST("getUnhandledCount")
    Observable<HttpResult<UnCancleCountResponse>> getUnhandledCount(@Header("token") String token);

    /**
     * taskId goes in the URL; data is untyped, so the caller gets Gson's generic value or null.
     */
    @POST("cancelPriceChange")
    Observable<HttpResult<Object>> cancelPriceChange(@Header("token") String token,
        @Query("taskId") String taskId);
  }
}
