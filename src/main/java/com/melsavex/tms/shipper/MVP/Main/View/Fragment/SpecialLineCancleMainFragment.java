/*
 * Shows a paged, pull-to-refresh list of special-line orders whose data arrives over EventBus
 * instead of from direct calls. Refresh, load-more, setSetOutData and a type-3
 * RefreshSpecialLineEvent each post an IndexSpecialLineOpenEvent carrying the current start,
 * endList and page. The reply comes back as SpecialLineCancelReturnEevent or
 * SpecialLineCancelFailEvent, and the shared page field decides whether a reply replaces the rows
 * or extends them. The fragment registers with EventBus in initView, after the views are bound,
 * and unregisters in onDestroyView. Each row opens a detail screen when tapped, and its button
 * opens an order screen with that row's item.
 */
package com.melsavex.tms.shipper.MVP.Main.View.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evtevia.MyCommonAdapter;
import com.evtevia.MyCommonHolder;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.melsavex.tms.shipper.BaseClass.BaseFragment;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.IndexSpecialLineOpenEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.IsShowTabEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.RefreshSpecialLineEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.SpecialLineCancelFailEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.SpecialLineCancelReturnEevent;
import com.melsavex.tms.shipper.MVP.Main.Model.Responses.OrderSpecialLineQuerylResponse;
import com.melsavex.tms.shipper.MVP.Main.Model.Responses.SpecialLineQueryGoods;
import com.melsavex.tms.shipper.MVP.MyOrderSpecialLine.View.MyOrderSpecialLineActivity;
import com.melsavex.tms.shipper.MVP.SpecialLineDetail.View.SpecialLineDetailActivity;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.VUtils.VUtils;
import com.zhy.autolayout.AutoFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的专线页面---已关闭
 */

