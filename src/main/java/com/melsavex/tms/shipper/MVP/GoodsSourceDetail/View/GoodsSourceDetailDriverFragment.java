/*
 * listData is a single list shared with the adapter. setData mutates it in place and notifies the
 * adapter when one exists, and a page that arrives before the view is made is shown when initView
 * builds the adapter. loaded records that a reply has come, which decides whether an empty list
 * shows the placeholder. Taps on a row either post a follow event, dial the driver or open the
 * driver detail screen.
 */
package com.melsavex.tms.shipper.MVP.GoodsSourceDetail.View;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evtevia.MyCommonAdapter;
import com.evtevia.MyCommonHolder;
import com.melsavex.tms.shipper.BaseClass.BaseFragment;
import com.melsavex.tms.shipper.MVP.ChooserDiverDetail.View.ChooserDiverDetailActivity;
import com.melsavex.tms.shipper.MVP.GoodsSourceDetail.Model.Event.IsLikeEventBus;
import com.melsavex.tms.shipper.MVP.GoodsSourceDetail.Model.GoodsSourceDetailDriverResponse;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.Utils.Util;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The drivers interested in a goods source, shown in GoodsSourceDetailActivity's pager. The
 * activity loads the pages and hands them to setData; tapping the star posts IsLikeEventBus so the
 * activity follows that driver.
 */
public class GoodsSourceDetailDriverFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private View list_null;
    /**
     * The adapter reads this same object, so it must be cleared and refilled, never replaced.
     */
    private List<GoodsSourceDetailDriverResponse> listData = new ArrayList<>();
    private MyCommonAdapter<GoodsSourceDetailDriverResponse> myCommonAdapter;
    /**
     * Stays false until the first setData, so the empty list shown before any reply hides the
     * placeholder.
     */
    private boolean loaded = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.goodssourcedetaildriver, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        list_null = view.findViewById(R.id.list_null);
        initView();
        return view;
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is handed listData itself, so later changes need only notifyDataSetChanged.
        myCommonAdapter = new MyCommonAdapter<GoodsSourceDetailDriverResponse>(listData, getContext(), R.layout.maturingcaritem) {
            @Override
            public void bindHolder(MyCommonHolder holder, GoodsSourceDetailDriverResponse t, int position) {
                ImageView ivNofollow = holder.getView(R.id.iv_nofollow);
                ImageView ivCarCall = holder.getView(R.id.iv_car_call);
                // The list reports no online state.
                holder.getView(R.id.iv_diveroline).setVisibility(View.GONE);
                holder.setText(R.id.tv_maturing_name, TextUtils.isEmpty(t.getName()) ? "" : t.getName());
                // Plate, then car type and length, as in the other car lists.
                String carInfo = "";
                // For example, code "A12345", type "厢式" and length "9.6米" give "A12345 厢式9.6米".
                // Without a code, "车牌暂无 " is shown even when type or length exist.
                if (!TextUtils.isEmpty(t.getCarCode())) {
                    carInfo += t.getCarCode() + " ";
                    if (!TextUtils.isEmpty(t.getCarType())) {
                        carInfo += t.getCarType();
                    }
                    if (!TextUtils.isEmpty(t.getCarLong())) {
                        carInfo += t.getCarLong();
                    }
                } else {
                    carInfo += "车牌暂无 ";
                }
                holder.setText(R.id.tv_maturing_license, carInfo);
                // An empty count shows as 0.
                holder.setText(R.id.tv_maturing_count, "交易次数 " + (TextUtils.isEmpty(t.getTransactionCount()) ? "0" : t.getTransactionCount()) + "次");
                holder.setText(R.id.tv_maturing_address, TextUtils.isEmpty(t.getAddress()) ? "地址:暂无" : t.getAddress());
                // isLike "1" is already followed: the star is filled and does nothing.
                if ("1".equals(t.getIsLike())) {
                    ivNofollow.setBackgroundResource(R.drawable.car_start);
                    // Clearing the listener matters because holders are reused, and a recycled row
                    // would otherwise keep the previous driver's follow action.
                    ivNofollow.setOnClickListener(null);
                } else {
                    ivNofollow.setBackgroundResource(R.drawable.car_e_start);
                    ivNofollow.setOnClickListener(v -> EventBus.getDefault().post(new IsLikeEventBus(0, t.getCarId(), t.getDriverId())));
                }
                // Each bind replaces the call and row listeners, so a reused holder always acts on
                // its current driver.
                ivCarCall.setOnClickListener(v -> Util.Call(getContext(), t.getPhone()));
                // Opens the driver detail with name, phone, plate and id; no auditStatus is sent
                // from the list.
                holder.getView(R.id.ll_windows).setOnClickListener(v -> {
                    Map<String, String> map = new HashMap<>();
                    map.put("diverName", t.getName());
                    map.put("diverPhone", t.getPhone());
                    map.put("diverCarLawId", t.getCarCode());
                    map.put("diverId", t.getDriverId());
                    intent(ChooserDiverDetailActivity.class, map);
                });
            }
        };
        recyclerView.setAdapter(myCommonAdapter);
        // The placeholder shows only once a reply has come back empty.
        list_null.setVisibility(loaded && listData.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * A first page replaces the rows, a later page is appended. A page that arrives before the
     * view exists is kept and shown when the view is made.
     */
    public void setData(List<GoodsSourceDetailDriverResponse> list, boolean isLoadMore) {
        // A first page clears the old rows even when the new list is null, leaving an empty list.
        if (!isLoadMore) {
            listData.clear();
        }
        if (list != null) {
            listData.addAll(list);
        }
        loaded = true;
        // A null adapter means the view is not made yet; the rows stay in listData for initView.
        if (myCommonAdapter != null) {
            myCommonAdapter.notifyDataSetChanged();
            // The placeholder follows the combined rows, so an empty later page does not show it
            // over earlier rows.
            list_null.setVisibility(listData.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
