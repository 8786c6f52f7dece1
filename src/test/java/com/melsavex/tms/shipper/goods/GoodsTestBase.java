package com.melsavex.tms.shipper.goods;


import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melsavex.tms.shipper.Api;
import com.melsavex.tms.shipper.AppTestBase;
import com.melsavex.tms.shipper.MVP.Main.Model.Responses.GoodsSourcePubIngReponse;
import com.melsavex.tms.shipper.MVP.Main.View.Fragment.GoodsSourceCancelFragment;
import com.melsavex.tms.shipper.MVP.Main.View.Fragment.GoodsSourceCarrierFragment;
import com.melsavex.tms.shipper.MVP.Main.View.Fragment.GoodsSourceNoCarrierFragment;
import com.melsavex.tms.shipper.MVP.Main.View.Fragment.GoodsSourcePublishIngFragment;
import com.melsavex.tms.shipper.MVP.Main.View.IndexActivity;
import com.melsavex.tms.shipper.MVP.Public.View.PublicActivity;
import com.melsavex.tms.shipper.R;

import java.time.LocalDate;
import java.util.List;

/**
 * What the goods-source tests share: the app started as a person starts it, the publish form
 * filled through its own pickers and popups, and the goods-source tab read as it is shown.
 */
abstract class GoodsTestBase extends AppTestBase {

  /** The seed shipper ysadmin (memberType "002", so the app counts its profile as complete). */
  static final String PHONE = "13900000001";
  static final String PASSWORD = "123456";

  /** The four status tabs of the goods-source tab, in the order the screen shows them. */
  static final int PUBLISHING = 0;
  static final int NO_CARRIER = 1;
  static final int CARRIER = 2;
  static final int CANCELLED = 3;

  private static final Class<?>[] TAB_FRAGMENTS = {GoodsSourcePublishIngFragment.class,
      GoodsSourceNoCarrierFragment.class, GoodsSourceCarrierFragment.class,
      GoodsSourceCancelFragment.class};

  /** Logs in on the login screen, then starts the app: splash, privacy consent, main screen. */
  static IndexActivity openApp() {
    return startAppLoggedIn(PHONE, PASSWORD);
  }

  /** 发布货源 on the home tab. */
  static PublicActivity openPublish(IndexActivity index) {
    click(index, R.id.ll_index_pub);
    return (PublicActivity) follow(index);
  }

  // ---- popups and pickers ----

  static void chooseOther(Activity activity, String loading, String remark) {
    click(activity, R.id.tv_pub_other);
    View popup = popup();
    pick(popup, R.id.gv_datas, loading, POPUP_ANIMATION_MILLIS);
    type(popup, R.id.et_pub_other, remark);
    click(popup, R.id.btn_select_data_ok);
    idleFor(600);
  }

  // ---- the goods-source tab ----

  /** Taps 货源 in the bottom bar. */
  static void openGoodsTab(IndexActivity index) {
    tapMainTab(index, 2, 500);
  }

  /** Taps one of the four status tabs. */
  static void openStatus(IndexActivity index, int tab) {
    tapTab(index.findViewById(R.id.tabs_goodssource), tab, 500);
  }

  /** The view of a status tab's list fragment. */
  static View statusPage(IndexActivity index, int tab) {
    return fragment(index, TAB_FRAGMENTS[tab].asSubclass(Fragment.class)).getView();
  }

  /** The rows a status tab lists, bound as the screen shows them. */
  static List<View> rows(IndexActivity index, int tab) {
    RecyclerView list = statusPage(index, tab).findViewById(R.id.recyclerView);
    return laidOutRows(list);
  }

  /** Waits until a status tab lists n rows. */
  static List<View> waitRows(IndexActivity index, int tab, int n) {
    waitUntil(n + " rows in tab " + tab, () -> rows(index, tab).size() == n);
    return rows(index, tab);
  }

  // ---- set-up through the app's own network layer (for tests whose subject is not publishing) ----

  static String tomorrow() {
    return LocalDate.now().plusDays(1).toString();
  }

  /** Page 1 of a status as the server lists it (1 publishing, 2 carrier, 3 no carrier, 4 cancelled). */
  static List<GoodsSourcePubIngReponse> apiList(int status) {
    return requireSuccess(Api.getDefault().getGoodsSourceList(storedToken(), 1, 10, status)).getData();
  }
}