public class SpecialLineCancleMainFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.list_null)
    LinearLayout list_null;
    private MyCommonAdapter myCommonAdapter;

    private Unbinder bind;
    /**
     * Rows currently shown. This is null until the first reply arrives, is replaced on page 1 and
     * is appended to on later pages.
     */
    private List<OrderSpecialLineQuerylResponse> list;

    /**
     * The 1-based page of the last request. It is raised before a load-more and lowered again if
     * that load-more fails.
     */
    private int page = 1;
    /**
     * Filter values from the last setSetOutData call. They are re-sent unchanged with every
     * request and stay null until that call.
     */
    private String start;
    private List<String> endList;

    public SpecialLineCancleMainFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.speciallinecanclemain, container, false);
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Publishes 0 when this fragment becomes hidden and 1 when it is shown, so subscribers can
        // follow its visibility.
        if (hidden) {//隐藏了
            EventBus.getDefault().post(new IsShowTabEvent(0));
        } else {//展示了
            EventBus.getDefault().post(new IsShowTabEvent(1));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView. initView runs each time the view is created,
        // and EventBus throws if a subscriber registers twice, so skipping this would break a
        // recreated view.
        EventBus.getDefault().unregister(this);
        if (bind != null) {
            bind.unbind();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void initView() {
        // Registering here means the reply handlers below can only fire after the ButterKnife
        // fields they touch are bound.
        EventBus.getDefault().register(this);


        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh resets the scroll position, clears the no-more-data flag so load-more
                // works again, and goes back to page 1.
                recyclerView.scrollToPosition(0);
                refreshLayout.setNoMoreData(false);
                page = 1;
                // Refresh and load-more pass false as the last argument. setSetOutData and the
                // type-3 reload pass true.
                EventBus.getDefault().post(new IndexSpecialLineOpenEvent(start, endList, "zzf", page, false));
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request so the reply handler sees the page that
                // was requested. The failure handler lowers it, so the next load-more asks for the
                // same page again.
                page = page + 1;
                EventBus.getDefault().post(new IndexSpecialLineOpenEvent(start, endList, "zzf", page, false));
            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter may be built while list is still null. Rows reach it later through setData
        // in the reply handler.
        myCommonAdapter = new MyCommonAdapter<OrderSpecialLineQuerylResponse>(list, getContext(), R.layout.speciallinemainlistitem) {
            @Override
            public void bindHolder(MyCommonHolder holder, OrderSpecialLineQuerylResponse item, int position) {
                List<SpecialLineQueryGoods> goodsModel = item.getGoodsModel();
                String other;
                String manyGoods = "";

                String sendSite = item.getSendSite();
                String recvSite = item.getRecvSite();

                // shipDateStr is split on a space, and the part after the first space is taken as
                // the time. That time is cut down to hours and minutes below.
                String timeHHmei = item.getShipDateStr().split(" ")[1];

                // The multi-goods suffix is only attached after the piece count. If the count is
                // empty or zero, the suffix does not appear.
                if (goodsModel.size() > 1) {
                    manyGoods = " (多种货品)";
                } else {
                    manyGoods = "";
                }
                AutoFrameLayout all_specaillinemain = holder.getView(R.id.all_specaillinemain);
                Button btn_speciallinemain_cancel = holder.getView(R.id.btn_speciallinemain_cancel);
                // The label and colour are set again on every bind, so each row shows the same
                // button.
                btn_speciallinemain_cancel.setText("再来一单");
                btn_speciallinemain_cancel.setBackgroundResource(R.color.btn_blue);
                holder.setText(R.id.tv_goodssource_supplygoodsid, "专线单号:" + item.getShipId());
                //单个体积,重量或件数变化时 ,将值添加进去
                String changeSingleGoods = "";
                // The summary is built from the first goods entry only: its name, then weight in
                // KG, volume in 方 and count in 件. Each value is added only when it is non-empty
                // and parses to a non-zero number. Example: with two goods, weight "0", volume
                // "2.5" and number "3", the summary is "Name 2.5方 3件 (多种货品)".
                changeSingleGoods = goodsModel.get(0).getGoodsName() + " ";
                // Parsing to Double lets "0" and "0.0" both count as zero, while the text as
                // received is what gets displayed.
                if (!TextUtils.isEmpty(goodsModel.get(0).getGoodsWeight())) {//重量不为空
                    //double 类型用String接收判断
                    Double d = Double.valueOf(goodsModel.get(0).getGoodsWeight());
                    if (d != 0) {//重量≠0
                        //重量拼接
                        changeSingleGoods = changeSingleGoods + goodsModel.get(0).getGoodsWeight() + "KG ";
                    }
                }

                if (!TextUtils.isEmpty(goodsModel.get(0).getGoodsVolume())) {//体积不为空
                    //double 类型用String接收判断
                    Double d = Double.valueOf(goodsModel.get(0).getGoodsVolume());
                    if (d != 0) {//体积≠0
                        //体积拼接
                        changeSingleGoods = changeSingleGoods + goodsModel.get(0).getGoodsVolume() + "方" + " ";
                    }
                }
                if (!TextUtils.isEmpty(goodsModel.get(0).getGoodsNumber())) {//件数不为空
                    //double 类型用String接收判断
                    Double d = Double.valueOf(goodsModel.get(0).getGoodsNumber());
                    if (d != 0) {//件数≠0
                        //件数拼接
                        changeSingleGoods = changeSingleGoods + goodsModel.get(0).getGoodsNumber() + "件" + manyGoods;
                    }
                }

                holder.setText(R.id.tv_specialline_goods, changeSingleGoods);
                if (TextUtils.isEmpty(item.getRemark())) {//备注为空
                    other = "";
                } else {
                    other = item.getRemark();
                }

                // Only one cleanup applies, checked in order: a remark that is just ";" becomes 无,
                // otherwise one leading ";" is dropped, otherwise one trailing ";" is dropped.
                // Example: "a;" is shown as "a".
                if (!TextUtils.isEmpty(other)) {
                    //当备注只有 ; 时
                    if (other.equals(";")) {
                        other = "无";
                    } else if (other.startsWith(";")) {//当首字符为；
                        other = other.substring(1);
                    } else if (other.endsWith(";")) {//当末尾字符为；
                        other = other.substring(0, other.length() - 1);
                    }
                    holder.setText(R.id.tv_specialline_other, "其他要求:" + other);
                } else {
                    holder.setText(R.id.tv_specialline_other, "其他要求:暂无");
                }

                // The time is rebuilt from its first two colon-separated fields, so "D 08:30:15"
                // is displayed as "D 08:30".
                if (!TextUtils.isEmpty(timeHHmei)) {
                    String hourMinute = timeHHmei.split(":")[0] + ":" + timeHHmei.split(":")[1];
                    holder.setText(R.id.tv_specialline_time, item.getShipDateStr().split(" ")[0] + " " + hourMinute);
                }

                // The raw site is shown first, then it is shortened when it has two or three "/"
                // parts. With three parts whose first two are equal, the first and third are
                // shown, so "X/X/Y" becomes "X/Y". Otherwise the first two are shown, so "X/Y/Z"
                // becomes "X/Y". Any other part count keeps the raw text.
                if (!TextUtils.isEmpty(sendSite)) {
                    holder.setText(R.id.tv_start_city, sendSite);
                    if (sendSite.split("/").length == 3) {
                        if (sendSite.split("/")[0].equals(sendSite.split("/")[1])) {
                            holder.setText(R.id.tv_start_city, sendSite.split("/")[0] + "/" + sendSite.split("/")[2]);
                        } else {
                            holder.setText(R.id.tv_start_city, sendSite.split("/")[0] + "/" + sendSite.split("/")[1]);
                        }
                    } else if (sendSite.split("/").length == 2) {
                        holder.setText(R.id.tv_start_city, sendSite.split("/")[0] + "/" + sendSite.split("/")[1]);
                    }
                }
                // The receiving site is shortened by the same rule as the sending site.
                if (!TextUtils.isEmpty(recvSite)) {
                    holder.setText(R.id.tv_end_city, recvSite);
                    if (recvSite.split("/").length == 3) {
                        if (recvSite.split("/")[0].equals(recvSite.split("/")[1])) {
                            holder.setText(R.id.tv_end_city, recvSite.split("/")[0] + "/" + recvSite.split("/")[2]);
                        } else {
                            holder.setText(R.id.tv_end_city, recvSite.split("/")[0] + "/" + recvSite.split("/")[1]);
                        }
                    } else if (recvSite.split("/").length == 2) {
                        holder.setText(R.id.tv_end_city, recvSite.split("/")[0] + "/" + recvSite.split("/")[1]);
                    }
                }
                /*
                 * 去到专线详情页面
                 */
                all_specaillinemain.setOnClickListener(v -> {
                    // The detail screen receives the row item as a Serializable under the key
                    // "object".
                    Intent intent = new Intent(SpecialLineCancleMainFragment.this.getContext(), SpecialLineDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("object", item);
                    intent.putExtras(bundle);
                    startActivity(intent);
                });
                /*
                 * 再来一单
                 */
                btn_speciallinemain_cancel.setOnClickListener(v -> {
                    // The order screen receives the same item under the key "data".
                    Intent intent = new Intent(SpecialLineCancleMainFragment.this.getContext(), MyOrderSpecialLineActivity.class);
                    intent.putExtra("data", item);
                    startActivity(intent);
                });

            }
        };
        recyclerView.setAdapter(myCommonAdapter);
    }

    /**
     * Stores the filters, resets paging and requests page 1. refreshLayout must already be bound,
     * so this only works once the view has been created.
     */
    public void setSetOutData(String goodsFirstId, List<String> goodsSecondList) {
        start = goodsFirstId;
        endList = goodsSecondList;
        refreshLayout.setNoMoreData(false);
        page = 1;
        EventBus.getDefault().post(new IndexSpecialLineOpenEvent(start, endList, "zzf", page, true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void specialLineAlreadyCancelDataEventBus(SpecialLineCancelReturnEevent event) {
        // Whether the rows are replaced or extended depends on the page value at the moment the
        // reply arrives. Any reply shorter than VUtils.count turns off further load-more.
        List<OrderSpecialLineQuerylResponse> list1 = event.getList();
        if (page == 1) {
            // The list from the event is kept as is, not copied, so later pages are added into
            // that same list object.
            list = list1;
            refreshLayout.finishRefresh();
            if (list1.size() < VUtils.count) {
                refreshLayout.setNoMoreData(true);
            }
        } else {
            if (list == null) {
                list = list1;
            } else {
                list.addAll(list1);
            }
            refreshLayout.finishLoadMore();
            if (list1.size() < VUtils.count) {
                refreshLayout.setNoMoreData(true);
            }
        }
        // The empty placeholder follows the merged list, not just the latest page. A short or
        // empty later page still leaves earlier rows showing.
        if(list==null||list.size()==0) {
            list_null.setVisibility(View.VISIBLE);
        }else{
            list_null.setVisibility(View.GONE);
        }
        myCommonAdapter.setData(list);
    }

    /**
     * A failure leaves the current rows in place and only updates the placeholder and the refresh
     * state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void specialLineAlreadyOpenedFailEventBus(SpecialLineCancelFailEvent event) {
        if (list != null && list.size() != 0) {
            list_null.setVisibility(View.GONE);
        } else {
            list_null.setVisibility(View.VISIBLE);
        }
        if (page == 1) {
            refreshLayout.finishRefresh(false);
        } else {
            // Undoing the increment from onLoadMore makes the next load-more request the page that
            // failed.
            page = page - 1;
            refreshLayout.finishLoadMore(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void specialLineCancelEventBus(RefreshSpecialLineEvent event) {
        // Only type 3 is handled here. SpecialLineFragment posts type 3 when its current tab index
        // is 3.
        if (event.getType() == 3) {
            if (isHidden()) {//如果是隐藏的
                EventBus.getDefault().post(new IsShowTabEvent(0));
            } else {//如果是显示的
                EventBus.getDefault().post(new IsShowTabEvent(1));
            }
            refreshLayout.setNoMoreData(false);
            page = 1;
            // Reloads page 1 with the stored filters, the same as setSetOutData but without
            // replacing them.
            EventBus.getDefault().post(new IndexSpecialLineOpenEvent(start, endList, "zzf", page, true));
        }
    }
}
