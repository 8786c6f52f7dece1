/*
 * Exercises the publish form opened from the main screen. A fully filled form is published and
 * then checked twice: once as the goods tab row shows it, and once as the API's detail stores it.
 * This pins both the display format and the stored values. Other tests check the fixed order in
 * which missing fields are reported, the per-key filters on weight, volume and count, and the car
 * popup's limits. The last test checks that an account with an incomplete profile is sent to its
 * profile instead of the form. Each test reads apiList(1) to see what, if anything, was published.
 */
package com.melsavex.tms.shipper.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.melsavex.tms.shipper.Api;
import com.melsavex.tms.shipper.MVP.GoodsSourceDetail.Model.GoodsSourceDetailResponse;
import com.melsavex.tms.shipper.MVP.Main.Model.Responses.GoodsSourcePubIngReponse;
import com.melsavex.tms.shipper.MVP.Main.View.IndexActivity;
import com.melsavex.tms.shipper.MVP.PersonalData.View.PersonalDataActivity;
import com.melsavex.tms.shipper.MVP.Public.View.PublicActivity;
import com.melsavex.tms.shipper.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** Publishing a goods source from the home tab, and the checks of the publish form. */
public class PublishGoodsSourceTest extends GoodsTestBase {

  @Test
  public void aPublishedGoodsSourceShowsOnTheGoodsTabAsTheServerStoredIt() {
    IndexActivity index = openApp();
    PublicActivity pub = openPublish(index);
    assertEquals("发布", text(pub, R.id.tv_title));
    chooseCity(pub, R.id.tv_goodssource_start, "江苏省", "南京市", "玄武区");
    chooseCity(pub, R.id.tv_goodssource_end, "上海市", "上海市", "浦东新区");
    chooseGoods(pub, "钢材");
    typeKeyByKey(pub, R.id.et_goodssource_weight, "12.5");
    typeKeyByKey(pub, R.id.et_goodssource_volume, "30");
    typeKeyByKey(pub, R.id.et_goodssource_count, "8");
    chooseCar(pub, "高栏", "9.6米");
    // chooseDate(pub, 1, 2) picks the slot the field reads as tomorrow 下午(12:00-18:00), and the
    // server keeps 12:00 as its start.
    chooseDate(pub, 1, 2);
    typeKeyByKey(pub, R.id.et_goodssource_money, "3500");
    chooseOther(pub, "一装两卸", "小心轻放");
    type(pub, R.id.et_project_name, "春季备货");
    assertEquals("江苏省/南京市/玄武区", text(pub, R.id.tv_goodssource_start));
    assertEquals("上海市/上海市/浦东新区", text(pub, R.id.tv_goodssource_end));
    assertEquals("高栏/9.6米", text(pub, R.id.tv_pub_model));
    assertEquals(tomorrow() + " 下午(12:00-18:00)", text(pub, R.id.tv_goodssource_date));
    assertEquals("一装两卸/小心轻放", text(pub, R.id.tv_pub_other));

    click(pub, R.id.btn_goodssourcepub);
    waitUntil("发布成功", pub::isFinishing);
    assertEquals("发布成功", toast());

    // The main screen turns to the goods tab and reloads its publishing list.
    assertEquals(2, ((ViewPager) index.findViewById(R.id.viewPager)).getCurrentItem());
    View row = waitRows(index, PUBLISHING, 1).get(0);
    // The first entry of the API's publishing list is the goods source just published; its id and
    // time feed the row's expected texts.
    GoodsSourcePubIngReponse stored = apiList(1).get(0);
    // The row shortens the places. 江苏省/南京市/玄武区 shows as 江苏省/南京市 and 上海市/上海市/浦东新区 as 上海市/浦东新区, and
    // only the first 16 characters of the published time appear.
    assertEquals(Arrays.asList("货源号 " + stored.getSupplyGoodsId(),
        stored.getPublishedTime().substring(0, 16), "江苏省/南京市", "→", "上海市/浦东新区",
        "9.6米 高栏", "钢材 12.5吨 30方 8件", "装车时间 " + tomorrow() + " 下午", "取消", "置顶", "分享",
        "查看报价"), texts(row));

    GoodsSourceDetailResponse detail =
        requireSuccess(Api.getDefault().getGoodsSourceDetail(0, storedToken(), stored.getId(), 0));
    assertEquals("12:00", detail.getPickGoodsDateStart());
    assertEquals("3500", detail.getExpectPrice());
    assertEquals("一装两卸", detail.getUnloadWay());
    assertEquals("小心轻放", detail.getRemark());
    assertEquals("320102", detail.getStartSiteCode());
    assertEquals("310115", detail.getEndSiteCode());
    // These checks only prove the start and end positions were not left at zero.
    assertNotEquals(0.0, detail.getStartSiteLatitude(), 0.001);
    assertNotEquals(0.0, detail.getEndSiteLongitude(), 0.001);
  }

