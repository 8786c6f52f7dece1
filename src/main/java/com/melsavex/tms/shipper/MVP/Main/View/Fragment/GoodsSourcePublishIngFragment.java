/*
 * Shows a pull-to-refresh, paged list of goods sources that are in the publishing state, and talks
 * to the rest of the app only through EventBus. It asks for a page by posting IndexEvent(2, page,
 * rows, …) and takes results from GoodsSourcePubIngEvent, reload requests from RefreshEvent and
 * failures from FailPubEvent. The shared fields page, fresh and isLoadMore carry the paging state
 * from the request to its answer. Each row formats goods, route, vehicle and loading-time text,
 * shows an offer-count badge, and wires buttons for details, offers, cancelling, a share popup and
 * moving the row to the top. Subscription starts in initView and ends in onDestroyView.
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
import com.melsavex.tms.shipper.MVP.LookOffer.View.LookOfferActivity;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.FailPubEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.GoodsSourcePubIngEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.IndexEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.RefreshEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.ReshtotopEventBus;
import com.melsavex.tms.shipper.MVP.Main.Model.Responses.GoodsSourcePubIngReponse;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.Utils.SharedPreferencesUtil;
import com.melsavex.tms.shipper.VUtils.VUtils;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 发布中
 */
public class GoodsSourcePublishIngFragment extends BaseFragment{

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    @BindView(R.id.rl_windows)
    RelativeLayout rl_windows;

    /**
     * Share popup. Each tap on a row's share button replaces it with a new one, and the dismiss
     * handlers act on whichever popup this field holds at that moment.
     */
    PopupWindow mPopWindow;

    @BindView(R.id.list_null)
    LinearLayout list_null;

    private MyCommonAdapter myCommonAdapter;
    /**
     * One-based page index. Reloads reset it to 1, load-more adds 1, and a failed load-more takes
     * the 1 back off.
     */
    private int page;
    /**
     * Page size, taken from VUtils.count, sent with every IndexEvent.
     */
    private int rows;

    private Unbinder unbinder;
    /**
     * Tells the result and failure handlers what kind of request is pending: 0 reload, 1
     * load-more, -1 (the start value) none yet, in which case a result replaces the list.
     */
    private int fresh=-1;

    /**
     * List behind the adapter. It is null until the first result, replaced on reload and appended
     * to on load-more.
     */
    private List<GoodsSourcePubIngReponse> goodsSourcePubIngReponse;
    /**
     * Set to false once a page returns fewer than VUtils.count rows. For example, with a count of
     * 10 and 7 rows returned, later load-more gestures end at once without a request.
     */
    private boolean isLoadMore = true;

