/*
 * Covers the look-car tab's two inner pages. The followed page shows the server's suggestions
 * while nothing is followed; the platform page lists eight cars. The tests follow cars from either
 * page, search and filter the followed cars through the server, and open the driver detail to
 * call, follow and unfollow. followedPage, platformPage and followedCars switch pages by clicking,
 * so the order of calls decides which page is showing. A detail screen's result reaches the main
 * screen only when a test hands it back through receiveResult.
 */
package com.melsavex.tms.shipper.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melsavex.tms.shipper.MVP.ChooserDiverDetail.View.ChooserDiverDetailActivity;
import com.melsavex.tms.shipper.MVP.Main.View.Fragment.LookCarFragment;
import com.melsavex.tms.shipper.MVP.Main.View.Fragment.LookCarLeftFragment;
import com.melsavex.tms.shipper.MVP.Main.View.Fragment.LookCarLeftMainFragment;
import com.melsavex.tms.shipper.MVP.Main.View.Fragment.LookCarRightMainFragment;
import com.melsavex.tms.shipper.MVP.Main.View.Fragment.LookCarRightModelFragment;
import com.melsavex.tms.shipper.MVP.Main.View.IndexActivity;
import com.melsavex.tms.shipper.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The followed cars and the suggestions, following and unfollowing, the driver detail. */
public class FollowedCarsTest extends IndexTestBase {

  @Before
  public void logInFirst() {
    loginAs("13900000001", "123456");
  }

  /**
   * With nothing followed, the cdl container shows eight suggestions in the server's order.
   * lookcar_add moves the inner pager to page 1.
   */
  @Test
  public void withNothingFollowedTheServersSuggestionsShow() {
    IndexActivity index = startApp();
    RecyclerView suggestions = followedPage(index);
    waitUntil("the suggestions", () -> suggestions.getAdapter().getItemCount() > 0);
    View page = fragment(index, LookCarLeftFragment.class).getView();
    assertEquals(View.VISIBLE, page.findViewById(R.id.cdl).getVisibility());
    assertEquals(Arrays.asList("李强", "张伟", "孙涛", "赵敏", "刘洋", "陈杰", "王磊", "周斌"), names(suggestions));
    // The list rows show the trade count as 交易次数 58次; the common-driver row adds a colon, and the
    // detail uses two spaces.
    assertEquals(Arrays.asList("李强", "苏A23456 高栏9.6米", "交易次数 58次", "江苏省/南京市/江宁区"),
        rowTexts(suggestions).get(0));

    click(page, R.id.lookcar_add);
    assertEquals(1, ((ViewPager) fragment(index, LookCarFragment.class).getView()
        .findViewById(R.id.vp)).getCurrentItem());
  }

  @Test
  public void followingARowStoresItAndShowsTheFollowedCars() {
    IndexActivity index = startApp();
    RecyclerView cars = PlatformCarsTest.platformCars(index);
    boundRow(cars, 1).findViewById(R.id.iv_nofollow).performClick();
    waitUntil("关注成功", () -> "关注成功".equals(toast()));
    ViewPager pages = fragment(index, LookCarFragment.class).getView().findViewById(R.id.vp);
    // After the follow, the inner pager stands on page 0, the followed page.
    assertEquals(0, pages.getCurrentItem());
    RecyclerView followed = followedCars(index);
    waitUntil("the followed cars", () -> names(followed).equals(Arrays.asList("李强")));

    platformPage(index);
    waitUntil("李强 shown as followed",
        () -> boundRow(cars, 1).findViewById(R.id.iv_nofollow).getVisibility() == View.GONE);
    boundRow(cars, 0).findViewById(R.id.iv_nofollow).performClick();
    // The second followed car joins after the first.
    waitUntil("张伟 followed", () -> names(followed).equals(Arrays.asList("李强", "张伟")));
  }

