/*
 * Shows the quotes that carriers have placed on one goods source, lets the shipper sort them and
 * choose one, and counts down a no-choice window after publishing. The source id and publish time
 * come from the launching intent, and init requests the list through the presenter, which calls
 * back setLookOfferData or setLookOfferError. Choosing a quote takes two server rounds: the row
 * button calls loadlookofferpubcount, setLookOfferpubcount reloads the list and raises isPromt,
 * and the next setLookOfferData opens the confirmation dialog for the stored promtId. Sort changes
 * arrive as LookOfferEvent through EventBus from the two top popups, and the shared sortType is
 * resent with every reload.
 */
package com.melsavex.tms.shipper.MVP.LookOffer.View;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evtevia.MyCommonAdapter;
import com.evtevia.MyCommonHolder;
import com.evtevia.Util.Utils;
import com.evtevia.View.CustomAlertDialogCreater;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.melsavex.tms.shipper.BaseClass.BaseActivity;
import com.melsavex.tms.shipper.MVP.ChooserDiverDetail.View.ChooserDiverDetailActivity;
import com.melsavex.tms.shipper.MVP.LookOffer.Model.Event.LookOfferEvent;
import com.melsavex.tms.shipper.MVP.LookOffer.Model.Event.LookOfferPubCountResponse;
import com.melsavex.tms.shipper.MVP.LookOffer.Model.LookOfferPriceList;
import com.melsavex.tms.shipper.MVP.LookOffer.Model.LookOfferResponse;
import com.melsavex.tms.shipper.MVP.LookOffer.Presenter.LookOfferPresenter;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.GoodsSourceOfferEventBus;
import com.melsavex.tms.shipper.MyView.TopMiddlePopup;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.SampleApplicationLike;
import com.melsavex.tms.shipper.VUtils.VUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

/**
 * 查看报价列表
 */

