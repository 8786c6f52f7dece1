/*
 * Shows a paged, pull-to-refresh list of special-line shipments for one ship status, and lets the
 * user open a shipment's details or cancel it. All data arrives over EventBus. Pull-to-refresh,
 * load-more, setSetOutData and type-0 refresh events each post an IndexSpecialLineOpenEvent
 * carrying the start site, end list, status and page number. A matching
 * SpecialLineOpenReturnEevent or SpecialLineOpenFailEvent then replaces or extends the list. The
 * page, list, start and endList fields are shared by these handlers, so page must still hold the
 * requested page when the reply comes back. Registration happens in initView, called from
 * onViewCreated, and is undone in onDestroyView.
 */
package com.melsavex.tms.shipper.MVP.Main.View.Fragment;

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
import com.melsavex.tms.shipper.MVP.Main.Model.Events.IndexSpecialLineOpenEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.IsShowTabEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.RefreshSpecialLineEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.SpecialLineCancelEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.SpecialLineOpenFailEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.SpecialLineOpenReturnEevent;
import com.melsavex.tms.shipper.MVP.Main.Model.Responses.OrderSpecialLineQuerylResponse;
import com.melsavex.tms.shipper.MVP.Main.Model.Responses.SpecialLineQueryGoods;
import com.melsavex.tms.shipper.MVP.SpecialLineDetail.View.SpecialLineDetailActivity;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.VUtils.VUtils;
import com.zhy.autolayout.AutoFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpecialLineMainFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.list_null)
    LinearLayout list_null;

    /**
     * Built once in initView; later replies hand it the list through setData instead of creating a
     * new adapter.
     */
    private MyCommonAdapter myCommonAdapter;
    /**
     * One-based page of the latest request. Load-more raises it before posting, and a failed
     * load-more lowers it again.
     */
    private int page = 1;
    /**
     * Rows shown so far. It stays null until the first reply and is replaced on page 1 or appended
     * to on later pages.
     */
    private List<OrderSpecialLineQuerylResponse> list;
    /**
     * Filter kept from the last setSetOutData call and reused by refresh, load-more and reload;
     * null until that call.
     */
    private String start;
    private List<String> endList;
    private Unbinder unbinder;
    /**
     * Ship status this list asks for and shows: "zkd" (已开), "dcy" (待承运) or "ycy" (已承运).
     * Results for another status are ignored.
     */
    String status = "zkd";
    /** Set when a cancel is made on this list, so the reload after it includes this list. */
    private boolean cancelled;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.speciallinemain, container, false);
        // Fills refreshLayout, recyclerView and list_null, which initView uses, so binding must
        // come first.
        unbinder = ButterKnife.bind(SpecialLineMainFragment.this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the register in initView. EventBus refuses a second register of the same
        // subscriber, so a recreated view would fail without this.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Posts 0 when this fragment is hidden and 1 when it is shown again.
        if (hidden) {
            EventBus.getDefault().post(new IsShowTabEvent(0));
        } else {
            EventBus.getDefault().post(new IsShowTabEvent(1));
        }
    }

    private void initView() {
        EventBus.getDefault().register(this);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A refresh starts over: back to the top, load-more re-enabled and page reset to
                // 1, then the same filter is requested again.
                recyclerView.scrollToPosition(0);
                refreshlayout.setNoMoreData(false);
                page = 1;
                EventBus.getDefault().post(new IndexSpecialLineOpenEvent(start,endList,status,page,false));
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Page is raised before the request. The fail handler lowers it again so the next
                // load-more asks for the same page.
                page ++;
                EventBus.getDefault().post(new IndexSpecialLineOpenEvent(start,endList,status,page,false));
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with list still null; rows arrive later through setData.
        myCommonAdapter = new MyCommonAdapter<OrderSpecialLineQuerylResponse>(list,getContext(),R.layout.speciallinemainlistitem) {
            @Override
            public void bindHolder(MyCommonHolder holder, final OrderSpecialLineQuerylResponse response, int position) {
                String goodsname = "";
                List<SpecialLineQueryGoods> goods = response.getGoodsModel();
                String kg = "";
                String file = "";
                String sendSite = response.getSendSite();
                String recvSite = response.getRecvSite();
                String shipTime = response.getShipDateStr().split(" ")[1];
                if (goods.size()>1){
                    goodsname = " (多种货品)";
                }
                final AutoFrameLayout allLayout = holder.getView(R.id.all_specaillinemain);
                Button canbutton = holder.getView(R.id.btn_speciallinemain_cancel);
                holder.setText(R.id.tv_goodssource_supplygoodsid,"专线单号:" + response.getShipId());
                // The summary uses the first goods item only. Weight and volume are added when
                // non-empty and non-zero. Example: name "A", weight "2.5", volume "0", number "3"
                // with two items gives "A 2.5KG 3件 (多种货品)".
                kg = goods.get(0).getGoodsName() + " ";
                if (!TextUtils.isEmpty(goods.get(0).getGoodsWeight()) && Double.valueOf(goods.get(0).getGoodsWeight()) != 0){
                    kg += goods.get(0).getGoodsWeight()+"KG ";
                }
                if (!TextUtils.isEmpty(goods.get(0).getGoodsVolume()) && Double.valueOf(goods.get(0).getGoodsVolume()) != 0){
                    kg += goods.get(0).getGoodsVolume()+"方 ";
                }
                if (!TextUtils.isEmpty(goods.get(0).getGoodsNumber()) && Double.valueOf(goods.get(0).getGoodsNumber()) != 0){
                    holder.setText(R.id.tv_specialline_goods,kg + goods.get(0).getGoodsNumber()+"件" + goodsname);
                }else {
                    holder.setText(R.id.tv_specialline_goods,kg);
                }
                if (!TextUtils.isEmpty(response.getRemark())){
                    file += response.getRemark();
                }
                // Strips at most one semicolon, at the start in preference to the end. So ";a;"
                // becomes "a;", and a lone ";" is shown as "无".
                if (!TextUtils.isEmpty(file)){
                    if (file.equals(";")){
                        file = "无";
                    }else if (file.startsWith(";")){
                        file = file.substring(1);
                    }else if (file.endsWith(";")){
                        file = file.substring(0,file.length()-1);
                    }
                    holder.setText(R.id.tv_specialline_other,"其他要求:" + file);
                }else {
                    holder.setText(R.id.tv_specialline_other,"其他要求:" + "暂无");
                }
                if (!TextUtils.isEmpty(shipTime)){
                    String timeandtime = shipTime.split(":")[0] + ":" + shipTime.split(":")[1];
                    holder.setText(R.id.tv_specialline_time,response.getShipDateStr().split(" ")[0] + " " + timeandtime);
                }
                if (!TextUtils.isEmpty(sendSite)){
                    holder.setText(R.id.tv_start_city,sendSite);
                    // Sites are "/"-separated. "X/X/Y" becomes "X/Y" by dropping the repeated
                    // part, "X/Y/Z" becomes "X/Y", and two parts show unchanged. Any other part
                    // count keeps the raw text set just above.
                    if (sendSite.split("/").length == 3) {
                        if (sendSite.split("/")[0].equals(sendSite.split("/")[1])){
                            holder.setText(R.id.tv_start_city, sendSite.split("/")[0] + "/" + sendSite.split("/")[2]);
                        }else {
                            holder.setText(R.id.tv_start_city, sendSite.split("/")[0] + "/" + sendSite.split("/")[1]);
                        }
                    }else if (sendSite.split("/").length == 2){
                        holder.setText(R.id.tv_start_city,sendSite.split("/")[0] + "/" + sendSite.split("/")[1]);
                    }
                }
                if (!TextUtils.isEmpty(recvSite)){
                    holder.setText(R.id.tv_end_city,recvSite);
                    if (recvSite.split("/").length == 3) {
                        if (recvSite.split("/")[0].equals(recvSite.split("/")[1])){
                            holder.setText(R.id.tv_end_city, recvSite.split("/")[0] + "/" + recvSite.split("/")[2]);
                        }else {
                            holder.setText(R.id.tv_end_city, recvSite.split("/")[0] + "/" + recvSite.split("/")[1]);
                        }
                    }else if (recvSite.split("/").length == 2){
                        holder.setText(R.id.tv_end_city,recvSite.split("/")[0] + "/" + recvSite.split("/")[1]);
                    }
                }
                // Opens the detail screen with the whole row passed as a Serializable extra under
                // "object".
                allLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(),SpecialLineDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("object",response);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                // Cancelling goes through a confirmation dialog first; see showDialog and
                // onClickCancel.
                canbutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showDialog("您确定要取消?",response.getShipId());
                    }
                });
            }
        };
        recyclerView.setAdapter(myCommonAdapter);
    }

    /**
     * Sets a new filter and reloads from page 1 with the last event flag true, unlike refresh and
     * load-more. It uses refreshLayout, so it needs the view to be created.
     */
    public void setSetOutData(String start,List<String> endCity){
        this.start = start;
        this.endList = endCity;
        refreshLayout.setNoMoreData(false);
        page = 1;
        EventBus.getDefault().post(new IndexSpecialLineOpenEvent(start,endCity,status,page,true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void specialLineAlreadyOpenedEventBus(RefreshSpecialLineEvent eevent){
        // Only type 0 reloads: the 已开 list (tab 0), and a list a cancel was made on. It
        // re-announces tab visibility from the current hidden state, then refetches page 1.
        if (eevent.getType()==0 && ("zkd".equals(status) || cancelled)){
            cancelled = false;
            if (isHidden()){
                EventBus.getDefault().post(new IsShowTabEvent(0));
            }else {
                EventBus.getDefault().post(new IsShowTabEvent(1));
            }
            refreshLayout.setNoMoreData(false);
            page = 1;
            EventBus.getDefault().post(new IndexSpecialLineOpenEvent(start,endList,status,page,true));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void specialLineAlreadyOpenedFailEventBus(SpecialLineOpenFailEvent eevent){
        // Every list fragment gets the same events, so replies for another status are dropped
        // here.
        if (!status.equals(eevent.getType())) return;
        if (list == null || list.size() == 0){
            list_null.setVisibility(View.VISIBLE);
        }else {
            list_null.setVisibility(View.GONE);
        }
        // A failed first page only ends the refresh. A failed later page also undoes the page
        // increment made by load-more.
        if (page == 1){
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
            page --;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void specialLineAlreadyOpenedReturnEventBus(SpecialLineOpenReturnEevent eevent){
        if (!status.equals(eevent.getType())) return;
        List<OrderSpecialLineQuerylResponse> lists = eevent.getList();
        // Page 1 replaces the rows. A reply shorter than VUtils.count marks the last page, e.g.
        // with a count of 10, seven rows turn off load-more.
        if (page == 1) {
            list = lists;
            refreshLayout.finishRefresh();
            if (lists.size() < VUtils.count){
                refreshLayout.setNoMoreData(true);
            }
        } else {
            // A load-more reply can arrive before any page-1 result, so the reply itself becomes
            // the list.
            if (list == null) {
                list = lists;
            } else {
                list.addAll(lists);
            }
            refreshLayout.finishLoadMore();
            if (lists.size() < VUtils.count){
                refreshLayout.setNoMoreData(true);
            }
        }
        if (list == null || list.size() == 0){
            list_null.setVisibility(View.VISIBLE);
        }else {
            list_null.setVisibility(View.GONE);
        }
        // Gives the adapter the same list reference this fragment keeps appending to.
        myCommonAdapter.setData(list);
    }

    /**
     * The left "确定" button is wired to the positive listener, which cancels. The right "取消" button
     * only dismisses the dialog.
     */
    final void showDialog(String message,final String shpiId) {
        CustomAlertDialogCreater alertdialogbuilder = CustomAlertDialogCreater.build(getContext());
        alertdialogbuilder.setMessage(message);
        alertdialogbuilder.setLeftButton("确定");
        alertdialogbuilder.setRightButton("取消");
        alertdialogbuilder.setOnPositiveListener(new CustomAlertDialogCreater.DialogBtnListner() {
            public void onClick(Dialog dialog) {
                onClickCancel(dialog,shpiId);
            }
        });
        alertdialogbuilder.setOnNegativeListener(new CustomAlertDialogCreater.DialogBtnListner() {
            public void onClick(Dialog dialog) {
                dialog.dismiss();
            }
        });
        alertdialogbuilder.create().show();
    }

    /**
     * Setting cancelled before posting lets the next type-0 RefreshSpecialLineEvent reload this
     * list even when its status is not "zkd". The handler clears the flag after one reload.
     */
    private void onClickCancel(Dialog dialog,String shpiId) {
        dialog.dismiss();
        cancelled = true;
        EventBus.getDefault().post(new SpecialLineCancelEvent(shpiId,"zzf"));
    }

}
