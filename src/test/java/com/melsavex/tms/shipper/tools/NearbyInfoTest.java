/*
 * Drives the home tab's nearby-services buttons and checks the list screen each one opens. Each
 * test taps a button and follows the started screen. It then hands that screen a location fix, or
 * a failed one, through the listener the screen registered. It waits until either rows or the
 * empty-list label show. Route drawing is checked by recording the points of every polyline added
 * to the screen's map after recordLines hooks it, so a tapped row's route is known by its first
 * and last point.
 */
package com.melsavex.tms.shipper.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.melsavex.tms.shipper.MVP.Main.View.IndexActivity;
import com.melsavex.tms.shipper.MVP.NearbyInfo.View.NearbyInfoActivity;
import com.melsavex.tms.shipper.R;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/** The six nearby-services buttons of the home tab and the screen they open. */
public class NearbyInfoTest extends ToolsTestBase {

  /**
   * What the device's location service tells the screen: a fix at the given point, or, with no
   * point, a failed fix. Under Robolectric the AMap location SDK gets no answer from the device,
   * so the test plays the device and hands the fix to the listener the screen gave the SDK.
   */
  private static void locate(NearbyInfoActivity nearby, String city, double... point)
      throws Exception {
    AMapLocation fix = new AMapLocation("gps");
    // Only exactly two values count as a point; a call with none, as open(index, button, null)
    // makes, or with any other count, gives a failed fix with no city or coordinates set.
    if (point.length == 2) {
      fix.setCity(city);
      fix.setLatitude(point[0]);
      fix.setLongitude(point[1]);
    } else {
      fix.setErrorCode(12);
    }
    // The listener is read by its field name, so renaming mAMapLocationListener in
    // NearbyInfoActivity makes this throw NoSuchFieldException.
    Field field = NearbyInfoActivity.class.getDeclaredField("mAMapLocationListener");
    field.setAccessible(true);
    ((AMapLocationListener) field.get(nearby)).onLocationChanged(fix);
  }

  /** Taps a nearby button of the home tab; the screen it opens, once its search has answered. */
  private static NearbyInfoActivity open(IndexActivity index, int button, String city,
      double... point) throws Exception {
    click(index, button);
    NearbyInfoActivity nearby = (NearbyInfoActivity) follow(index);
    locate(nearby, city, point);
    RecyclerView list = nearby.findViewById(R.id.recyclerView);
    // Waiting for either rows or the list_null view lets one helper serve both a filled list and
    // an empty one, as withNothingOfTheKindNearbyTheListSaysSo needs.
    waitUntil("the places", () -> list.getAdapter().getItemCount() > 0
        || nearby.findViewById(R.id.list_null).getVisibility() == View.VISIBLE);
    return nearby;
  }

  @Test
  public void aButtonListsPlacesOfItsKindNearTheUserAndARowDrawsTheRoute() throws Exception {
    NearbyInfoActivity nearby = open(startApp(), R.id.ll_index_nearby_warehouse, "南京市",
        32.04, 118.79);
    assertEquals("仓库", nearby.getIntent().getStringExtra("name"));
    assertEquals("仓库", text(nearby, R.id.tv_title));
    RecyclerView list = nearby.findViewById(R.id.recyclerView);
    // Rows come in order of rising distance, from 800米 up to 15公里, each as title, address and
    // distance.
    assertEquals(Arrays.asList(
        Arrays.asList("秦淮区仓库", "江苏省南京市秦淮区", "800米"),
        Arrays.asList("玄武区仓库", "江苏省南京市玄武区", "1.4公里"),
        Arrays.asList("鼓楼区仓库", "江苏省南京市鼓楼区", "3.5公里"),
        Arrays.asList("雨花台区仓库", "江苏省南京市雨花台区", "5.5公里"),
        Arrays.asList("建邺区仓库", "江苏省南京市建邺区", "6.8公里"),
        Arrays.asList("江宁区仓库", "江苏省南京市江宁区", "10公里"),
        Arrays.asList("栖霞区仓库", "江苏省南京市栖霞区", "12公里"),
        Arrays.asList("浦口区仓库", "江苏省南京市浦口区", "15公里")), rowTexts(list));
    assertEquals(View.GONE, nearby.findViewById(R.id.list_null).getVisibility());

    // The recorder must be hooked before the row is tapped, or the polyline it draws is not
    // caught.
    List<List<LatLng>> lines = recordLines(((MapView) nearby.findViewById(R.id.map)).getMap());
    // Row 1 is 玄武区仓库; its route runs from the fix at 32.04, 118.79 to 32.0507, 118.7979.
    click(boundRow(list, 1), R.id.ll_nearby_item);
    assertEquals(1, lines.size());
    List<LatLng> line = lines.get(0);
    assertEquals(new LatLng(32.04, 118.79), line.get(0));
    assertEquals(new LatLng(32.0507, 118.7979), line.get(line.size() - 1));

    // Another row draws the route to its place.
    click(boundRow(list, 0), R.id.ll_nearby_item);
    // The recorded list keeps growing: the second tap adds a second line rather than replacing the
    // first.
    assertEquals(2, lines.size());
    assertEquals(new LatLng(32.0339, 118.7946), lines.get(1).get(lines.get(1).size() - 1));
  }

  @Test
  public void everyButtonOpensItsKindAndWithoutAFixTheSearchIsAroundShanghai() throws Exception {
    // One home screen serves all six buttons; each opened screen is finished at the bottom of the
    // loop before the next button is tapped.
    IndexActivity index = startApp();
    // buttons and names are paired by index, so a new button needs its name at the same position.
    int[] buttons = {R.id.ll_index_nearby_warehouse, R.id.ll_index_nearby_Industrialpark,
        R.id.ll_index_nearby_logisticspark, R.id.ll_index_nearby_park, R.id.ll_index_nearbyfood,
        R.id.ll_index_nearbyhome};
    String[] names = {"仓库", "工业园", "物流公司", "停车场", "餐饮", "住宿"};
    for (int i = 0; i < buttons.length; i++) {
      NearbyInfoActivity nearby = open(index, buttons[i], null);
      assertEquals(names[i], nearby.getIntent().getStringExtra("name"));
      assertEquals(names[i], text(nearby, R.id.tv_title));
      List<List<String>> rows = rowTexts(nearby.findViewById(R.id.recyclerView));
      // With no fix, the first row for every kind is its 黄浦区 place at 1.0公里.
      assertEquals(Arrays.asList("黄浦区" + names[i], "上海市黄浦区", "1.0公里"), rows.get(0));
      for (List<String> row : rows) {
        // The row title is the failure message, so a wrong row is named when the check fails.
        assertTrue(row.get(0), row.get(0).endsWith(names[i]) && row.get(1).startsWith("上海市"));
      }
      nearby.finish();
    }
  }

  @Test
  public void withNothingOfTheKindNearbyTheListSaysSo() throws Exception {
    // A fix in 乌鲁木齐市 with the food button has no places of that kind, so the empty state is
    // expected.
    NearbyInfoActivity nearby = open(startApp(), R.id.ll_index_nearbyfood, "乌鲁木齐市",
        43.83, 87.62);
    assertEquals(0, ((RecyclerView) nearby.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    assertEquals(View.VISIBLE, nearby.findViewById(R.id.list_null).getVisibility());
    assertEquals("暂无数据", text(nearby, R.id.list_null));
  }
}