  @Test
  public void theFollowedCarsAreSearchedAndFilteredByTheServer() {
    IndexActivity index = startApp();
    RecyclerView suggestions = followedPage(index);
    waitUntil("the suggestions", () -> suggestions.getAdapter().getItemCount() > 0);
    boundRow(suggestions, 0).findViewById(R.id.iv_nofollow).performClick();
    waitUntil("李强 followed", () -> "关注成功".equals(toast()));
    RecyclerView followed = followedCars(index);
    waitUntil("the followed cars", () -> followed.getAdapter().getItemCount() == 1);
    RecyclerView cars = platformPage(index);
    waitUntil("the platform cars", () -> cars.getAdapter().getItemCount() == 8);
    boundRow(cars, 0).findViewById(R.id.iv_nofollow).performClick();
    waitUntil("张伟 followed", () -> names(followed).equals(Arrays.asList("李强", "张伟")));
    // A follow reloads the lists; those answers land before the search.
    settle();

    // The search term 张 leaves only 张伟 among the followed cars.
    PlatformCarsTest.search(index, "张");
    waitUntil("the search", () -> names(followed).equals(Arrays.asList("张伟")));

    LookCarLeftFragment page = fragment(index, LookCarLeftFragment.class);
    click(page.getView(), R.id.tv_carmodel);
    View types = fragment(page, LookCarRightModelFragment.class).getView();
    pick(types, R.id.gv_model_all, "高栏");
    click(types, R.id.btn_sourccegoods_model);
    // With the 高栏 type chosen, only 李强 (高栏9.6米) remains.
    waitUntil("the car type", () -> names(followed).equals(Arrays.asList("李强")));
    assertEquals("高栏", text(page.getView(), R.id.tv_carmodel));
  }

