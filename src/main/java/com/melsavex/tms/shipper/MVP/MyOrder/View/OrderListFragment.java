/*
 * Shows a paged, pull-to-refresh list of orders and trades its data with the rest of the app over
 * EventBus. Page requests go out as IndexEvent, and answers come back as OrderIngEvent (data) or
 * as FailPubEvent with type 2 (failure). The fresh, page and isLoadMore fields together track
 * which request is pending, so each answer either replaces the list, appends a page or rolls back.
 * Each row shows route, goods and status text and wires buttons to call the driver, view a
 * contract, open details, confirm receipt and adjust freight. Freight adjustment takes two steps:
 * a MoneyEvent goes out, and only when a Money2Event comes back does the dialog open for the row
 * saved in position.
 */
package com.melsavex.tms.shipper.MVP.MyOrder.View;

import android.app.Dialog;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evtevia.MyCommonAdapter;
import com.evtevia.MyCommonHolder;
import com.evtevia.View.CustomAlertDialogCreater;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.melsavex.tms.shipper.BaseClass.BaseFragment;
import com.melsavex.tms.shipper.MVP.GoodsSourceCancel.View.GoodsSourceCancelActivity;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.CancelOrderEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.FailPubEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.IndexEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.OrderFinsihOfferEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.OrderIngEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.OrderMoney;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.RefreshEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Responses.OrderIngResponse;
import com.melsavex.tms.shipper.MVP.MyOrder.Model.Event.Money2Event;
import com.melsavex.tms.shipper.MVP.MyOrder.Model.Event.MoneyEvent;
import com.melsavex.tms.shipper.MVP.OrderDetail.View.OrderDetailActivity;
import com.melsavex.tms.shipper.MVP.WebViewActivity;
import com.melsavex.tms.shipper.MyView.CustomMoneyDialogCreater;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.Utils.Util;
import com.melsavex.tms.shipper.VUtils.VUtils;
import com.zhy.autolayout.AutoFrameLayout;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListFragment extends BaseFragment {

    @BindView(R.id.list_null)
    LinearLayout list_null;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    // 解绑
    private Unbinder unbinder;
    /**
     * Backing list for the adapter. It is null until the first OrderIngEvent arrives, then
     * replaced on a reload or extended on a load-more; moneyEventBus indexes into it with
     * position, so it must be non-null by then.
     */
    private List<OrderIngResponse> orderList;
    private MyCommonAdapter myCommonAdapter;
    /**
     * -1 until the first request is sent or once a reload has been answered; 0 means refresh or
     * first page, and 1 means load more.
     */
    private int fresh = -1;
    /**
     * 1-based page index sent in IndexEvent. It is reset to 1 on each reload, raised before each
     * load-more and lowered again if that load fails.
     */
    private int page;
    /**
     * Page size sent with each request; it is only ever assigned from VUtils.count.
     */
    private int rows;
    /**
     * Cleared when a reply holds fewer than VUtils.count items, which marks the last page. It is
     * set again whenever a reload starts, so load-more works again after a refresh.
     */
    private boolean isLoadMore = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.goodssourcelist, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before the request, so that rows is set and the fragment is registered
        // on EventBus before any answer can arrive.
        initView();
        isLoadMore = true;
        // fresh 0 makes the next OrderIngEvent replace the list and end the refresh animation.
        fresh = 0;
        page = 1;
        EventBus.getDefault().post(new IndexEvent(12, page, rows, true));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView, so a recreated view can register again;
        // EventBus refuses to register the same subscriber twice.
        EventBus.getDefault().unregister(this);
        // Unbinding clears the bound view fields, which is why the refresh callback checks
        // recyclerView for null.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void setUserVisibleHint(boolean isUserVisible) {
        super.setUserVisibleHint(isUserVisible);
        // Runs each time the page becomes visible and may run before onViewCreated, so rows is set
        // here instead of relying on initView.
        if (getUserVisibleHint()) {
            isLoadMore = true;
            fresh = 0;
            page = 1;
            rows = VUtils.count;
            EventBus.getDefault().post(new IndexEvent(12, page, rows, true));
        }
    }


    private void initView() {
        page = 1;
        rows = VUtils.count;
        // Registration happens here, once per created view, and is undone in onDestroyView.
        EventBus.getDefault().register(this);
        // 上拉加载下拉刷新
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The listener can fire after the views are unbound; without this check
                // scrollToPosition would hit a null field.
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                    isLoadMore = true;
                    fresh = 0;
                    page = 1;
                    // Unlike the initial, visibility and external reloads, pull-to-refresh posts
                    // its IndexEvent with the last flag false.
                    EventBus.getDefault().post(new IndexEvent(12, page, rows, false));
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With no further pages, or while a reload is still pending, the load-more
                // animation is ended at once instead of sending a request.
                if (isLoadMore && fresh != 0) {
                    // fresh 1 routes the answer to the append branch. page is advanced first, e.g.
                    // from 2 to 3, and the failure handler rolls it back if the request fails.
                    fresh = 1;
                    page += 1;
                    EventBus.getDefault().post(new IndexEvent(12, page, rows, false));
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // orderList is still null here; each later reply hands the current list to the adapter
        // through setData.
        myCommonAdapter = new MyCommonAdapter<OrderIngResponse>(orderList, getContext(), R.layout.orderlistitem) {
            @Override
            public void bindHolder(MyCommonHolder holder, OrderIngResponse orderIngResponse, int position) {
                // 拨打电话
                Button btn_orde_call = (Button) holder.getView(R.id.btn_orde_call);
                // 取消订单
                Button btn_order_cancelorder = (Button) holder.getView(R.id.btn_order_cancelorder);
                // 调整运费
                Button btn_money = (Button) holder.getView(R.id.btn_money);
                // 查看合同
                Button btn_view_contract = (Button) holder.getView(R.id.btn_view_contract);
                // 条目整体布局
                AutoFrameLayout all_windows = (AutoFrameLayout) holder.getView(R.id.all_windows);
                // 订单号
                holder.setText(R.id.tv_start_, "订单号: " + orderIngResponse.getTaskId());
                // 发布时间
                if (!TextUtils.isEmpty(orderIngResponse.getTaskTime())) {
                    holder.setText(R.id.tv_release_time, orderIngResponse.getTaskTime());
                } else {
                    holder.setText(R.id.tv_release_time, "");
                }
                // 起始城市与目的城市
                String StartCity = orderIngResponse.getStartSite();
                String EndCity = orderIngResponse.getEndSite();
                // City strings are split on "/". With three parts whose first two match, the first
                // and third are shown, e.g. "A/A/B" gives "A/B". With three parts whose first two
                // differ, the first two are shown, e.g. "A/B/C" gives "A/B". Two parts are shown
                // joined as they are, and any other count keeps the raw string set just above.
                if (!TextUtils.isEmpty(StartCity)) {
                    holder.setText(R.id.tv_start_city, StartCity);
                    if (StartCity.split("/").length == 3) {
                        if (StartCity.split("/")[0].equals(StartCity.split("/")[1])) {
                            holder.setText(R.id.tv_start_city, StartCity.split("/")[0] + "/" + StartCity.split("/")[2]);
                        } else {
                            holder.setText(R.id.tv_start_city, StartCity.split("/")[0] + "/" + StartCity.split("/")[1]);
                        }
                    } else if (StartCity.split("/").length == 2) {
                        holder.setText(R.id.tv_start_city, StartCity.split("/")[0] + "/" + StartCity.split("/")[1]);
                    }
                }
                // Same reduction as for the start city, applied to the end city.
                if (!TextUtils.isEmpty(EndCity)) {
                    holder.setText(R.id.tv_end_city, EndCity);
                    if (EndCity.split("/").length == 3) {
                        if (EndCity.split("/")[0].equals(EndCity.split("/")[1])) {
                            holder.setText(R.id.tv_end_city, EndCity.split("/")[0] + "/" + EndCity.split("/")[2]);
                        } else {
                            holder.setText(R.id.tv_end_city, EndCity.split("/")[0] + "/" + EndCity.split("/")[1]);
                        }
                    } else if (EndCity.split("/").length == 2) {
                        holder.setText(R.id.tv_end_city, EndCity.split("/")[0] + "/" + EndCity.split("/")[1]);
                    }
                }
                // 货物信息
                String goods_ = "";
                if (!TextUtils.isEmpty(orderIngResponse.getGoodsName())) {
                    goods_ = goods_ + orderIngResponse.getGoodsName();
                }
                if (!TextUtils.isEmpty(orderIngResponse.getGoodsTotalWeight())) {
                    if (Double.valueOf(orderIngResponse.getGoodsTotalWeight()) != 0) {
                        goods_ = goods_ + " " + orderIngResponse.getGoodsTotalWeight() + "吨";
                    }
                }
                if (!TextUtils.isEmpty(orderIngResponse.getGoodsTotalVolume())) {
                    if (Double.valueOf(orderIngResponse.getGoodsTotalVolume()) != 0) {
                        goods_ = goods_ + " " + orderIngResponse.getGoodsTotalVolume() + "方";
                    }
                }
                if (!TextUtils.isEmpty(orderIngResponse.getGoodsTotalNumber())) {
                    if (Double.valueOf(orderIngResponse.getGoodsTotalNumber()) != 0) {
                        goods_ = goods_ + " " + orderIngResponse.getGoodsTotalNumber() + "件";
                    }
                }
                holder.setText(R.id.tv_sourcegoods_car_info, goods_);
                // 起点
                if (TextUtils.isEmpty(orderIngResponse.getStartAddress())) {
                    holder.setText(R.id.tv_order_start, "");
                } else {
                    holder.setText(R.id.tv_order_start, orderIngResponse.getStartAddress());
                }
                // 终点
                if (TextUtils.isEmpty(orderIngResponse.getEndAddress())) {
                    holder.setText(R.id.tv_order_end, "");
                } else {
                    holder.setText(R.id.tv_order_end, orderIngResponse.getEndAddress());
                }
                // isCanOperation is false only when the freight-adjustment status is "2". That
                // greys the freight button and also blocks the receipt confirmation below.
                int status = orderIngResponse.getTaskStatus();
                boolean isCanOperation;
                if (!TextUtils.isEmpty(orderIngResponse.getAddAmountComfirmStatus())) {
                    if (orderIngResponse.getAddAmountComfirmStatus().equals("2")) {
                        btn_money.setText("待确认");
                        btn_money.setBackgroundResource(R.drawable.btn_gray_style);
                        isCanOperation = false;
                    } else {
                        btn_money.setText("调整运费");
                        btn_money.setBackgroundResource(R.drawable.btn_blue_style);
                        isCanOperation = true;
                    }
                } else {
                    btn_money.setText("调整运费");
                    btn_money.setBackgroundResource(R.drawable.btn_blue_style);
                    isCanOperation = true;
                }
                // Status 0 hides both buttons, and 1 to 3 show only the freight button. Any other
                // value turns the cancel button into a receipt confirmation whose background
                // follows isCanOperation.
                if (status == 0) {
                    btn_order_cancelorder.setVisibility(View.VISIBLE);
                    btn_order_cancelorder.setBackgroundResource(R.drawable.btn_orange_style);
                    btn_order_cancelorder.setText("取消订单");
                    btn_order_cancelorder.setVisibility(View.GONE);
                    btn_money.setVisibility(View.GONE);
                    holder.setText(R.id.tv_release_state, "待接单");
                } else if (status == 1) {
                    btn_order_cancelorder.setVisibility(View.GONE);
                    holder.setText(R.id.tv_release_state, "待发运");
                    btn_money.setVisibility(View.VISIBLE);
                } else if (status == 2) {
                    btn_order_cancelorder.setVisibility(View.GONE);
                    holder.setText(R.id.tv_release_state, "待到达");
                    btn_money.setVisibility(View.VISIBLE);
                } else if (status == 3) {
                    btn_order_cancelorder.setVisibility(View.GONE);
                    holder.setText(R.id.tv_release_state, "待签收");
                    btn_money.setVisibility(View.VISIBLE);
                } else {
                    btn_order_cancelorder.setText("确认收货");
                    btn_order_cancelorder.setVisibility(View.VISIBLE);
                    if (isCanOperation) {
                        btn_order_cancelorder.setBackgroundResource(R.drawable.btn_blue_style);
                    } else {
                        btn_order_cancelorder.setBackgroundResource(R.drawable.btn_gray_style);
                    }
                    holder.setText(R.id.tv_release_state, "待确认");
                    btn_money.setVisibility(View.VISIBLE);
                }

                // Contract orders hide the freight button only while it reads as adjustable; the
                // pending label keeps the visibility set by the status branch above.
                if ("1".equals(orderIngResponse.getIsAgreement())) {
                    if ("调整运费".equals(btn_money.getText().toString())) {
                        btn_money.setVisibility(View.GONE);
                    }
                }

                // Listeners are set on every bind because holders are reused, and each lambda
                // captures this row's orderIngResponse.
                btn_orde_call.setOnClickListener(v -> {
                    Util.Call(OrderListFragment.this.getContext(), orderIngResponse.getDriverMobile());
                });
                // 合同单且合同类型为1时显示查看合同
                if ("1".equals(orderIngResponse.getIsAgreement()) && "1".equals(orderIngResponse.getAgreementType())) {
                    btn_view_contract.setVisibility(View.VISIBLE);
                } else {
                    btn_view_contract.setVisibility(View.GONE);
                }

                btn_view_contract.setOnClickListener(v -> {
                    WebViewActivity.startAct(OrderListFragment.this.getActivity(), orderIngResponse.getId(), orderIngResponse.getAgreementId());
                });

                // The click acts only on two statuses. Status 0 opens the cancel screen with the
                // order fields in a map and type "2". Status 4 asks for receipt confirmation, but
                // only if isCanOperation is true. Other statuses do nothing.
                btn_order_cancelorder.setOnClickListener(v -> {
                    if (orderIngResponse.getTaskStatus() == 0) {
                        Map<String, String> map = new HashMap<>();
                        map.put("SupplyGoodsId", orderIngResponse.getTaskId());
                        map.put("id", orderIngResponse.getId());
                        map.put("time", orderIngResponse.getTaskTime());
                        map.put("startsite", orderIngResponse.getStartSite());
                        map.put("endsite", orderIngResponse.getEndSite());
                        map.put("startaddress", orderIngResponse.getStartAddress());
                        map.put("endaddress", orderIngResponse.getEndAddress());
                        map.put("type", "2");
                        OrderListFragment.this.intent(GoodsSourceCancelActivity.class, map);
                    } else if (orderIngResponse.getTaskStatus() == 4) {
                        if (isCanOperation) {
                            showDialog("确认收货", "标题", orderIngResponse, 1);
                        }
                    }
                });
                // Opens the detail screen keyed by taskId and id, passing whether the order is a
                // contract order.
                all_windows.setOnClickListener(v -> {
                    Intent intent = new Intent(OrderListFragment.this.getContext(), OrderDetailActivity.class);
                    intent.putExtra("taskId", orderIngResponse.getTaskId());
                    intent.putExtra("id", orderIngResponse.getId());
                    // 是否合同支付
                    boolean isContract = "1".equals(orderIngResponse.getIsAgreement());
                    intent.putExtra("isContractOrder", isContract);
                    OrderListFragment.this.getContext().startActivity(intent);
                });

                btn_money.setOnClickListener(v -> {
                    // A pending adjustment (status "2") makes the click do nothing, matching the
                    // grey label set above.
                    if (!TextUtils.isEmpty(orderIngResponse.getAddAmountComfirmStatus())) {
                        if (orderIngResponse.getAddAmountComfirmStatus().equals("2")) {
                            return;
                        }
                    }
                    // The row index is stored in a fragment field because the dialog opens later,
                    // in moneyEventBus, after the Money2Event reply arrives.
                    OrderListFragment.this.position = position;
                    EventBus.getDefault().post(new MoneyEvent(orderIngResponse.getTaskId()));
                });
            }
        };
        recyclerView.setAdapter(myCommonAdapter);
    }

    /**
     * Row index of the last freight-button click. moneyEventBus reads orderList at this index, so
     * the list must not shrink between the click and the reply.
     */
    int position;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void moneyEventBus(Money2Event money2Event) {
        OrderIngResponse orderIngResponse = orderList.get(position);
        String feed = "";
        // The dialog total is the exact decimal sum of the added amount and the task fee, e.g.
        // "200" and "1000.5" give "1200.5". Both must be numeric strings, since BigDecimal rejects
        // anything else. If either is empty, the task fee alone is used, and it may itself be
        // empty.
        if (!TextUtils.isEmpty(orderIngResponse.getAddAmount()) && !TextUtils.isEmpty(orderIngResponse.getTaskFee())) {
            feed = new BigDecimal(orderIngResponse.getAddAmount()).add(new BigDecimal(orderIngResponse.getTaskFee())).toPlainString();
        } else {
            feed = orderIngResponse.getTaskFee();
        }
        showDialog(orderIngResponse.getId(), orderIngResponse.getTaskId(), orderIngResponse.getTaskFee(), orderIngResponse.getAddAmount(), feed, orderIngResponse.getRefId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderlistEventBus(RefreshEvent refreshEvent) {
        // Only type 0 reloads the first page; other types are ignored here.
        if (refreshEvent.getType() == 0) {
            isLoadMore = true;
            fresh = 0;
            page = 1;
            EventBus.getDefault().post(new IndexEvent(12, page, rows, true));
        }
    }

    // 订单列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderIngEventBus(OrderIngEvent orderIngEvent) {
        // fresh selects how the reply is applied. 0 replaces the list and ends the refresh, 1
        // appends the page and ends the load-more, and -1 replaces the list without touching
        // either animation. A reply shorter than VUtils.count, e.g. 7 items with a count of 10,
        // marks the last page.
        if (fresh == 0) {
            refreshLayout.finishRefresh();
            fresh = -1;
            // getData must not return null here, since its size is read right after.
            orderList = orderIngEvent.getOrderResponse().getData();
            if (orderList.size() < VUtils.count) {
                isLoadMore = false;
            }
        } else if (fresh == 1) {
            List<OrderIngResponse> orderListTaxi = orderIngEvent.getOrderResponse().getData();
            if (orderListTaxi.size() < VUtils.count) {
                isLoadMore = false;
            }
            // A load-more answer can arrive before any list exists, in which case the page becomes
            // the list.
            if (orderList == null) {
                orderList = orderListTaxi;
            } else {
                orderList.addAll(orderListTaxi);
            }
            refreshLayout.finishLoadMore();
        } else {
            orderList = orderIngEvent.getOrderResponse().getData();
            if (orderList.size() < VUtils.count) {
                isLoadMore = false;
            }
        }
        // The empty placeholder follows the resulting list, so a reload that returns no rows shows
        // it even if rows were shown before.
        if (orderList.size() == 0) {
            list_null.setVisibility(View.VISIBLE);
        } else {
            list_null.setVisibility(View.GONE);
        }
        myCommonAdapter.setData(orderList);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goodsSourcePubIngFEventBus(FailPubEvent failPubEvent) {
        // Only failures of type 2 are handled by this list.
        if (failPubEvent.getType() == 2) {
            if (fresh == 0) {
                refreshLayout.finishRefresh(false);
                fresh = -1;
                // A failed reload keeps the old list and shows the placeholder only when there is
                // nothing to show.
                if (orderList == null || orderList.size() == 0) {
                    list_null.setVisibility(View.VISIBLE);
                } else {
                    list_null.setVisibility(View.GONE);
                }
            } else if (fresh == 1) {
                refreshLayout.finishLoadMore(false);
                // Rolling back page makes the next load-more ask for the same page again. For
                // example, a failed page 3 sets page to 2, and the next pull sends 3 again; fresh
                // stays 1.
                page -= 1;
            }
        }
    }

    /**
     * Confirmation dialog. The positive listener only dismisses it, while the negative listener
     * carries out the action through onClicCancel with the given type.
     */
    final void showDialog(String msg, String title, OrderIngResponse orderIngResponse, int type) {
        CustomAlertDialogCreater creater = CustomAlertDialogCreater.build(getContext());
        creater.setMessage(msg);
        creater.setOnPositiveListener(dialog -> dialog.dismiss());
        creater.setOnNegativeListener(dialog -> {
            onClicCancel(dialog, orderIngResponse, type);
        });
        creater.create().show();
    }

    /**
     * Freight dialog. The positive listener only dismisses it, and the negative listener passes
     * the entered amount and remarks to orderMoney. orderMoney dismisses the dialog itself, and
     * only when the input passes its checks.
     */
    private void showDialog(String id, String taskId, String fee, String addAmount, String totalFee, String refId) {
        CustomMoneyDialogCreater creater = CustomMoneyDialogCreater.build(OrderListFragment.this.getContext());
        creater.setOnPositiveListener((dialog, addFee, remarks) -> {
            dialog.dismiss();
        });
        creater.setOnNegativeListener((dialog, addFee, remarks) -> {
            orderMoney(dialog, id, taskId, addFee, remarks, fee, addAmount, totalFee, refId);
        });
        creater.create().show();
    }

    /**
     * Validates the entered amount before posting OrderMoney. When a check fails, the dialog stays
     * open and a toast explains why.
     */
    private void orderMoney(Dialog dialog, String id, String taskId, String addFee, String remarks, String fee, String addAmount, String totalFee, String refId) {
        try {
            if (TextUtils.isEmpty(addFee)) {
                Toast.makeText(getContext(), "增补运费不能为空", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(remarks)) {
                Toast.makeText(getContext(), "备注不能为空", Toast.LENGTH_SHORT).show();
            } else if (Double.valueOf(addFee) == 0) {
                Toast.makeText(getContext(), "增补金额必须大于0", Toast.LENGTH_SHORT).show();
            } else {
                // A missing current fee or added amount counts as 0 for the range check.
                if (TextUtils.isEmpty(fee)) {
                    fee = "0";
                }
                if (TextUtils.isEmpty(addAmount)) {
                    addAmount = "0";
                }
                Double taskfee = Double.valueOf(fee);
                Double addfee_ = Double.valueOf(addFee);
                Double add = Double.valueOf(addAmount);
                // The new amount may differ from the current total (fee plus added amount) by at
                // most 10000 either way. Fee 1000, added 200 and entry 500 differ by 700 and pass;
                // entry 12000 with fee 1000 and nothing added differs by 11000 and is refused.
                if (taskfee + add - addfee_ > 10000 || addfee_ - taskfee - add > 10000) {
                    Toast.makeText(getContext(), "增补金额之差应在0-1万之间", Toast.LENGTH_SHORT).show();
                    return;
                }
                dialog.dismiss();
                // These settings make the next OrderIngEvent count as a reload, so it replaces the
                // list and ends the refresh animation; page is left as it is.
                fresh = 0;
                this.isLoadMore = true;
                // totalFee is the total shown in the dialog, while the newly entered amount
                // travels separately as addFee.
                EventBus.getDefault().post(new OrderMoney(id, taskId, addFee, remarks, totalFee, refId));
            }
        } catch (Exception e) {
            Toast.makeText(getContext(), "增补金额之差应在0-1万之间", Toast.LENGTH_SHORT).show();
        }
    }

    private void onClicCancel(Dialog dialog, OrderIngResponse orderIngResponse, int type) {
        dialog.dismiss();
        // Type 0 posts a cancellation and treats the next list reply as a reload. Any other type,
        // such as the 1 passed by the receipt confirmation, posts OrderFinsihOfferEvent and leaves
        // fresh unchanged.
        if (type == 0) {
            fresh = 0;
            OrderListFragment.this.isLoadMore = true;
            EventBus.getDefault().post(new CancelOrderEvent(orderIngResponse.getId(), orderIngResponse.getTaskId(), 1, rows));
        } else {
            EventBus.getDefault().post(new OrderFinsihOfferEvent(orderIngResponse.getId(), orderIngResponse.getTaskId()));
        }
    }

}