  /**
   * Fields are reported one at a time in a fixed order: start, end, goods name, weight, car, date.
   * Volume and count are never required, since the car error follows the weight directly. Then
   * come range checks on the freight and the project name.
   */
  @Test
  public void theFormNamesTheFirstMissingFieldAndRefusesValuesOutOfRange() {
    IndexActivity index = openApp();
    PublicActivity pub = openPublish(index);
    click(pub, R.id.btn_goodssourcepub);
    assertEquals("始发地不能为空", toast());
    chooseCity(pub, R.id.tv_goodssource_start, "浙江省", "杭州市", "西湖区");
    click(pub, R.id.btn_goodssourcepub);
    assertEquals("目的地不能为空", toast());
    chooseCity(pub, R.id.tv_goodssource_end, "广东省", "深圳市", "南山区");
    click(pub, R.id.btn_goodssourcepub);
    assertEquals("货品名称不能为空", toast());
    chooseGoods(pub, "家具");
    click(pub, R.id.btn_goodssourcepub);
    assertEquals("重量不能为空", toast());
    typeKeyByKey(pub, R.id.et_goodssource_weight, "3");
    click(pub, R.id.btn_goodssourcepub);
    assertEquals("车型车长不能为空", toast());
    chooseCar(pub, "厢式", "6.8米");
    click(pub, R.id.btn_goodssourcepub);
    assertEquals("装货时间不能为空", toast());
    chooseDate(pub, 0, 0);
    // 5000001 is one above 500万, the 5,000,000 limit.
    typeKeyByKey(pub, R.id.et_goodssource_money, "5000001");
    click(pub, R.id.btn_goodssourcepub);
    assertEquals("运费不能超过500万", toast());
    // 101 characters is one over the 100-character limit.
    char[] name = new char[101];
    Arrays.fill(name, '项');
    type(pub, R.id.et_project_name, new String(name));
    click(pub, R.id.btn_goodssourcepub);
    assertEquals("项目名称不能超过100个汉字", toast());

    assertFalse(pub.isFinishing());
    // None of the refused attempts may publish anything.
    assertTrue(apiList(1).isEmpty());
  }

  @Test
  public void weightVolumeAndCountTakeOnlyWhatTheirFiltersAllow() {
    IndexActivity index = openApp();
    PublicActivity pub = openPublish(index);
    EditText weight = pub.findViewById(R.id.et_goodssource_weight);
    EditText volume = pub.findViewById(R.id.et_goodssource_volume);
    EditText count = pub.findViewById(R.id.et_goodssource_count);

    // Weight takes at most two decimals, so the third digit, 5, is dropped.
    typeKeyByKey(weight, "12.345");
    assertEquals("12.34", weight.getText().toString());
    weight.setText("");
    // The final 0 after 12.3 is refused, leaving 12.3.
    typeKeyByKey(weight, "12.30");
    assertEquals("12.3", weight.getText().toString());
    weight.setText("");
    // A second leading zero is refused.
    typeKeyByKey(weight, "00");
    assertEquals("0", weight.getText().toString());
    // A leading point gets a 0 in front, so .5 becomes 0.5.
    typeKeyByKey(volume, ".5");
    assertEquals("0.5", volume.getText().toString());
    volume.setText("");
    // 10000 never gets in, so the form's "必须小于10000.0" checks cannot be reached by typing.
    typeKeyByKey(volume, "10000");
    assertEquals("1000", volume.getText().toString());

    typeKeyByKey(count, "0");
    // Count refuses a leading zero outright, with a toast, leaving the field empty.
    assertEquals("件数不能0开头", toast());
    assertEquals("", count.getText().toString());
    typeKeyByKey(count, "123456");
    // Count takes at most five digits, so 123456 stops at 12345.
    assertEquals("12345", count.getText().toString());
  }