  @Test
  public void theDriverDetailShowsTheServersDriverAndCallsHim() {
    IndexActivity index = startApp();
    RecyclerView cars = PlatformCarsTest.platformCars(index);
    boundRow(cars, 1).findViewById(R.id.ll_windows).performClick();
    // Lets the row's click start the detail before the started intent is read.
    idleFor(100);
    Intent request = shadowOf(index).getNextStartedActivity();
    assertEquals("D1002", request.getStringExtra("diverId"));
    assertEquals("苏A23456", request.getStringExtra("diverCarLawId"));
    ChooserDiverDetailActivity detail =
        Robolectric.buildActivity(ChooserDiverDetailActivity.class, request).setup().get();
    waitUntil("the detail", () -> !text(detail, R.id.tv_diverdetail_transaction).isEmpty());
    assertEquals("李强", text(detail, R.id.tv_diverdetail_name));
    // Two spaces here, unlike the list rows.
    assertEquals("交易次数  58次", text(detail, R.id.tv_diverdetail_transaction));
    assertEquals("13700001002", text(detail, R.id.tv_diverdetail_number));
    assertEquals("高栏9.6米", text(detail, R.id.tv_diverdetail_carType));
    assertEquals("2020-07 注册", text(detail, R.id.tv_register_time));
    assertEquals("江苏省/南京市/江宁区", text(detail, R.id.tv_diverdetail_address));
    // This driver shows the audit mark; 刘洋, at row 3, does not.
    assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_diver_auditStatus).getVisibility());

    click(detail, R.id.tv_diverdetail_number);
    Intent dial = shadowOf(detail).getNextStartedActivity();
    // Tapping the number only opens the dialer, with a tel: URI.
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    assertEquals("tel:13700001002", dial.getDataString());

    click(detail, R.id.ll_btn_left);
    // Leaving the detail sets result code 1.
    assertEquals(1, shadowOf(detail).getResultCode());
  }

  @Test
  public void anUnauditedDriverShowsNoAuditMark() {
    IndexActivity index = startApp();
    RecyclerView cars = PlatformCarsTest.platformCars(index);
    boundRow(cars, 3).findViewById(R.id.ll_windows).performClick();
    idleFor(100);
    Activity detail = follow(index);
    // Only the detail's own fields loading, including the name 刘洋, count as ready.
    waitUntil("the detail", () -> !text(detail, R.id.tv_diverdetail_transaction).isEmpty()
        && text(detail, R.id.tv_diverdetail_name).equals("刘洋"));
    assertEquals(View.GONE, detail.findViewById(R.id.iv_diver_auditStatus).getVisibility());
  }

  @Test
  public void theDriverDetailFollowsAndUnfollows() {
    IndexActivity index = startApp();
    RecyclerView suggestions = followedPage(index);
    waitUntil("the suggestions", () -> suggestions.getAdapter().getItemCount() > 0);
    boundRow(suggestions, 0).findViewById(R.id.ll_windows).performClick();
    idleFor(100);
    Activity detail = follow(index);
    waitUntil("the detail", () -> !text(detail, R.id.tv_diverdetail_transaction).isEmpty()
        && text(detail, R.id.tv_diverdetail_name).equals("李强"));
    // Follows 李强 from the detail. No result is handed back, so the suggestions are not reloaded.
    click(detail, R.id.iv_nofollow);
    waitUntil("关注成功", () -> "关注成功".equals(toast()));
    click(detail, R.id.ll_btn_left);
    // The suggestions were not reloaded: following 李强 there again is refused by the server.
    boundRow(suggestions, 0).findViewById(R.id.iv_nofollow).performClick();
    waitUntil("the refusal", () -> "已关注该车辆".equals(toast()));

    tapMainTab(index, 0);
    // Leaving the tab and tapping it again brings up the followed list here.
    tapMainTab(index, 1);
    RecyclerView followed = followedCars(index);
    waitUntil("the followed cars", () -> names(followed).equals(Arrays.asList("李强")));

    boundRow(followed, 0).findViewById(R.id.ll_windows).performClick();
    idleFor(100);
    Intent request = shadowOf(index).getNextStartedActivity();
    Activity again = Robolectric.buildActivity(ChooserDiverDetailActivity.class, request).setup().get();
    waitUntil("the detail", () -> !text(again, R.id.tv_diverdetail_transaction).isEmpty()
        && text(again, R.id.tv_diverdetail_name).equals("李强"));
    click(again, R.id.iv_nofollow);
    waitUntil("取消关注成功", () -> "取消关注成功".equals(toast()));
    click(again, R.id.ll_btn_left);
    // Handing the result back lets the main screen react to the unfollow, and the suggestions show
    // again.
    shadowOf(index).receiveResult(request, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
    View page = fragment(index, LookCarLeftFragment.class).getView();
    waitUntil("the suggestions again", () -> page.findViewById(R.id.cdl).getVisibility() == View.VISIBLE);
    assertEquals("李强", names(suggestions).get(0));
  }

  /** Taps 关注车源 and gives the list of suggestions it holds. */
  static RecyclerView followedPage(IndexActivity index) {
    tapMainTab(index, 1);
    click(fragment(index, LookCarFragment.class).getView(), R.id.ll_lookcarleft);
    // The suggestions' list sits inside the cdl container, not directly in the fragment's view.
    return fragment(index, LookCarLeftFragment.class).getView().findViewById(R.id.cdl)
        .findViewById(R.id.recyclerView);
  }

  /** Taps 平台车源 (which reloads it) and gives its list. */
  static RecyclerView platformPage(IndexActivity index) {
    click(fragment(index, LookCarFragment.class).getView(), R.id.ll_lookcarright);
    // The platform list lives in LookCarRightMainFragment, whichever page was showing before.
    return fragment(index, LookCarRightMainFragment.class).getView().findViewById(R.id.recyclerView);
  }

  /** The list of followed cars, once the page shows it. */
  static RecyclerView followedCars(IndexActivity index) {
    waitUntil("the followed list", () -> {
      try {
        // fragment(...) throws AssertionError while the followed fragment is absent; the catch
        // treats that as not ready yet.
        return fragment(index, LookCarLeftMainFragment.class).getView() != null;
      } catch (AssertionError none) {
        return false;
      }
    });
    return fragment(index, LookCarLeftMainFragment.class).getView().findViewById(R.id.recyclerView);
  }
}