    String userName;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.goodssourcepublishing, container, false);
        // Binding has to happen before onViewCreated runs initView, which uses the bound views;
        // the Unbinder is kept so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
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
        // Matches the register call in initView, so each created view registers once and
        // unregisters once.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Each time the fragment becomes visible to the user, it resets to the first page and asks for
     * it. Here the last IndexEvent argument is true, while the pull-to-refresh path passes false.
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (getUserVisibleHint()) {
            rows = VUtils.count;
            isLoadMore = true;
            fresh=0;
            page = 1;
            EventBus.getDefault().post(new IndexEvent(2, page, rows, true));

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the code used when a row's offer area opens the offers screen.
        if (requestCode == 1 && resultCode == 1) {
            toast("1111111111");
        }
    }

    /**
     * Public entry point for a reload: resets paging and load-more, then asks for page 1.
     */
    public void refresh() {
        isLoadMore = true;
        fresh=0;
        page = 1;
        EventBus.getDefault().post(new IndexEvent(2, page, rows, true));
    }

    private void initView() {
        // The stored user name is later passed to every share call.
        userName = SharedPreferencesUtil.getSP(getContext(), "name");
        page = 1;
        rows = VUtils.count;
        // Registering turns on the @Subscribe handlers below, which receive the answers to the
        // IndexEvent requests.
        EventBus.getDefault().register(this);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Jumps back to the top so the reloaded first page is in view.
                recyclerView.scrollToPosition(0);
                isLoadMore = true;
                fresh=0;
                page = 1;
                EventBus.getDefault().post(new IndexEvent(2, page, rows, false));
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // With no more pages, the load-more spinner is stopped here and no request is
                // sent.
                if (!isLoadMore) {
                    refreshlayout.finishLoadMore();
                    return;
                }
                fresh=1;
                // The page is advanced before the request. If it fails, the failure handler takes
                // it back.
                page += 1;
                EventBus.getDefault().post(new IndexEvent(2, page, rows, false));
            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with whatever the list field holds, which is null before the first
        // result; the result handler later calls setData.
        myCommonAdapter = new MyCommonAdapter<GoodsSourcePubIngReponse>(goodsSourcePubIngReponse, getContext(), R.layout.goodssourceinglistitem) {
            @Override
            public void bindHolder(MyCommonHolder holder, GoodsSourcePubIngReponse bean, int position) {

                Button btn_sourcegoods_item_cancel = (Button) holder.getView(R.id.btn_sourcegoods_cancel);
                Button btn_sourcegoods_item_wechat = (Button) holder.getView(R.id.btn_sourcegoods_wechat);
                Button btn_sourcegoods_item_settop = (Button) holder.getView(R.id.btn_sourcegoods_settop);

                //取消复用
                holder.setIsRecyclable(false);
                // Builds the goods summary: the name without one leading comma, then weight (吨),
                // volume (方) and piece count (件), each only when it is present and non-zero. For
                // example, name ",A", weight "2.5", volume "0" and empty count give "A 2.5吨".
                String cloth = "";

                if (!TextUtils.isEmpty(bean.getGoodsName())) {
                    cloth += bean.getGoodsName();
                    if (cloth.substring(0, 1).equals(",")) {
                        cloth = cloth.substring(1);
                    }
                }

                // Each quantity is parsed with Double.valueOf, so a value of zero is left out of
                // the text.
                if (!TextUtils.isEmpty(bean.getGoodsTotalWeight()) && Double.valueOf(bean.getGoodsTotalWeight()) != 0) {
                    cloth += " " + bean.getGoodsTotalWeight() + "吨";
                }
                if (!TextUtils.isEmpty(bean.getGoodsTotalVolume()) && Double.valueOf(bean.getGoodsTotalVolume()) != 0) {
                    cloth += " " + bean.getGoodsTotalVolume() + "方";
                }
                if (!TextUtils.isEmpty(bean.getGoodsTotalNumber()) && Double.valueOf(bean.getGoodsTotalNumber()) != 0) {
                    cloth += " " + bean.getGoodsTotalNumber() + "件";
                }

                AutoFrameLayout auto_allgoodssource = (AutoFrameLayout) holder.getView(R.id.all_goodssourceing);
                AutoRelativeLayout rl_goodssource_pub = (AutoRelativeLayout) holder.getView(R.id.rl_goodssource_pub);

                // Offer count as a string. The badge, the blue background and the click-through
                // all require it to be non-empty and not "0".
                String pricecount = bean.getPriceCount();


                if (!TextUtils.isEmpty(pricecount)&&!pricecount.equals("0")) {
                    Badge badge = new QBadgeView(getContext())
                            .bindTarget(rl_goodssource_pub);
                    badge.setBadgeGravity(Gravity.END | Gravity.TOP);
                    badge.setBadgeTextSize(8, true);
                    badge.setBadgePadding(0, true);
                    // The badge number is parsed from the string with Integer.valueOf.
                    badge.setBadgeNumber(Integer.valueOf(pricecount));
                    rl_goodssource_pub.setBackgroundResource(R.drawable.btn_blue_style);
                }else{
                    rl_goodssource_pub.setBackgroundResource(R.drawable.btn_gray_style);
                }

                // The first row is already at the top, so its set-top button is greyed out. Its
                // click handler below also ignores position 0.
                if (position == 0) {
                    btn_sourcegoods_item_settop.setBackgroundResource(R.drawable.btn_gray_style);
                } else {
                    btn_sourcegoods_item_settop.setBackgroundResource(R.drawable.btn_blue_style);
                }
                holder.setText(R.id.tv_goodssource_supplygoodsid, "货源号 " + bean.getSupplyGoodsId());

                // Expects the published time as "date time" separated by a space. The time part is
                // cut to hours and minutes, so "YYYY-MM-DD HH:mm:ss" shows as "YYYY-MM-DD HH:mm".
                String ted = bean.getPublishedTime().split(" ")[1];
                String tet = "";
                if (!TextUtils.isEmpty(ted)) {
                    tet = ted.split(":")[0] + ":" + ted.split(":")[1];
                    holder.setText(R.id.tv_goodssource_time, bean.getPublishedTime().split(" ")[0] + " " + tet);
                }

                String start = bean.getStartSite();
                String end = bean.getEndSite();


                // Start site formatting: with three slash-separated parts "X/X/Y" becomes "X/Y"
                // when the first two are equal, otherwise "X/Y/Z" becomes "X/Y". Two parts are
                // shown as "X/Y", and any other shape stays as the raw string set first.
                if (!TextUtils.isEmpty(start)) {
                    holder.setText(R.id.tv_start_city, start);
                    if (start.split("/").length == 3) {
                        if (start.split("/")[0].equals(start.split("/")[1])) {
                            holder.setText(R.id.tv_start_city, start.split("/")[0]+"/"+start.split("/")[2]);
                        } else {
                            holder.setText(R.id.tv_start_city, start.split("/")[0]+"/"+start.split("/")[1]);
                        }
                    }else if(start.split("/").length == 2){
                        holder.setText(R.id.tv_start_city, start.split("/")[0]+"/"+start.split("/")[1]);
                    }
                }

                // End site formatting follows the same rules as the start site above.
                if (!TextUtils.isEmpty(end)) {
                    holder.setText(R.id.tv_end_city, end);
                    if (end.split("/").length == 3) {
                        if (end.split("/")[0].equals(end.split("/")[1])) {
                            holder.setText(R.id.tv_end_city, end.split("/")[0]+"/"+end.split("/")[2]);
                        } else {
                            holder.setText(R.id.tv_end_city, end.split("/")[0]+"/"+end.split("/")[1]);
                        }
                    }else if(end.split("/").length == 2){
                        holder.setText(R.id.tv_end_city, end.split("/")[0]+"/"+end.split("/")[1]);
                    }
                }

                // Vehicle length and type are joined with a space, and empty values or the literal
                // text "null" are skipped.
                String cartype = "";
                if (!TextUtils.isEmpty(bean.getVehicleCarLength()) && !bean.getVehicleCarLength().equals("null")) {
                    cartype += bean.getVehicleCarLength();
                }
                if (!TextUtils.isEmpty(bean.getVehicleCarType()) && !bean.getVehicleCarType().equals("null")) {
                    cartype += " " + bean.getVehicleCarType();
                }

                holder.setText(R.id.tv_sourcegoods_car_info, cartype);
                holder.setText(R.id.tv_sourcegoods_cloth, cloth);

                String loadtype="";
                // The loading period depends on which time text the start of the pickup window
                // contains. The checks run in order and the first match wins; an empty value or no
                // match gives 全天.
                if(!TextUtils.isEmpty(bean.getPickGoodsDateStart())){
                if (bean.getPickGoodsDateStart().contains("6:00")) {
                    loadtype="上午";
                }else if(bean.getPickGoodsDateStart().contains("12:00")){
                    loadtype="下午";
                }else if(bean.getPickGoodsDateStart().contains("18:00")){
                    loadtype="晚上";
                }else{
                    loadtype="全天";
                }}else{
                    loadtype="全天";
                }

                // Only the date part of the pickup date is shown, the part before the first space,
                // followed by the period chosen above.
                holder.setText(R.id.tv_sourcegoods_loading, "装车时间 " + bean.getPickGoodsDate().split(" ")[0] + " " + loadtype);

                // Tapping anywhere on the row opens the detail screen with type 0, the row id and
                // the goods source number.
                auto_allgoodssource.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), GoodsSourceDetailActivity.class);
                        intent.putExtra("type", 0);
                        intent.putExtra("id", bean.getId());
                        intent.putExtra("supplyGoodsId", bean.getSupplyGoodsId());
                        getContext().startActivity(intent);
                    }
                });

                // The offer area does nothing when there are no offers. Otherwise it opens the
                // offers screen through the host activity with request code 1.
                rl_goodssource_pub.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!TextUtils.isEmpty(pricecount)&&!pricecount.equals("0")) {
                            Intent intent = new Intent(getContext(), LookOfferActivity.class);
                            intent.putExtra("id", bean.getId());
                            intent.putExtra("pubTime", bean.getPublishedTime());
                            getActivity().startActivityForResult(intent, 1);
                        }
                    }
                });

                btn_sourcegoods_item_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The cancel screen receives the row's identifiers, time, sites and
                        // addresses as string parameters, plus fixed values "1" for type and
                        // goodsState, through the base class intent helper.
                        Map<String, String> params = new HashMap();
                        params.put("SupplyGoodsId", bean.getSupplyGoodsId());
                        params.put("id", bean.getId());
                        params.put("time", bean.getPublishedTime());
                        params.put("startsite", bean.getStartSite());
                        params.put("endsite", bean.getEndSite());
                        params.put("startaddress", bean.getStartAddress());
                        params.put("endaddress", bean.getEndAddress());
                        params.put("type", "1");
                        params.put("goodsState", "1");

                        intent(GoodsSourceCancelActivity.class, params);

                    }
                });

                btn_sourcegoods_item_wechat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A new popup is inflated and built on every tap. Its two icons share the
                        // row to WeChat chat or to Moments, and every button then dismisses it.
                        final View showView = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindowshare, null);
                        mPopWindow = new PopupWindow(showView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                        mPopWindow.setContentView(showView);
                        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
                        mPopWindow.setOutsideTouchable(false);

                        ImageView iv_weixin = (ImageView) showView.findViewById(R.id.iv_weixin);
                        ImageView iv_weixin_pengyou = (ImageView) showView.findViewById(R.id.iv_weixin_pengyou);

                        iv_weixin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showShare(SHARE_MEDIA.WEIXIN, bean.getId(), bean.getStartSite(),bean.getEndSite(), userName);
                                mPopWindow.dismiss();
                            }
                        });
                        iv_weixin_pengyou.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showShare(SHARE_MEDIA.WEIXIN_CIRCLE, bean.getId(),bean.getStartSite(),bean.getEndSite(), userName);
                                mPopWindow.dismiss();

                            }
                        });

                        showView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //弹框消失
                                mPopWindow.dismiss();
                            }
                        });


                        mPopWindow.setAnimationStyle(R.style.dialogWindowAnim);
                        // The window is dimmed to 0.7 while the popup is open. The dismiss
                        // listener sets it back to 1, whatever way the popup closes.
                        Utils.backgroundAlpha(getActivity(), 0.7f);//0.0-1.0
                        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                            @Override
                            public void onDismiss() {
                                Utils.backgroundAlpha(getActivity(), 1f);
                            }
                        });

                        // The popup is shown at the bottom of the screen, using rl_windows as the
                        // anchor.
                        mPopWindow.showAtLocation(rl_windows, Gravity.BOTTOM, 0, 0);
                    }
                });

                btn_sourcegoods_item_settop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For rows below the first, posts a request to move this goods source to
                        // the top, with the row id and 0.
                        if (position != 0) {
                            EventBus.getDefault().post(new ReshtotopEventBus(bean.getId(),0));
                        }
                    }
                });
            }
        };
        recyclerView.setAdapter(myCommonAdapter);
    }

    /**
     * Handles a page result according to fresh. A reload (0) ends the refresh animation and
     * replaces the list; a load-more (1) ends the load animation and appends; the initial -1 state
     * just replaces the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goodsSourcePubIngEventBus(GoodsSourcePubIngEvent goodsSourcePubIngEvent) {
        if(fresh==0){
            refreshLayout.finishRefresh();
            goodsSourcePubIngReponse = goodsSourcePubIngEvent.getGoodsSourceReponse().getData();
            // A short page means the server has no more rows, so further load-more gestures are
            // cut off.
            if (goodsSourcePubIngReponse.size() < VUtils.count) {
                isLoadMore = false;
            }
        }else if(fresh==1){
            refreshLayout.finishLoadMore();
            List<GoodsSourcePubIngReponse> newIteam = goodsSourcePubIngEvent.getGoodsSourceReponse().getData();
            if (newIteam.size() < VUtils.count) {
                isLoadMore = false;
            }
            // Guards against a load-more result arriving while the list is still null, by using
            // the new page as the list.
            if (goodsSourcePubIngReponse == null) {
                goodsSourcePubIngReponse = newIteam;
            } else {
                goodsSourcePubIngReponse.addAll(newIteam);
            }
        }else{
            goodsSourcePubIngReponse = goodsSourcePubIngEvent.getGoodsSourceReponse().getData();
            if (goodsSourcePubIngReponse.size() < VUtils.count) {
                isLoadMore = false;
            }
        }
        // The empty-list placeholder shows when the list is null or has no rows.
        if (goodsSourcePubIngReponse == null || goodsSourcePubIngReponse.size() == 0) {
            list_null.setVisibility(View.VISIBLE);
        } else {
            list_null.setVisibility(View.GONE);
        }
        myCommonAdapter.setData(goodsSourcePubIngReponse);
    }

    /**
     * Only type-1 refresh events reload this list; it then resets paging and asks for page 1
     * exactly as refresh() does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goodsSourcePubIngSEventBus(RefreshEvent refreshEvent) {
        if(refreshEvent.getType()==1) {
            isLoadMore = true;
            fresh = 0;
            page = 1;
            EventBus.getDefault().post(new IndexEvent(2, page, rows, true));
        }
    }

    /**
     * Only type-1 failures concern this list. The placeholder is updated from the data already
     * held, and the pending animation is ended as unsuccessful.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goodsSourcePubIngFEventBus(FailPubEvent failPubEvent) {
        if(failPubEvent.getType()==1){
            if (goodsSourcePubIngReponse == null || goodsSourcePubIngReponse.size() == 0) {
                list_null.setVisibility(View.VISIBLE);
            } else {
                list_null.setVisibility(View.GONE);
            }
            if(fresh==0){
                refreshLayout.finishRefresh(false);
            }else if(fresh==1){
                // The page advance made before a failed load-more is taken back, so the next try
                // asks for the same page again. For example, if page 3 fails, page goes back to 2
                // and the next gesture requests 3.
                page -= 1;
                refreshLayout.finishLoadMore(false);
            }
        }
    }
}
