/*
 * Shows the user's goods sources as a paged, pull-to-refresh list, where each row can be opened,
 * re-published, shared, used to call a phone number, or cancelled. Data moves only through
 * EventBus. The fragment posts IndexEvent(4, page, rows, flag), and a GoodsSourceNoCarrierEvent
 * comes back with a page of rows, or a FailPubEvent of type 1 comes back on failure. The fields
 * fresh, page and isLoadMore are shared between the request side and the reply handlers, and they
 * decide whether a reply replaces or extends the list. Cancelling is two steps: a row stores its
 * index in position and posts CancleCountEvent, and the CancleCount2Event reply then reads the row
 * at that index. Registration happens in initView and unregistration in onDestroyView, so the
 * reply handlers only run while the view exists.
 */
package com.melsavex.tms.shipper.MVP.Main.View.Fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evtevia.MyCommonAdapter;
import com.evtevia.MyCommonHolder;
import com.evtevia.Util.Utils;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.melsavex.tms.shipper.BaseClass.BaseFragment;
import com.melsavex.tms.shipper.MVP.GoodsSourceCancel.View.GoodsSourceCancelActivity;
import com.melsavex.tms.shipper.MVP.GoodsSourceDetail.View.GoodsSourceDetailActivity;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.CancleCount2Event;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.CancleCountEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.FailPubEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.GoodsSourceHistoryEventBus;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.GoodsSourceNoCarrierEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.IndexEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.RefreshEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Responses.GoodsSourcePubIngReponse;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.Utils.SharedPreferencesUtil;
import com.melsavex.tms.shipper.Utils.Util;
import com.melsavex.tms.shipper.VUtils.VUtils;
import com.zhy.autolayout.AutoFrameLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsSourceNoCarrierFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.list_null)
    LinearLayout list_null;
    @BindView(R.id.rl_windows)
    RelativeLayout rl_windows;
    private Unbinder unbinder;
    /**
     * Mode of the request in flight, read by both reply handlers. 0 means replace the list, 1
     * means append to it, and -1 is the initial value, which the success handler also treats as a
     * replace but without ending the refresh animation.
     */
    private int fresh = -1;//0刷新，1加载
    /**
     * One-based page number sent in IndexEvent. Load-more raises it before asking, and a failed
     * load-more lowers it again.
     */
    private int page;
    /**
     * Page size taken from VUtils.count. It is set in initView and again in setUserVisibleHint, so
     * each request carries it whichever of the two runs first.
     */
    private int rows;
    /**
     * Rows currently shown, handed to the adapter by setData. It is null until the first reply
     * arrives, and position indexes into it.
     */
    private List<GoodsSourcePubIngReponse> goodsSourcePubHistoryReponse;
    private MyCommonAdapter myCommonAdapter;
    /**
     * Becomes false once a reply holds fewer than VUtils.count rows. For example, with a count of
     * 10, a reply of 7 rows ends paging until the next refresh sets it back to true.
     */
    private boolean isLoadMore = true;
    PopupWindow mPopWindow;
    /**
     * Index of the row whose cancel button was last pressed. setCancleCount2 reads it when the
     * reply event arrives.
     */
    int position;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.goodssourcepublishing, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView registers for events and loads page, rows and userName before the listener and
        // adapter below can trigger anything.
        initView();

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging,
                                       float percent, int offset,
                                       int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down jumps back to the top, re-enables paging and requests page 1 in
                // replace mode. The last IndexEvent argument is false here, while refresh() and
                // the other reload paths pass true.
                recyclerView.scrollToPosition(0);
                isLoadMore = true;
                fresh = 0;
                page = 1;
                EventBus.getDefault().post(new IndexEvent(4, page, rows, false));
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // When no further page exists, the footer is closed straight away, so no request
                // is sent and page is not advanced.
                if (!isLoadMore) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                fresh = 1;
                // The page is advanced before the request is sent. If the request fails,
                // goodsSourcePubIngFEventBus decrements it, so a retry asks for the same page
                // again (2 goes to 3, fails, and is back to 2).
                page++;
                EventBus.getDefault().post(new IndexEvent(4, page, rows, false));
            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is created with the list as it stands, which is null on first creation. Each
        // reply later passes the current list through setData.
        myCommonAdapter = new MyCommonAdapter<GoodsSourcePubIngReponse>(goodsSourcePubHistoryReponse, getContext(),
                R.layout.goodssourcehistoryitem) {
            @Override
            public void bindHolder(MyCommonHolder holder, GoodsSourcePubIngReponse goodsSourceReponse, int i) {
                Button cancel = holder.getView(R.id.btn_sourcegoods_cancel);
                Button top = holder.getView(R.id.btn_sourcegoods_settop);
                Button share = holder.getView(R.id.btn_sourcegoods_wechat);
                AutoFrameLayout allHistory = holder.getView(R.id.all_goodssourcehistory);
                Button againpub = holder.getView(R.id.btn_sourcegoods_action);
                cancel.setVisibility(View.VISIBLE);
                // Task status 1 together with task flag 4 turns the cancel button into a grey
                // "pending confirmation" label. The click handler below ignores taps in that same
                // state.
                if (goodsSourceReponse.getTaskStatus() == 1 && goodsSourceReponse.getTaskFlag() == 4) {
                    cancel.setText("待确认");
                    cancel.setBackgroundResource(R.drawable.btn_gray_style);
                } else {
                    cancel.setText("取消");
                    cancel.setBackgroundResource(R.color.orange);
                }
                top.setVisibility(View.VISIBLE);
                share.setVisibility(View.VISIBLE);
                top.setText("联系司机");
                holder.setText(R.id.tv_goodssource_supplygoodsid, "货源单号 " + goodsSourceReponse.getSupplyGoodsId());
                // The published time is split on the space, and only hours and minutes of the time
                // part are kept. For example, a time part of "08:30:15" becomes "08:30", shown
                // after the date part.
                String tiem = goodsSourceReponse.getPublishedTime().split(" ")[1];
                if (!TextUtils.isEmpty(tiem)) {
                    tiem = tiem.split(":")[0] + ":" + tiem.split(":")[1];
                    holder.setText(R.id.tv_goodssource_time, goodsSourceReponse.getPublishedTime().split(" ")[0] + " " + tiem);
                }
                String clothInfo = "";
                if (!TextUtils.isEmpty(goodsSourceReponse.getGoodsName())) {
                    clothInfo += goodsSourceReponse.getGoodsName();
                    // A name that begins with a comma loses both its first and its last character.
                    // For example, ",cloth," becomes "cloth".
                    if (clothInfo.substring(0, 1).equals(",")) {
                        clothInfo = clothInfo.substring(1, clothInfo.length() - 1);
                    }
                }
                // Weight, volume and count are each added with their unit only when the value is
                // non-empty and parses to a nonzero number. For example, "2.5" adds " 2.5吨", while
                // "0" adds nothing.
                if (!TextUtils.isEmpty(goodsSourceReponse.getGoodsTotalWeight()) && Double.valueOf(goodsSourceReponse.getGoodsTotalWeight()) != 0) {
                    clothInfo += " " + goodsSourceReponse.getGoodsTotalWeight() + "吨";
                }
                if (!TextUtils.isEmpty(goodsSourceReponse.getGoodsTotalVolume()) && Double.valueOf(goodsSourceReponse.getGoodsTotalVolume()) != 0) {
                    clothInfo += " " + goodsSourceReponse.getGoodsTotalVolume() + "方";
                }
                if (!TextUtils.isEmpty(goodsSourceReponse.getGoodsTotalNumber()) && Double.valueOf(goodsSourceReponse.getGoodsTotalNumber()) != 0) {
                    clothInfo += " " + goodsSourceReponse.getGoodsTotalNumber() + "件";
                }
                String startsite = goodsSourceReponse.getStartSite();
                String endsite = goodsSourceReponse.getEndSite();
                if (!TextUtils.isEmpty(startsite)) {
                    holder.setText(R.id.tv_start_city, startsite);
                    // Sites are stored as parts split by "/". "A/A/C" is shown as "A/C" and
                    // "A/B/C" as "A/B". Two parts are shown as they are, and any other number of
                    // parts leaves the full string set just above.
                    if (startsite.split("/").length == 3) {
                        if (startsite.split("/")[0].equals(startsite.split("/")[1])) {
                            holder.setText(R.id.tv_start_city, startsite.split("/")[0] + "/" + startsite.split("/")[2]);
                        } else {
                            holder.setText(R.id.tv_start_city, startsite.split("/")[0] + "/" + startsite.split("/")[1]);
                        }
                    } else if (startsite.split("/").length == 2) {
                        holder.setText(R.id.tv_start_city, startsite.split("/")[0] + "/" + startsite.split("/")[1]);
                    }
                }
                if (!TextUtils.isEmpty(endsite)) {
                    holder.setText(R.id.tv_end_city, endsite);
                    if (endsite.split("/").length == 3) {
                        if (endsite.split("/")[0].equals(endsite.split("/")[1])) {
                            holder.setText(R.id.tv_end_city, endsite.split("/")[0] + "/" + endsite.split("/")[2]);
                        } else {
                            holder.setText(R.id.tv_end_city, endsite.split("/")[0] + "/" + endsite.split("/")[1]);
                        }
                    } else if (endsite.split("/").length == 2) {
                        holder.setText(R.id.tv_end_city, endsite.split("/")[0] + "/" + endsite.split("/")[1]);
                    }
                }

                holder.setText(R.id.tv_goodssource_state, goodsSourceReponse.getHistoryStatus());
                String carInfo = "";
                // Besides empty values, the literal text "null" is skipped, so it never reaches
                // the car info line.
                if (!TextUtils.isEmpty(goodsSourceReponse.getVehicleCarLength()) && !goodsSourceReponse.getVehicleCarLength().equals("null")) {
                    carInfo = carInfo + goodsSourceReponse.getVehicleCarLength();
                }
                if (!TextUtils.isEmpty(goodsSourceReponse.getVehicleCarType()) && !goodsSourceReponse.getVehicleCarType().equals("null")) {
                    carInfo = carInfo + " " + goodsSourceReponse.getVehicleCarType();
                }
                holder.setText(R.id.tv_sourcegoods_car_info, carInfo);
                holder.setText(R.id.tv_sourcegoods_cloth, clothInfo);
                String onTimeText = "";
                String pickGoodsDateStart = goodsSourceReponse.getPickGoodsDateStart();
                if (!TextUtils.isEmpty(pickGoodsDateStart)) {
                    // The pickup start time is checked for "6:00", then "12:00", then "18:00",
                    // giving morning, afternoon or evening. Any other value, and an empty one,
                    // counts as all day.
                    if (pickGoodsDateStart.contains("6:00")) {
                        onTimeText = "上午";
                    } else if (pickGoodsDateStart.contains("12:00")) {
                        onTimeText = "下午";
                    } else if (pickGoodsDateStart.contains("18:00")) {
                        onTimeText = "晚上";
                    } else {
                        onTimeText = "全天";
                    }
                } else {
                    onTimeText = "全天";
                }
                // Only the date part of the pickup date, before the first space, is shown,
                // followed by the time-of-day label.
                holder.setText(R.id.tv_sourcegoods_loading, "装车时间 " + goodsSourceReponse.getPickGoodsDate().split(" ")[0] + " " + onTimeText);
                allHistory.setOnClickListener(
                        v -> {
                            // Tapping the whole row opens the detail screen with type 1 and this
                            // row's id.
                            Intent intent = new Intent(getContext(), GoodsSourceDetailActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("id", goodsSourceReponse.getId());
                            getContext().startActivity(intent);
                        }
                );

                againpub.setOnClickListener(v ->
                        {
                            // Re-publish does not act here. It posts the row id in a
                            // GoodsSourceHistoryEventBus for another subscriber to handle.
                            EventBus.getDefault().post(new GoodsSourceHistoryEventBus(goodsSourceReponse.getId()));
                        }
                );
                share.setOnClickListener(v -> {
                    View contentView = LayoutInflater.from(getActivity()).inflate(
                            R.layout.popupwindowshare, null);
                    // A new popup is built on each share tap, so mPopWindow always refers to the
                    // most recently opened one.
                    mPopWindow = new PopupWindow(contentView,
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

                    mPopWindow.setContentView(contentView);
                    mPopWindow.setBackgroundDrawable(new BitmapDrawable());
                    mPopWindow.setOutsideTouchable(false);

                    ImageView wechat = contentView.findViewById(R.id.iv_weixin);
                    ImageView wechatFriend = contentView.findViewById(R.id.iv_weixin_pengyou);
                    wechat.setOnClickListener(v1 -> {
                        // Both share targets pass the row's id, its start and end sites, and the
                        // userName read in initView, then close the popup.
                        showShare(SHARE_MEDIA.WEIXIN, goodsSourceReponse.getId(), goodsSourceReponse.getStartSite(), goodsSourceReponse.getEndSite(), userName);
                        mPopWindow.dismiss();
                    });
                    wechatFriend.setOnClickListener(v1 -> {
                        showShare(SHARE_MEDIA.WEIXIN_CIRCLE, goodsSourceReponse.getId(), goodsSourceReponse.getStartSite(), goodsSourceReponse.getEndSite(), userName);
                        mPopWindow.dismiss();
                    });
                    contentView.findViewById(R.id.iv_close).setOnClickListener(v1 -> mPopWindow.dismiss());
                    mPopWindow.setAnimationStyle(R.style.dialogWindowAnim);
                    // The activity background is dimmed to 0.7 while the popup is shown. The
                    // dismiss listener restores it to 1 on every way of closing, including the
                    // close icon and both share taps.
                    Utils.backgroundAlpha(getActivity(), 0.7f);
                    mPopWindow.setOnDismissListener(() -> {
                        Utils.backgroundAlpha(getActivity(), 1f);
                    });
                    mPopWindow.showAtLocation(rl_windows, Gravity.BOTTOM, 0, 0);

                });
                top.setOnClickListener(v -> {
                    // Util.Call receives the phone number stored on the row.
                    Util.Call(getContext(), goodsSourceReponse.getPhone());
                });

                // position is stored before the event is posted, so the reply handler reads this
                // row. Status 0 sends a type-0 event, and any other status sends type 1 with the
                // task id.
                cancel.setOnClickListener(v -> {
                    if (goodsSourceReponse.getTaskStatus() == 1 && goodsSourceReponse.getTaskFlag() == 4) {
                        return;
                    }
                    if (goodsSourceReponse.getTaskStatus() == 0) {
                        position = i;
                        EventBus.getDefault().post(new CancleCountEvent(0));
                    } else {
                        position = i;
                        EventBus.getDefault().post(new CancleCountEvent(1, goodsSourceReponse.getTaskId()));
                    }
                });
            }
        };
        recyclerView.setAdapter(myCommonAdapter);
    }

    /**
     * Reloads page 1 in replace mode without scrolling to the top, and posts true as the last
     * IndexEvent argument.
     */
    public void refresh() {
        isLoadMore = true;
        fresh = 0;
        page = 1;
        EventBus.getDefault().post(new IndexEvent(4, page, rows, true));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in initView. Without it, reply events would reach views that
        // have already been unbound.
        EventBus.getDefault().unregister(this);
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible to the user, paging is reset and page 1 is
        // requested again in replace mode.
        if (getUserVisibleHint()) {
            isLoadMore = true;
            fresh = 0;
            page = 1;
            rows = VUtils.count;
            EventBus.getDefault().post(new IndexEvent(4, page, rows, true));
        }
    }

    String userName;

    private void initView() {
        // The user name is read once here, and the share actions send it along with each row.
        userName = SharedPreferencesUtil.getSP(getContext(), "name");
        page = 1;
        rows = VUtils.count;
        // Registration must happen before any request is posted, or the reply events would find no
        // subscriber.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCancleCount2(CancleCount2Event cancleCount2Event) {
        // Type 0 opens the cancel screen with goodsState "2" only when the count is above zero,
        // and passes that count along. Otherwise it shows a toast saying cancelling is blocked
        // after three times. Any other type opens the screen with goodsState "3" and no count.
        // Both branches copy the row fields of the item at position.
        if (cancleCount2Event.getType() == 0) {
            if (cancleCount2Event.getCount() > 0) {
                Map<String, String> map = new HashMap<>();
                map.put("SupplyGoodsId", goodsSourcePubHistoryReponse.get(position).getSupplyGoodsId());
                map.put("id", goodsSourcePubHistoryReponse.get(position).getId());
                map.put("time", goodsSourcePubHistoryReponse.get(position).getPublishedTime());
                map.put("startsite", goodsSourcePubHistoryReponse.get(position).getStartSite());
                map.put("endsite", goodsSourcePubHistoryReponse.get(position).getEndSite());
                map.put("startaddress", goodsSourcePubHistoryReponse.get(position).getStartAddress());
                map.put("endaddress", goodsSourcePubHistoryReponse.get(position).getEndAddress());
                map.put("taskId", goodsSourcePubHistoryReponse.get(position).getTaskId());
                map.put("type", "1");
                map.put("goodsState", "2");
                map.put("count", String.valueOf(cancleCount2Event.getCount()));
                intent(GoodsSourceCancelActivity.class, map);
            } else {
                toast("超过三次，禁止取消");
            }
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("SupplyGoodsId", goodsSourcePubHistoryReponse.get(position).getSupplyGoodsId());
            map.put("id", goodsSourcePubHistoryReponse.get(position).getId());
            map.put("time", goodsSourcePubHistoryReponse.get(position).getPublishedTime());
            map.put("startsite", goodsSourcePubHistoryReponse.get(position).getStartSite());
            map.put("endsite", goodsSourcePubHistoryReponse.get(position).getEndSite());
            map.put("startaddress", goodsSourcePubHistoryReponse.get(position).getStartAddress());
            map.put("endaddress", goodsSourcePubHistoryReponse.get(position).getEndAddress());
            map.put("taskId", goodsSourcePubHistoryReponse.get(position).getTaskId());
            map.put("type", "1");
            map.put("goodsState", "3");
            intent(GoodsSourceCancelActivity.class, map);
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goodsSourcePubIngSEventBus(RefreshEvent refreshEvent) {
        // Only refresh types 2 and 3 cause a reload of page 1 in this fragment.
        if (refreshEvent.getType() == 2 || refreshEvent.getType() == 3) {
            isLoadMore = true;
            fresh = 0;
            page = 1;
            EventBus.getDefault().post(new IndexEvent(4, page, rows, true));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goodsSourcePubNoCarrierEventBus(GoodsSourceNoCarrierEvent goodsSourceNoCarrierEvent) {
        // In refresh mode, the received page replaces the list. In load-more mode it is appended,
        // and it becomes the list when none exists yet. With fresh still at -1 it replaces the
        // list without finishing any animation.
        if (fresh == 0) {
            refreshLayout.finishRefresh();
            goodsSourcePubHistoryReponse = goodsSourceNoCarrierEvent.getGoodsSourceReponse().getData();
            // A page shorter than VUtils.count means there is nothing left to load.
            if (goodsSourcePubHistoryReponse.size() < VUtils.count) {
                isLoadMore = false;
            }
        } else if (fresh == 1) {
            refreshLayout.finishLoadMore();
            List<GoodsSourcePubIngReponse> temp = goodsSourceNoCarrierEvent.getGoodsSourceReponse().getData();
            if (temp.size() < VUtils.count) {
                isLoadMore = false;
            }
            if (goodsSourcePubHistoryReponse == null) {
                goodsSourcePubHistoryReponse = temp;
            } else {
                goodsSourcePubHistoryReponse.addAll(temp);
            }
        } else {
            goodsSourcePubHistoryReponse = goodsSourceNoCarrierEvent.getGoodsSourceReponse().getData();
            if (goodsSourcePubHistoryReponse.size() < VUtils.count) {
                isLoadMore = false;
            }
        }
        // The empty-view placeholder is shown when the list is null or holds no rows, and it is
        // hidden otherwise.
        if (goodsSourcePubHistoryReponse == null || goodsSourcePubHistoryReponse.size() == 0) {
            list_null.setVisibility(View.VISIBLE);
        } else {
            list_null.setVisibility(View.GONE);
        }
        myCommonAdapter.setData(goodsSourcePubHistoryReponse);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goodsSourcePubIngFEventBus(FailPubEvent goodsSourcePubIngFEvent) {
        // Only failure type 1 is handled here. The empty view is updated, and the active animation
        // is finished with false. A failed load-more also moves page back by one, so the next
        // attempt asks for the same page.
        if (goodsSourcePubIngFEvent.getType() == 1) {
            if (goodsSourcePubHistoryReponse == null || goodsSourcePubHistoryReponse.size() == 0) {
                list_null.setVisibility(View.VISIBLE);
            } else {
                list_null.setVisibility(View.GONE);
            }
            if (fresh == 0) {
                refreshLayout.finishRefresh(false);
            } else if (fresh == 1) {
                page--;
                refreshLayout.finishLoadMore(false);
            }

        }
    }

}
