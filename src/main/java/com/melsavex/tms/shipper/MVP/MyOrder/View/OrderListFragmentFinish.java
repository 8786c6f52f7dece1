/*
 * Shows a paged, pull-to-refresh list of orders whose data arrives through EventBus instead of
 * direct calls. Each request is posted as an IndexEvent holding type 13, the page and the page
 * size. Results come back as OrderFinishEvent and failures as FailPubEvent of type 2. The field
 * fresh records which kind of request is pending, so the result handler knows whether to replace
 * or append. isLoadMore stops paging once a page comes back shorter than VUtils.count. The
 * fragment registers with EventBus in initView, called from onViewCreated, and unregisters in
 * onDestroyView, so replies are handled only while the view exists.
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
import com.melsavex.tms.shipper.MVP.Main.Model.Events.OrderFinishEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Responses.OrderIngResponse;
import com.melsavex.tms.shipper.MVP.OrderDetail.View.OrderDetailActivity;
import com.melsavex.tms.shipper.MVP.WebViewActivity;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.VUtils.VUtils;
import com.zhy.autolayout.AutoFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListFragmentFinish extends BaseFragment {

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.list_null)
    LinearLayout list_null;
    private Unbinder unbinder;
    /**
     * One-based page number sent in each request: reset to 1 on every reload, raised before a
     * load-more and lowered again if that load-more fails.
     */
    private int page ;
    /**
     * Page size sent with each request, taken from VUtils.count in initView and in
     * setUserVisibleHint.
     */
    private int rows ;
    /**
     * Tells the response handlers what the pending request was: -1 before any request or once a
     * reload has been answered, 0 reload from page 1 (replace the list), 1 next page (append).
     */
    private int fresh = -1;
    /**
     * Turns false once a response holds fewer than VUtils.count items, and only a reload sets it
     * back to true.
     */
    private boolean isLoadMore = true;
    /**
     * Null until the first response arrives; replaced on a reload, appended to on a load-more, and
     * handed by reference to the adapter.
     */
    private List<OrderIngResponse> orderList;
    private MyCommonAdapter myCommonAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.goodssourcelist, container,false);
        // ButterKnife fills the three bound view fields from this view; the Unbinder is kept so
        // onDestroyView can clear them again.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before the post below, because it registers this fragment with EventBus and
        // creates the adapter that the result handler writes into.
        initView();
        isLoadMore = true;
        fresh = 0;
        page=1;
        // Posts with true here and when the fragment becomes visible, but with false for
        // pull-to-refresh and load-more.
        EventBus.getDefault().post(new IndexEvent(13,page,rows,true));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before the unbind keeps late results from reaching handlers that touch the
        // cleared view fields.
        EventBus.getDefault().unregister(this);
        if(unbinder!=null)
            unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads from page 1 each time the fragment becomes visible, so rows is set here too,
        // since under a ViewPager this can run before initView.
        if(this.getUserVisibleHint()){
            isLoadMore = true;
            fresh = 0;
            page=1;
            rows = VUtils.count;
            EventBus.getDefault().post(new IndexEvent(13,page,rows,true));
        }
    }

    private void initView() {
        page=1;
        rows= VUtils.count;
        EventBus.getDefault().register(this);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Skips the reload when the list view has already been unbound.
                if (null != recyclerView) {
                    recyclerView.scrollToPosition(0);
                    isLoadMore = true;
                    fresh = 0;
                    page = 1;
                    // Scrolls to the top before the reload; fresh = 0 makes the handler replace
                    // the list and blocks load-more until an answer arrives.
                    EventBus.getDefault().post(new IndexEvent(13, page, rows, false));
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The last page has been reached or a reload is still pending, so the spinner is
                // closed without sending a request.
                if(!isLoadMore || fresh==0){
                    refreshLayout.finishLoadMore();
                }else{
                    // fresh = 1 makes the handler append the result, and a failure lowers page
                    // again; for example, if page 3 fails, page returns to 2 and the next pull-up
                    // asks for 3 again.
                    fresh = 1;
                    page++;
                    EventBus.getDefault().post(new IndexEvent(13,page,rows,false));
                }
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

            }
        });

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //设置 Layoutmanager
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // orderList is still null here; rows appear only once the result handler calls setData.
        myCommonAdapter = new MyCommonAdapter<OrderIngResponse>(orderList, getContext(), R.layout.orderlistitem) {

            @Override
            public void bindHolder(MyCommonHolder holder, final OrderIngResponse data, int position) {
                Button btn_orde_call =  holder.getView(R.id.btn_orde_call);
                Button btn_order_cancelorder =  holder.getView(R.id.btn_order_cancelorder);
                final Button btn_money =  holder.getView(R.id.btn_money);
                Button btnViewContract =  holder.getView(R.id.btn_view_contract);
                AutoFrameLayout all_windows = (AutoFrameLayout)holder.getView(R.id.all_windows);

                // The cancel and money buttons are hidden for every row in this list.
                btn_order_cancelorder.setVisibility(View.GONE);
                btn_money.setVisibility(View.GONE);


                // The call button is relabelled and reused to open the receipt screen, as its
                // click listener below shows.
                holder.setText(R.id .btn_orde_call, "查看签收单");
                holder.setText(R.id.tv_start_,"订单号: "+data.getTaskId());

                // Holders are recycled, so an empty time must still be written out to clear text
                // left over from an earlier row.
                if(!TextUtils.isEmpty(data.getTaskTime())){
                    holder.setText(R.id.tv_release_time,data.getTaskTime());
                }else{
                    holder.setText(R.id.tv_release_time,"");
                }


                String startSite = data.getStartSite();
                String endSite = data.getEndSite();

                // A site of three slash-separated parts is shortened to two: "A/A/B" gives "A/B"
                // and "A/B/C" gives "A/B". Two parts show as "A/B", and any other count shows the
                // whole string.
                if(!TextUtils.isEmpty(startSite)){
                    holder.setText(R.id.tv_start_city,startSite);
                    if((startSite.split("/")).length==3){
                        if(startSite.split("/")[0].equals(startSite.split("/")[1])) {
                            holder.setText(R.id.tv_start_city,startSite.split("/")[0] + "/" + startSite.split("/")[2]);
                        }else{
                            holder.setText(R.id.tv_start_city,startSite.split("/")[0] + "/" + startSite.split("/")[1]);
                        }
                    }else if((startSite.split("/")).length==2){
                        holder.setText(R.id.tv_start_city,startSite.split("/")[0] + "/" + startSite.split("/")[1]);
                    }
                }

                // The end site is shortened by the same rule as the start site.
                if(!TextUtils.isEmpty(endSite)){
                    holder.setText(R.id.tv_end_city,endSite);
                    if((endSite.split("/")).length==3){
                        if(endSite.split("/")[0].equals(endSite.split("/")[1])) {
                            holder.setText(R.id.tv_end_city,endSite.split("/")[0] + "/" + endSite.split("/")[2]);
                        }else{
                            holder.setText(R.id.tv_end_city, endSite.split("/")[0] + "/" + endSite.split("/")[1]);
                        }
                    }else if((endSite.split("/")).length==2){
                        holder.setText(R.id.tv_end_city, endSite.split("/")[0] + "/" + endSite.split("/")[1]);
                    }
                }

                // The text joins the goods name with weight, volume and piece count, adding each
                // amount only when it is non-empty and not zero. For example, name "Steel", weight
                // "5", volume "0" and count "" give "Steel 5" plus the weight unit. The amount
                // strings must parse as numbers, because Double.valueOf throws otherwise.
                String carInfo = "";

                if(!TextUtils.isEmpty(data.getGoodsName())){
                    carInfo = carInfo +  data.getGoodsName();
                }

                //装载量
                if(!TextUtils.isEmpty(data.getGoodsTotalWeight())
                        && Double.valueOf(data.getGoodsTotalWeight())!=0){
                    carInfo = carInfo + " " + data.getGoodsTotalWeight()+ "吨";
                }

                //体积
                if(!TextUtils.isEmpty(data.getGoodsTotalVolume())
                        && Double.valueOf(data.getGoodsTotalVolume())!=0){
                    carInfo = carInfo + " " + data.getGoodsTotalVolume()  + "方";
                }

                //件数
                if(!TextUtils.isEmpty(data.getGoodsTotalNumber())
                        && Double.valueOf(data.getGoodsTotalNumber())!=0){
                    carInfo = carInfo + " " + data.getGoodsTotalNumber()  + "件";
                }
                holder.setText(R.id.tv_sourcegoods_car_info, carInfo);

                // Empty or null addresses are written as "" so that a recycled holder does not
                // keep the previous row's address.
                if (TextUtils.isEmpty(data.getStartAddress())) {
                    holder.setText(R.id.tv_order_start, "");
                } else {
                    holder.setText(R.id.tv_order_start, data.getStartAddress());
                }

                if (TextUtils.isEmpty(data.getEndAddress())) {
                    holder.setText(R.id.tv_order_end, "");
                } else {
                    holder.setText(R.id.tv_order_end, data.getEndAddress());
                }

                // The receipt button is visible only when confirmStatus is 1 and taskFlag is 1;
                // the status text is blank in every branch.
                if(data.getConfirmStatus()==0 && data.getTaskFlag()!=1){
                    holder.setText(R.id.tv_release_state,"");
                    btn_orde_call .setVisibility(View.GONE);
                }else if(data.getConfirmStatus()==1 && data.getTaskFlag()==1){
                    holder.setText(R.id.tv_release_state,"");
                    btn_orde_call .setVisibility(View.VISIBLE);
                }else{
                    holder.setText(R.id.tv_release_state,"");
                    btn_orde_call .setVisibility(View.GONE);
                }

                // The contract button needs both flags to equal "1"; putting the constant first
                // also makes a null flag count as not set.
                if("1".equals(data.getIsAgreement()) && "1".equals(data.getAgreementType())){
                    btnViewContract.setVisibility(View.VISIBLE);
                }else{
                    btnViewContract.setVisibility(View.GONE);
                }

                // Listeners are set again on every bind so that each captures this row's data and
                // replaces the one left on a recycled holder.
                btnViewContract.setOnClickListener(v->{
                    WebViewActivity.startAct(getActivity(), data.getId(), data.getAgreementId());
                });

                btn_orde_call.setOnClickListener(
                        (v)->{
                            Intent intent = new Intent(getContext(), LookReceiptActivity.class);
                            intent.putExtra("taskId", data.getTaskId());
                            getContext().startActivity(intent);
                        }
                );


                all_windows.setOnClickListener(
                        (v)->{
                            Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                            intent.putExtra("taskId", data.getTaskId());
                            intent.putExtra("id", data.getId());
                            // isContractOrder depends only on isAgreement, not on agreementType.
                            intent.putExtra("isContractOrder",  "1".equals(data.getIsAgreement()));
                            getContext().startActivity(intent);
                        }
                );
            }
        };
        recyclerView.setAdapter(myCommonAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderFinishEventBus(OrderFinishEvent event){
        // A reload result replaces the list and sets fresh back to -1. A load-more result is
        // appended and leaves fresh at 1. Any other result also replaces the list. In every case a
        // result shorter than VUtils.count ends paging: with a count of 10, a page of 7 makes the
        // next pull-up just close the spinner.
        if(fresh==0){
            refreshLayout.finishRefresh();
            fresh = -1;
            orderList = event.getOrderResponse().getData();
            if(orderList.size()<VUtils.count){
                isLoadMore = false;
            }
        }else if(fresh==1){
            List<OrderIngResponse> OrderListTemp = event.getOrderResponse().getData();
            if(OrderListTemp.size()<VUtils.count){
                isLoadMore = false;
            }
            refreshLayout.finishLoadMore();
            if (orderList == null) {
                orderList = OrderListTemp;
            } else {
                orderList.addAll(OrderListTemp);
            }
        }else{
            orderList = event.getOrderResponse().getData();
            if(orderList.size()<VUtils.count){
                isLoadMore = false;
            }
        }

        //显示无空提示
        if(orderList.size()==0){
            list_null.setVisibility(View.VISIBLE);
        }else{
            list_null.setVisibility(View.GONE);
        }

        myCommonAdapter.setData(orderList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goodsSourcePubIngFEventBus(FailPubEvent event){
        // Only failures of type 2 concern this list. A failed reload keeps the old rows and shows
        // the empty view if none were loaded. A failed load-more lowers page so the same page can
        // be asked for again.
        if(event.getType()==2){
            if(fresh==0){
                refreshLayout.finishRefresh(false);
                fresh = -1;

                //显示无空提示
                if(orderList == null || orderList.size()==0){
                    list_null.setVisibility(View.VISIBLE);
                }else{
                    list_null.setVisibility(View.GONE);
                }
            }else if(fresh==1){
                refreshLayout.finishLoadMore(false);
                page--;
            }
        }
    }
}