public class LookOfferActivity extends BaseActivity<LookOfferPresenter, LookOfferActivity> {
    /**
     * Dim overlay shown while a sort popup is open; onDismissListener hides it again.
     */
    @BindView(R.id.ll_bg)
    LinearLayout ll_bg;
    @BindView(R.id.lookoffer_recyclerView)
    RecyclerView lookoffer_recyclerView;//list
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_btn_left)
    AutoLinearLayout ll_btn_left;//返回
    @BindView(R.id.tv_lookoffer_id)
    TextView tv_lookoffer_id;//货源id
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.ll_lookoffer_showpop)
    LinearLayout ll_lookoffer_showpop;
    @BindView(R.id.iv_offer_price)
    ImageView iv_offer_price;
    @BindView(R.id.iv_offer_time)
    ImageView iv_offer_time;
    @BindView(R.id.lookoffer_refreshLayout)
    SmartRefreshLayout lookoffer_refreshLayout;//刷新
    @BindView(R.id.tv_countdowntimer)
    TextView tv_countdowntimer;//倒计时
    @BindView(R.id.list_null)
    LinearLayout list_null;//空数据

    private Unbinder unbinder;
    private MyCommonAdapter myCommonAdapter;
    /**
     * Rows of the last loaded response, replaced rather than merged on each load, since load-more
     * does no paging.
     */
    private List<LookOfferPriceList> priceList;
    /**
     * Goods source id from the intent extra "id"; sent with every list request and in the
     * chosen-quote event.
     */
    private String id;
    private Context context;
    /**
     * Popup for the time sort (setData(1)); slideFromTopPopup2 serves the price sort (setData(2)),
     * and both share onDismissListener.
     */
    private TopMiddlePopup slideFromTopPopup;
    private TopMiddlePopup slideFromTopPopup2;
    /**
     * Row buttons work only while isOffer and isPickTime are both true; isOffer turns false during
     * the countdown window and back to true when the timer finishes.
     */
    boolean isOffer = true;
    /**
     * Publish time from the intent; after Utils.dataOne it is used as seconds since the epoch for
     * the countdown.
     */
    private String pubTime;
    private CountDownTimer countDownTimer;
    /**
     * Holds milliseconds here and when passed to CountDownTimer, but setLookOfferData briefly
     * stores seconds in it while computing the remainder.
     */
    private long showTime = 1800000;
    /**
     * 0 all, 1 time ascending, 2 time descending, 3 price ascending, 4 price descending; kept
     * across refreshes so pull-to-refresh keeps the chosen order.
     */
    private int sortType = 0;
    private int fresh = -1;//是否刷新回调
    /**
     * Set by the first tick so later list reloads do not start a second timer on top of the
     * running one.
     */
    private boolean isCountTime = false;//倒计时是否开启
    /**
     * Becomes true once the pick-up date is today or later; nothing in this class sets it back to
     * false.
     */
    boolean isPickTime = false;//不是当时揽货时间
    /**
     * True between a confirmed quote check and the reload that should open the dialog; a sort
     * change, a load error or a popup event clears it so that reload shows no dialog.
     */
    private boolean isPromt=false;//是否是提示报价
    LookOfferPriceList lookOfferPriceList;
    /**
     * Quote id of the row whose button was pressed, matched by id in the reloaded list.
     */
    private String promtId;//待确认的报价id
    @Override
    protected LookOfferPresenter getPresenter() {
        return new LookOfferPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lookoffer;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Added here and removed in onDestroy, keeping the app-level activity list in step with
        // this screen's lifetime.
        SampleApplicationLike.activityUtil.addActivity(this);
        // Views must be bound before init and initView, which read and configure them.
        unbinder = ButterKnife.bind(this);
        init();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.clearProgressSubscriberList();
        SampleApplicationLike.activityUtil.removeActivity(this);
        // Pairs with the register call in init; without it the bus would keep this finished
        // activity as a subscriber.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        // A CountDownTimer keeps ticking after the activity finishes unless cancelled; cancelling
        // stops onFinish from touching the adapter later.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected String showTitle() {
        return "";
    }

    private void initView() {
        tv_title.setText("竞价列表");

        ll_btn_left.setVisibility(View.VISIBLE);
        ll_btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Result code 1 is set on the back arrow, back key, missing-source and
                // withdrawn-quote exits; the confirm path in onClickOffer finishes without it.
                setResult(1, new Intent());
                finish();
            }
        });
        slideFromTopPopup = new TopMiddlePopup(this);
        slideFromTopPopup2 = new TopMiddlePopup(this);
        slideFromTopPopup.setOnDismissListener(onDismissListener);
        slideFromTopPopup2.setOnDismissListener(onDismissListener);
        lookoffer_refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // context is assigned in init, so a refresh firing before init ran sends no
                // request.
                if (LookOfferActivity.this.context != null) {
                    // Reuses the current sortType so the refreshed list keeps its order.
                    presenter.loadLookOffer(id, sortType, false);
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // No paging: load-more is closed at once and the list stays as the last full load.
                refreshlayout.finishLoadMore();
            }

        });

        lookoffer_recyclerView.setItemAnimator(new DefaultItemAnimator());
        lookoffer_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        myCommonAdapter = new MyCommonAdapter<LookOfferPriceList>(priceList, this, R.layout.lookofferitem) {
            @Override
            public void bindHolder(MyCommonHolder holder, LookOfferPriceList list, int position) {
                // Holds whichever row was bound last, not the tapped one; the confirm flow looks
                // the row up again by promtId.
                lookOfferPriceList = list;
                Button btn_offer = holder.getView(R.id.btn_offer);
                ImageView diver_imageView = holder.getView(R.id.iv_diver_head);

                if (!TextUtils.isEmpty(list.getCarrierName())) {
                    holder.setText(R.id.tv_lookoffer_name, list.getCarrierName());
                }
                holder.setText(R.id.tv_lookoffer_count, "交易次数 " + list.getTransactionCount() + "次");
                if (TextUtils.isEmpty(list.getQuoteTime())) {
                    holder.setText(R.id.tv_lookoffer_time, "报价时间:");
                } else {
                    holder.setText(R.id.tv_lookoffer_time, "报价时间: " + list.getQuoteTime());
                }

                if (TextUtils.isEmpty(list.getQuotePrice())) {
                    holder.setText(R.id.tv_lookoffer_money, "报价金额:");
                } else {
                    holder.setText(R.id.tv_lookoffer_money, "报价金额: " + list.getQuotePrice() + "元");
                }

                // The head image opens the carrier detail screen, passing name, phone and carrier
                // code in a map to the base class intent helper.
                diver_imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, String> map = new HashMap<>();
                        map.put("diverName", list.getCarrierName());
                        map.put("diverPhone", list.getCarrierLinkPhone());
                        map.put("diverId", list.getCarrierSyscode());
                        intent(ChooserDiverDetailActivity.class, map);
                    }
                });
                // The colour mirrors the click rule below; the timer's onFinish calls
                // notifyDataSetChanged so buttons repaint when isOffer flips back.
                if (isOffer && isPickTime) {
                    btn_offer.setBackgroundResource(R.drawable.btn_blue_style);
                } else {
                    btn_offer.setBackgroundResource(R.drawable.btn_gray_style);
                }

                btn_offer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // First step of choosing: ask the server about this quote; the answer
                        // arrives in setLookOfferpubcount.
                        if (isOffer && isPickTime) {
                            // The quote id is stored so setLookOfferData can find this row after the
                            // list reloads.
                            promtId = list.getId();
                            presenter.loadlookofferpubcount(list.getId());

                        }
                    }
                });
            }
        };

        lookoffer_recyclerView.setAdapter(myCommonAdapter);
    }


    private void init() {
        context = this;
        EventBus.getDefault().register(this);
        id = getIntent().getStringExtra("id");
        pubTime = getIntent().getStringExtra("pubTime");
        presenter.loadLookOffer(id, sortType, true);
    }

    public void setLookOfferData(Object data) {
        // Ends a pull-to-refresh if one is running.
        lookoffer_refreshLayout.finishRefresh();
        LookOfferResponse lookOfferResponse = (LookOfferResponse) data;
        priceList = lookOfferResponse.getPriceList();
        // Second step of the choose flow: setLookOfferpubcount reloaded the list and set isPromt.
        // The quote is looked up by its id in the freshly loaded list, so a changed order or a
        // withdrawn quote cannot pick another row.
        if (isPromt){
            isPromt = false;
            for (LookOfferPriceList item : priceList) {
                if (TextUtils.equals(item.getId(), promtId)) {
                    lookOfferPriceList = item;
                    showdialog("确认报价","标题",lookOfferPriceList,lookOfferPriceList.getQuotePrice(),lookOfferPriceList.getId());
                    break;
                }
            }
        }
        if (TextUtils.isEmpty(lookOfferResponse.getId())){//没有此货源
            setResult(1, new Intent());
            finish();
        }
        // Dates are compared as yyyyMMdd numbers: the pick-up date part before the first space
        // with dashes removed, against today formatted the same way, so a larger number is a later
        // day.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        String today = formatter.format(curDate);
        if (!TextUtils.isEmpty(lookOfferResponse.getPickGoodsDate())) {
            String s = lookOfferResponse.getPickGoodsDate().split(" ")[0];
            Long aLong = Long.valueOf(s.replace("-", ""));
            Long todayLong = Long.valueOf(today.replace("-", ""));
            if (aLong >= todayLong) {
                isPickTime = true;
            }
        }
        tv_lookoffer_id.setText("货源单号: " + lookOfferResponse.getSupplyGoodsId());

        // placeTime is a window in minutes after publishing during which quotes cannot be chosen;
        // 0 means no window and isOffer stays true.
        int placeTime = lookOfferResponse.getPlaceTime();

        if (placeTime == 0) {
            isOffer = true;
        } else {
            String s = Utils.dataOne(pubTime);
            if (!TextUtils.isEmpty(s)) {
                // Example: placeTime 30 gives a 1800 s window; 600 s after publishing, showTime =
                // 1800 - 600 = 1200 s, inside (0, 1800), so offers lock and the timer runs
                // 1,200,000 ms. Once 1800 s or more have passed the remainder is zero or negative
                // and isOffer is left as it was.
                long l = System.currentTimeMillis() / 1000;
                showTime = l - Long.valueOf(s);
                long showTime2 = placeTime * 60;
                showTime = showTime2 - showTime;

                // Strict bounds: a remainder equal to the full window, with no time elapsed, also
                // leaves isOffer unchanged and starts no timer.
                if (showTime < showTime2 && showTime > 0) {
                    isOffer = false;
                    showTime = showTime * 1000;
                    if (!isCountTime) {
                        isCountDownTimer();
                    }
                }
            }
        }
        // An empty list shows the placeholder view while the adapter still receives the empty
        // list.
        if (priceList.size() == 0) {
            list_null.setVisibility(View.VISIBLE);
        } else {
            list_null.setVisibility(View.GONE);
        }
        myCommonAdapter.setData(priceList);
    }

    public void setLookOfferError() {
        // Clears the pending confirm so a later successful reload opens no dialog.
        isPromt =false;
        lookoffer_refreshLayout.finishRefresh(false);
    }

    /**
     * Second step of choosing. When isNotHave() is true the list is reloaded and isPromt raised so
     * that setLookOfferData opens the dialog; otherwise the quote counts as withdrawn and the
     * screen closes with result 1.
     */
    public void setLookOfferpubcount(Object data){
        LookOfferPubCountResponse lookOfferPubCountResponse = (LookOfferPubCountResponse) data;
        boolean notHave = lookOfferPubCountResponse.isNotHave();
        if (notHave){

            presenter.loadLookOffer(id, sortType, true);
            isPromt =true;
        }else {
            toast("司机已取消报价");
            setResult(1, new Intent());
            finish();
        }
    }

    /**
     * Shared by both sort popups; hides the dim overlay however the popup closes.
     */
    private BasePopupWindow.OnDismissListener onDismissListener = new BasePopupWindow.OnDismissListener() {
        @Override
        public boolean onBeforeDismiss() {
            return super.onBeforeDismiss();
        }

        @Override
        public void onDismiss() {
            ll_bg.setVisibility(View.GONE);
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void lookOfferEventBus(LookOfferEvent lookOfferEvent) {
        isPromt =false;//取消询问报价
        int typeTop = lookOfferEvent.getTypeTop();
        int typeList = lookOfferEvent.getTypeList();
        if (typeTop == 1 && typeList == 1) {//时间升序
            sortType = 1;
            presenter.loadLookOffer(id, sortType, true);
            slideFromTopPopup2.clear();
            tv_time.setText("时间升序");
            tv_price.setText("价格");
            tv_time.setTextColor(getResources().getColor(R.color.btn_blue));
            tv_price.setTextColor(getResources().getColor(R.color.car_samll));
            tv_all.setTextColor(getResources().getColor(R.color.car_samll));
            iv_offer_time.setBackgroundResource(R.drawable.triangle1);
            iv_offer_price.setBackgroundResource(R.drawable.triangle);
        } else if (typeTop == 1 && typeList == 2) {//时间降序
            sortType = 2;
            presenter.loadLookOffer(id, sortType, true);
            slideFromTopPopup2.clear();
            tv_time.setText("时间降序");
            tv_price.setText("价格");
            tv_time.setTextColor(getResources().getColor(R.color.btn_blue));
            tv_price.setTextColor(getResources().getColor(R.color.car_samll));
            tv_all.setTextColor(getResources().getColor(R.color.car_samll));
            iv_offer_time.setBackgroundResource(R.drawable.triangle1);
            iv_offer_price.setBackgroundResource(R.drawable.triangle);
        } else if (typeTop == 2 && typeList == 1) {//价格升序
            sortType = 3;
            presenter.loadLookOffer(id, sortType, true);
            slideFromTopPopup.clear();
            tv_time.setText("时间");
            tv_price.setText("价格升序");
            tv_time.setTextColor(getResources().getColor(R.color.car_samll));
            tv_price.setTextColor(getResources().getColor(R.color.btn_blue));
            tv_all.setTextColor(getResources().getColor(R.color.car_samll));
            iv_offer_price.setBackgroundResource(R.drawable.triangle1);
            iv_offer_time.setBackgroundResource(R.drawable.triangle);
        } else if (typeTop == 2 && typeList == 2) {//价格降序
            sortType = 4;
            presenter.loadLookOffer(id, sortType, true);
            slideFromTopPopup.clear();
            tv_time.setText("时间");
            tv_price.setText("价格降序");
            tv_time.setTextColor(getResources().getColor(R.color.car_samll));
            tv_price.setTextColor(getResources().getColor(R.color.btn_blue));
            tv_all.setTextColor(getResources().getColor(R.color.car_samll));
            iv_offer_price.setBackgroundResource(R.drawable.triangle1);
            iv_offer_time.setBackgroundResource(R.drawable.triangle);
        }
    }

    @OnClick({R.id.ll_lookoffer_time})
    public void oncClick_lookoffer_time() { //时间
        isPromt =false;//取消询问报价
        slideFromTopPopup.setData(1);
        slideFromTopPopup.setSort(sortType);
        slideFromTopPopup.show(ll_lookoffer_showpop);
        ll_bg.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.ll_lookoffer_price})
    public void oncClick_lookoffer_price() { //价格
        isPromt =false;//取消询问报价
        slideFromTopPopup2.setData(2);
        slideFromTopPopup2.setSort(sortType);
        slideFromTopPopup2.show(ll_lookoffer_showpop);
        ll_bg.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.ll_lookoffer_all})
    public void oncClick_lookoffer_all() { //所有
        isPromt =false;//取消询问报价
        sortType = 0;
        presenter.loadLookOffer(id, sortType, true);
        iv_offer_time.setBackgroundResource(R.drawable.triangle);
        iv_offer_price.setBackgroundResource(R.drawable.triangle);
        slideFromTopPopup2.clear();
        slideFromTopPopup.clear();
        tv_time.setText("时间");
        tv_price.setText("价格");
        tv_time.setTextColor(getResources().getColor(R.color.car_samll));
        tv_price.setTextColor(getResources().getColor(R.color.car_samll));
        tv_all.setTextColor(getResources().getColor(R.color.btn_blue));
        iv_offer_time.setBackgroundResource(R.drawable.triangle);
        iv_offer_price.setBackgroundResource(R.drawable.triangle);
    }

    /**
     * 弹出对话框
     *
     * @param message
     * @param title
     * @param lookOfferPriceList
     * @param quotePrice 金额
     * @param deleteId
     */
    private void showdialog(String message, String title, final LookOfferPriceList lookOfferPriceList, final String quotePrice, final String deleteId) {
        // Builds a two-button dialog: the positive button only closes it, while the negative
        // button commits the quote through onClickOffer.
        CustomAlertDialogCreater tipDialogBuilder = CustomAlertDialogCreater.build(this);
        tipDialogBuilder.setMessage(message);
        tipDialogBuilder.setOnPositiveListener(new CustomAlertDialogCreater.DialogBtnListner() {
            public void onClick(Dialog dialog) {
                dialog.dismiss();
            }
        });
        tipDialogBuilder.setOnNegativeListener(new CustomAlertDialogCreater.DialogBtnListner() {
            public void onClick(Dialog dialog) {
                onClickOffer(dialog, lookOfferPriceList, quotePrice, deleteId);
            }
        });
        tipDialogBuilder.create().show();
    }

    /**
     * Commits the choice by posting GoodsSourceOfferEventBus with carrier phone, name and code,
     * the source id, price and quote id, then closes the screen.
     */
    private void onClickOffer(Dialog dialog, LookOfferPriceList list, String quotePrice, String deleteId) {
        dialog.dismiss();
        EventBus.getDefault().post(new GoodsSourceOfferEventBus(list.getCarrierLinkPhone(), list.getCarrierName(), list.getCarrierSyscode(), id, quotePrice, deleteId));
        finish();

    }

    /**
     * 开启报价倒计时
     */
    private void isCountDownTimer() {
        // Counts down showTime milliseconds in one-second ticks, showing the remainder as text
        // from VUtils.getTime.
        countDownTimer = new CountDownTimer(showTime, 1000) {// 每隔1秒执行一次onTick()方法
            @Override
            public void onTick(long millisUntilFinished) {
                String time = VUtils.getTime(millisUntilFinished / 1000);
                // ButterKnife sets bound views to null on unbind; ticks that land then, or yield
                // an empty string, are dropped before isCountTime is set.
                if (TextUtils.isEmpty(time) || tv_countdowntimer == null) {
                    return;
                }
                isCountTime = true;
                tv_countdowntimer.setText(time);
            }

            @Override
            public void onFinish() {
                // End of the window: offers open again and every row is rebound so buttons turn
                // active where the pick-up date allows.
                isCountTime = false;
                isOffer = true;
                myCommonAdapter.notifyDataSetChanged();
                if (tv_countdowntimer == null) {
                    return;
                }
                tv_countdowntimer.setText("");
            }
        }.start();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes with result 1 and consumes the event; other keys get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 按下的是返回键
            setResult(1, new Intent());
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
