/*
 * Shows a pageable, pull-to-refresh list of orders in which each row can open its signed receipt,
 * be re-ordered, or open its detail or contract screen. Requests go out on the EventBus as
 * IndexEvent posts tagged 14 with a page number and page size. Results come back as
 * OrderNoFinishEvent, and failures as FailPubEvent of type 2; both are handled on the main thread.
 * The fields page, fresh and isLoadMore carry the paging state between a request and its answer. A
 * refresh or a visibility change resets them to page 1 in replace mode, while load more switches
 * to append mode and advances the page.
 */
package com.melsavex.tms.shipper.MVP.MyOrder.View;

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
import com.melsavex.tms.shipper.MVP.LookReceipt.View.LookReceiptActivity;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.FailPubEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.IndexEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.ReOrderDetailEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Responses.OrderIngResponse;
import com.melsavex.tms.shipper.MVP.Main.View.IndexActivity;
import com.melsavex.tms.shipper.MVP.MyOrder.Model.Event.OrderNoFinishEvent;
import com.melsavex.tms.shipper.MVP.OrderDetail.View.OrderDetailActivity;
import com.melsavex.tms.shipper.MVP.WebViewActivity;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.VUtils.VUtils;
import com.zhy.autolayout.AutoFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListFragmentCancel extends BaseFragment{
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.list_null)
    LinearLayout list_null;
    /**
     * Created once in initView; each result event hands it the whole current orderList through
     * setData.
     */
    private MyCommonAdapter myCommonAdapter;
    /**
     * 1-based page number sent with each request: reset to 1 on reload, raised on load more and
     * stepped back when that page fails.
     */
    private int page;
    /**
     * Page size taken from VUtils.count; the result handler compares page lengths with the same
     * value to detect the last page.
     */
    private int rows;
    /**
     * Orders on screen: null until the first result arrives, then replaced on reload or extended
     * on load more.
     */
    private List<OrderIngResponse> orderList;
    /**
     * Load mode for the next result event: -1 before the view exists or once a reload has been
     * answered, 0 replaces the list (first load or refresh), 1 appends a page (load more).
     */
    private int fresh = -1;
    private Unbinder unbinder;
    /**
     * Cleared when a returned page holds fewer than VUtils.count orders, after which load more
     * only closes the footer; set again on every reload.
     */
    private boolean isLoadMore = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.goodssourcelist, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder=ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        isLoadMore=true;
        // Replace mode, so the next result becomes the whole list rather than being appended.
        fresh = 0;
        page = 1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView, which runs again whenever the view is rebuilt;
        // EventBus refuses to register a subscriber that is already registered.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible it reloads from page 1 in replace mode; the last
        // IndexEvent argument is true here, while refresh and load more pass false.
        if (getUserVisibleHint()) {
            isLoadMore=true;
            fresh = 0;
            page = 1;
            rows = VUtils.count;
            EventBus.getDefault().post(new IndexEvent(14, page, rows,true));
            IndexActivity. count = 0;
        }
    }
    /**
     * Registers for bus events, wires pull-down and pull-up, and builds the adapter around
     * orderList, which is still null when the view is first created.
     */
    private void initView(){
        page = 1;
        rows = VUtils.count;
        EventBus.getDefault().register(this);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if(recyclerView!=null){
                    recyclerView.scrollToPosition(0);
                    isLoadMore=true;
                    fresh = 0;
                    page = 1;
                    EventBus.getDefault().post(new IndexEvent(14, page, rows, false));
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Once the last page has arrived, or while a reload is still pending, the footer
                // is closed at once instead of requesting another page.
                if(!isLoadMore || fresh == 0){
                    refreshLayout.finishLoadMore();
                    return;
                }
                // Append mode is set before the request so the handler adds the page instead of
                // replacing the list; after a reload, the first load more asks for page 2.
                fresh = 1;
                page++;
                EventBus.getDefault().post(new IndexEvent(14, page, rows, false));
            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        myCommonAdapter = new MyCommonAdapter<OrderIngResponse>(orderList, getContext(), R.layout.orderlistitem) {
            @Override
            public void bindHolder(MyCommonHolder holder, OrderIngResponse response, int position) {
                Button bt_order_call = holder.getView(R.id.btn_orde_call);
                Button bt_order_cancelorder = holder.getView(R.id.btn_order_cancelorder);
                Button bt_money = holder.getView(R.id.btn_money);
                Button btn_view_contract = holder.getView(R.id.btn_view_contract);
                AutoFrameLayout all_windows = holder.getView(R.id.all_windows);
                // The cancel and money buttons never show in this list.
                bt_order_cancelorder.setVisibility(View.GONE);
                bt_money.setVisibility(View.GONE);
                // Reset on every bind because a recycled holder may still carry 重新下单 from an
                // earlier row.
                holder.setText(R.id.btn_orde_call, "查看签收单");
                holder.setText(R.id.tv_start_, "订单号: " + response.getTaskId());
                //添加发布时间数据
                if(!TextUtils.isEmpty(response.getTaskTime())){
                    holder.setText(R.id.tv_release_time, response.getTaskTime());
                }else{
                    holder.setText(R.id.tv_release_time, "");
                }

                String startcity = response.getStartSite(),endcity = response.getEndSite();
                // With three slash-separated parts, the second is dropped when it repeats the
                // first and the third is dropped otherwise: "A/A/B" shows "A/B" and "A/B/C" shows
                // "A/B". Two parts show as they are, and any other count keeps the raw string.
                if (!TextUtils.isEmpty(startcity)) {
                    holder.setText(R.id.tv_start_city, startcity);
                    int startcitySpliteNum = startcity.split("/").length;
                    if (startcitySpliteNum == 3) {
                        if (startcity.split("/")[0].equals(startcity.split("/")[1]))
                            holder.setText(R.id.tv_start_city, startcity.split("/")[0] + "/" + startcity.split("/")[2]);
                        else
                            holder.setText(R.id.tv_start_city, startcity.split("/")[0] + "/" + startcity.split("/")[1]);
                    } else if (response.getStartSite().split("/").length == 2) {
                        holder.setText(R.id.tv_start_city, startcity.split("/")[0] + "/" + startcity.split("/")[1]);
                    }
                }
                // The end site follows the same rule as the start site.
                if (!TextUtils.isEmpty(endcity)) {
                    holder.setText(R.id.tv_end_city, endcity);
                    int endcitySpliteNum = endcity.split("/").length;
                    if (endcitySpliteNum == 3) {
                        if (endcity.split("/")[0].equals(endcity.split("/")[1]))
                            holder.setText(R.id.tv_end_city, endcity.split("/")[0] + "/" + endcity.split("/")[2]);
                        else
                            holder.setText(R.id.tv_end_city, endcity.split("/")[0] + "/" + endcity.split("/")[1]);
                    } else if (response.getEndSite().split("/").length == 2) {
                        holder.setText(R.id.tv_end_city, endcity.split("/")[0] + "/" + endcity.split("/")[1]);
                    }
                }
               // The summary is the goods name, then weight with 吨, volume with 方 and count with
               // 件, each skipped when empty or numerically zero. For example, name "Steel", weight
               // "2.5", volume "0" and count "10" give "Steel 2.5吨 10件". With no name, the summary
               // starts with a space. A present value must parse as a double, since Double.valueOf
               // throws otherwise.
               String goodsInfo = "";

                if (!TextUtils.isEmpty(response.getGoodsName())) {
                    goodsInfo = goodsInfo+response.getGoodsName();
                }
                if(!TextUtils.isEmpty(response.getGoodsTotalWeight())&&
                        Double.valueOf(response.getGoodsTotalWeight()) != 0){
                    goodsInfo = goodsInfo + " "+response.getGoodsTotalWeight()+"吨";
                }
                if(!TextUtils.isEmpty(response.getGoodsTotalVolume())&&
                        Double.valueOf(response.getGoodsTotalVolume()) != 0){
                    goodsInfo = goodsInfo + " "+response.getGoodsTotalVolume()+"方";
                }
                if(!TextUtils.isEmpty(response.getGoodsTotalNumber())&&
                        Double.valueOf(response.getGoodsTotalNumber()) != 0){
                    goodsInfo = goodsInfo + " "+response.getGoodsTotalNumber()+"件";
                }

                holder.setText(R.id.tv_sourcegoods_car_info, goodsInfo);
                if (TextUtils.isEmpty(response.getStartAddress())) {
                    holder.setText(R.id.tv_order_start, "");
                } else {
                    holder.setText(R.id.tv_order_start, response.getStartAddress());
                }
                if (TextUtils.isEmpty(response.getEndAddress())) {
                    holder.setText(R.id.tv_order_end, "");
                } else {
                    holder.setText(R.id.tv_order_end, response.getEndAddress());
                }
                // There are three cases. Confirmed with taskFlag 1 shows the receipt button.
                // Unconfirmed with any other taskFlag relabels the button 重新下单. Everything else
                // hides the button. The state text is blank in every case.
                if(response.getConfirmStatus() == 1 && response.getTaskFlag() == 1){
                    holder.setText(R.id.tv_release_state, "");
                    bt_order_call.setVisibility(View.VISIBLE);
                }else if(response.getConfirmStatus() == 0 && response.getTaskFlag() != 1){
                    holder.setText(R.id.tv_release_state, "");
                    bt_order_call.setVisibility(View.VISIBLE);
                    bt_order_call.setText("重新下单");

                }else{
                    holder.setText(R.id.tv_release_state, "");
                    bt_order_call.setVisibility(View.GONE);
                }

                // The contract button shows only when isAgreement and agreementType are both the
                // string "1"; calling equals on the literal keeps a null value on the hidden side.
                if ("1".equals(response.getIsAgreement())) {
                    if ("1".equals(response.getAgreementType())) {
                        btn_view_contract.setVisibility(View.VISIBLE);
                    } else {
                        btn_view_contract.setVisibility(View.GONE);
                    }

                } else {
                    btn_view_contract.setVisibility(View.GONE);
                }
                // The listener is attached whatever the visibility, and passes the record id and
                // agreement id.
                btn_view_contract.setOnClickListener(v -> WebViewActivity.startAct(getActivity(), response.getId(), response.getAgreementId()));

                    // 查看签收单 opens the receipt, as in the finished list; 重新下单 posts the re-order event.
                    bt_order_call.setOnClickListener(v -> {
                        // Repeats the bind-time test so the click matches the button label; the
                        // only other visible case, 重新下单, falls through to the re-order post.
                        if(response.getConfirmStatus() == 1 && response.getTaskFlag() == 1){
                            Intent intent = new Intent(getContext(), LookReceiptActivity.class);
                            intent.putExtra("taskId", response.getTaskId());
                            getContext().startActivity(intent);
                            return;
                        }
                        //货源重新下单
                        EventBus.getDefault().post(new ReOrderDetailEvent(response.getId(),response.getTaskId()));

                    });
                    // Tapping anywhere on the row opens the detail screen keyed by taskId and id,
                    // plus a boolean saying whether isAgreement is "1".
                    all_windows.setOnClickListener(v -> {
                        Intent intent = new Intent(OrderListFragmentCancel.this.getContext(), OrderDetailActivity.class);
                        intent.putExtra("taskId", response.getTaskId());
                        intent.putExtra("id", response.getId());
                        intent.putExtra("isContractOrder", "1".equals(response.getIsAgreement())); // 合同订单
                        OrderListFragmentCancel.this.getContext().startActivity(intent);
                    });

            }

        };
        recyclerView.setAdapter(myCommonAdapter);

    }

    /**
     * Handles every page result, using fresh to choose between replacing and appending. In mode -1
     * the list is replaced without touching the refresh layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderFinishEventBus(OrderNoFinishEvent orderResponse) {
        if (fresh == 0) {
            // Closes the header and returns fresh to -1, so onLoadMore stops refusing requests.
            refreshLayout.finishRefresh();
            fresh = -1;
            orderList = orderResponse.getOrderResponse().getData();

            // A short page is the last one: with a page size of 10, a reply of 7 orders stops
            // further load more.
            if(orderList.size() < VUtils.count){
                isLoadMore = false;
            }

        } else if (fresh == 1) {
            // Append mode closes the footer and adds the page to the list, or makes the page the
            // list when nothing is loaded yet; fresh stays 1 for the next pull.
            List<OrderIngResponse> data = orderResponse.getOrderResponse().getData();
            if(data.size() <VUtils.count){
                isLoadMore = false;
            }
            refreshLayout.finishLoadMore();
            if (orderList == null) {
                orderList = data;
            } else {
                orderList.addAll(data);
            }
        } else {
            orderList = orderResponse.getOrderResponse().getData();
            if(orderList.size() < VUtils.count){
                isLoadMore = false;
            }
        }
        // The empty view follows the final list size, whichever branch ran.
        if(orderList.size() == 0){
            list_null.setVisibility(View.VISIBLE);
        }else{
            list_null.setVisibility(View.GONE);
        }
        // The adapter always receives the whole list, not just the new page.
        myCommonAdapter.setData(orderList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goodsSourcePubIngFEventBus(FailPubEvent failPubEvent){
        // Only failures of type 2 belong to this list; other types are ignored.
        if(failPubEvent.getType() == 2){
            if (fresh == 0) {
                refreshLayout.finishRefresh(false);
                fresh = -1;
                // A failed reload keeps whatever was shown, and the empty view appears only if
                // nothing has loaded.
                if(orderList == null || orderList.size() == 0){
                    list_null.setVisibility(View.VISIBLE);
                }else{
                    list_null.setVisibility(View.GONE);
                }
            } else if (fresh == 1) {
                // Stepping the page back makes the next load more ask for the same page again: if
                // page 3 fails, page returns to 2 and the next pull requests 3.
                page--;
                refreshLayout.finishLoadMore(false);
            }
        }

    }

}