  /**
   * Confirming with no type asks for a type, and with no length asks for a length. A fourth type
   * is refused, so 冷藏 never joins. The field joins types with commas, then a slash, then the
   * lengths. On reopening, the chosen types are kept.
   */
  @Test
  public void theCarPopupNeedsATypeAndALengthAndTakesAtMostThreeTypes() {
    IndexActivity index = openApp();
    PublicActivity pub = openPublish(index);
    click(pub, R.id.tv_pub_model);
    View popup = popup();
    click(popup, R.id.btn_select_data_ok);
    assertEquals("车型不能为空", toast());
    pick(popup, R.id.gv_datas, "高栏", POPUP_ANIMATION_MILLIS);
    click(popup, R.id.btn_select_data_ok);
    assertEquals("车长不能为空", toast());
    pick(popup, R.id.gv_datas, "平板", POPUP_ANIMATION_MILLIS);
    pick(popup, R.id.gv_datas, "厢式", POPUP_ANIMATION_MILLIS);
    pick(popup, R.id.gv_datas, "冷藏", POPUP_ANIMATION_MILLIS);
    assertEquals("最多选3个车型", toast());
    pick(popup, R.id.gv_datas_momey, "9.6米", POPUP_ANIMATION_MILLIS);
    pick(popup, R.id.gv_datas_momey, "13米", POPUP_ANIMATION_MILLIS);
    click(popup, R.id.btn_select_data_ok);
    // Lets the popup close and the field update before it is read.
    idleFor(600);
    assertEquals("高栏,平板,厢式/9.6米,13米", text(pub, R.id.tv_pub_model));

    // 不限 stands alone: it replaces the lengths chosen before.
    click(pub, R.id.tv_pub_model);
    popup = popup();
    // The types chosen before stay selected; only the lengths change to 不限.
    pick(popup, R.id.gv_datas_momey, "不限", POPUP_ANIMATION_MILLIS);
    click(popup, R.id.btn_select_data_ok);
    idleFor(600);
    assertEquals("高栏,平板,厢式/不限", text(pub, R.id.tv_pub_model));
  }

  @Test
  public void anAccountWithAnIncompleteProfileIsSentToItsProfileInstead() {
    // A registered account has memberType "008"; its login reports the profile incomplete. (The
    // seed shipper's memberType "002" makes the login screen store the profile as complete.)
    String mobile = "13911112222";
    register(mobile);
    IndexActivity index = startAppLoggedIn(mobile, "123456");
    waitUntil("the profile prompt", () -> latestDialog().isShowing()
        && texts(latestDialog().getWindow().getDecorView()).contains("请完善个人资料，不然将无法下单"));
    // This first prompt appears on start and is dismissed, so that the next prompt can be traced
    // to the publish tap.
    click(latestDialog().getWindow().getDecorView(), R.id.alert_dialog_cancel);

    // With the profile incomplete, the publish button shows the same prompt instead of opening the
    // form.
    click(index, R.id.ll_index_pub);
    Dialog prompt = latestDialog();
    List<String> shown = texts(prompt.getWindow().getDecorView());
    assertEquals(Arrays.asList("请完善个人资料，不然将无法下单", "去完善", "暂不完善"), shown);
    // alert_dialog_ok is 去完善; it closes the prompt and starts the profile screen.
    click(prompt.getWindow().getDecorView(), R.id.alert_dialog_ok);
    assertFalse(prompt.isShowing());
    assertEquals(PersonalDataActivity.class.getName(),
        shadowOf(index).getNextStartedActivity().getComponent().getClassName());
    // Nothing else was started, so the publish form never opened.
    assertNull(shadowOf(index).getNextStartedActivity());
  }
}
