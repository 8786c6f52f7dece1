/*
 * Runs the app's main four-page screen and acts as the switchboard between its fragments and
 * IndexPresenter. Fragments post EventBus events that the @Subscribe handlers turn into presenter
 * requests, and the presenter reports back through the public set… and …Result methods, which
 * mostly repost the data as new events for the fragments to draw. Fields such as cancelType, page,
 * followType, platformCarCondition and the driver fields carry context from a request to its
 * callback, so each is set before its request goes out. Startup also asks for privacy consent,
 * checks for upgrades and checks that the user profile is complete.
 */
package com.melsavex.tms.shipper.MVP.Main.View;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allenliu.versionchecklib.core.AllenChecker;
import com.allenliu.versionchecklib.core.DownloadManager;
import com.allenliu.versionchecklib.core.VersionParams;
import com.google.gson.Gson;
import com.evtevia.Subscirbers.Mododuel;
import com.evtevia.Util.Utils;
import com.evtevia.Util.log;
import com.evtevia.View.CustomAlertDialogCreater;
import com.tencent.bugly.beta.Beta;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.melsavex.tms.shipper.BaseClass.BaseActivity;
import com.melsavex.tms.shipper.MVP.ContractOrder.View.ContractOrderActivity;
import com.melsavex.tms.shipper.MVP.CustomVersionDialogActivity;
import com.melsavex.tms.shipper.MVP.GoodsSourceDetail.Model.GoodsSourceDetailResponse;
import com.melsavex.tms.shipper.MVP.Login.View.LoginNewActivity;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.CancleCount2Event;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.CancleCountEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.FailFollowCarEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.FailMaybeFollowCarEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.FailPlatformCarEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.FailPubEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.FollowCarEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.FollowOrNoEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.GoodsSourceCancelEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.GoodsSourceCarrierEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.GoodsSourceHistoryEventBus;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.GoodsSourceNoCarrierEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.GoodsSourceOfferEventBus;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.GoodsSourcePubHistoryEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.GoodsSourcePubIngEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.IndexEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.IndexSpecialLineOpenEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.IsShowTabEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.MaturingCarEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.MaybeFollowCarEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.MinePubEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.ModelLengthEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.NoTokenEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.OrderSucessEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.PlatformCarEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.PubFinishEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.RefreshEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.RefreshSpecialLineEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.ReshtotopEventBus;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.ShowCircleEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.SpecialLineCancelEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.SpecialLineCancelFailEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.SpecialLineCancelReturnEevent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.SpecialLineOpenFailEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.SpecialLineOpenReturnEevent;
import com.melsavex.tms.shipper.MVP.Main.Model.Requests.FollowCarRequest;
import com.melsavex.tms.shipper.MVP.Main.Model.Requests.ModelLengthCondition;
import com.melsavex.tms.shipper.MVP.Main.Model.Requests.OrderSpecialLineCancelRequest;
import com.melsavex.tms.shipper.MVP.Main.Model.Requests.OrderSpecialLineQuerylRequest;
import com.melsavex.tms.shipper.MVP.Main.Model.Requests.PlatformCarRequest;
import com.melsavex.tms.shipper.MVP.Main.Model.Requests.SpecialLineType;
import com.melsavex.tms.shipper.MVP.Main.Model.Responses.CancleCountReponse;
import com.melsavex.tms.shipper.MVP.Main.Model.Responses.GoodsSourceReponse;
import com.melsavex.tms.shipper.MVP.Main.Model.Responses.InfoCompleteResponse;
import com.melsavex.tms.shipper.MVP.Main.Model.Responses.MineInfoResponse;
import com.melsavex.tms.shipper.MVP.Main.Model.Responses.UnCancleCountResponse;
import com.melsavex.tms.shipper.MVP.Main.Presenter.IndexPresenter;
import com.melsavex.tms.shipper.MVP.Main.View.Adapter.TabLayoutAdapter;
import com.melsavex.tms.shipper.MVP.Main.View.Fragment.GoodsSourceAllFragment;
import com.melsavex.tms.shipper.MVP.Main.View.Fragment.IndexFragment;
import com.melsavex.tms.shipper.MVP.Main.View.Fragment.LookCarFragment;
import com.melsavex.tms.shipper.MVP.Main.View.Fragment.MineFragment;
import com.melsavex.tms.shipper.MVP.PersonalData.View.PersonalDataActivity;
import com.melsavex.tms.shipper.MVP.Public.View.PublicActivity;
import com.melsavex.tms.shipper.MVP.RestPhone.Model.Event.IndexEventsss;
import com.melsavex.tms.shipper.MVP.Setting.Model.VersionReponse;
import com.melsavex.tms.shipper.MyView.NoScrollViewPager;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.SampleApplicationLike;
import com.melsavex.tms.shipper.Server.VersionUpdateService;
import com.melsavex.tms.shipper.Utils.NetworkUtil;
import com.melsavex.tms.shipper.Utils.SharedPreferencesUtil;
import com.melsavex.tms.shipper.Utils.Util;
import com.melsavex.tms.shipper.VUtils.VUtils;
import com.melsavex.tms.shipper.userpolicy.AppUtil;
import com.melsavex.tms.shipper.userpolicy.PrivacyDialog;
import com.melsavex.tms.shipper.userpolicy.PrivacyPolicyActivity;
import com.melsavex.tms.shipper.userpolicy.SPUtil;
import com.melsavex.tms.shipper.userpolicy.TermsActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The generic arguments tie the inherited presenter field to IndexPresenter, which getPresenter
 * supplies.
 */
public class IndexActivity extends BaseActivity<IndexPresenter,IndexActivity>{
    /**
     * Static and re-read from shared preferences in initData and RefreshPage; an empty token is
     * how this class tells that no user is logged in.
     */
    public static String token,numberType;
    /**
     * Page order here fixes the tab indices used throughout: 0 index, 1 look-car, 2 goods source,
     * 3 mine. initTab, the tab click listener and every setCurrentItem(2) or getTabAt(2) call rely
     * on it.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private IndexFragment indexFragment = new IndexFragment();
    private GoodsSourceAllFragment goodsSourceFragment = new GoodsSourceAllFragment();
    private LookCarFragment lookCarFragment = new LookCarFragment() ;
    private MineFragment mineFragment = new MineFragment();
    private Unbinder unbinder;
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show it.
     */
    private long exitTime = 0;
    /**
     * Copied from the version response; the value 2 makes the upgrade dialog forced.
     */
    private int upgradeType = 0;
    private String newVersion;
    private String remark = "";
    private String downloadUrl = "";
    private TabLayoutAdapter adapter;
    private VersionUpdateService versionUpdateService;
    /**
     * Built in initData together with versionUpdateService; initVersionUdDialog stops it before
     * starting a new check.
     */
    public Intent serverIntent;
    /**
     * The running app's version code, compared in check with the code saved when the privacy
     * dialog was last answered.
     */
    private long currentVersionCode;

    private long versionCode;

    /**
     * Carrier details from the last offer event, held until the offer request returns and then
     * copied into the order screen intent.
     */
    String QP;
    String DiverId;
    String DiverNamne;
    String DiverPhone;
    String offerId;


    /**
     * Preference keys: SP_PRIVACY is true only after the enter button; SP_VERSION_CODE records the
     * version at the last answer, whichever button was pressed.
     */
    private String SP_PRIVACY = "sp_privacy";
    private String SP_VERSION_CODE = "sp_version_code";
    private boolean  isCheckPrivacy = false;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // check runs on each creation, so the consent dialog keeps appearing until it is accepted
        // for the current version.
        check();
    }

    @Override
    protected IndexPresenter getPresenter() {
        return new IndexPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    protected String showTitle(){ return ""; }

    @Override
    protected void initData(Bundle savedInstanceState){
        SampleApplicationLike.activityUtil.addActivity(this);
        // Binding must come before initView, which uses viewPager and tabLayout.
        unbinder = ButterKnife.bind(this);
        initView();
        // Read after the views are set up; the tab click listener reads this static token again on
        // each click.
        token = SharedPreferencesUtil.getSP(this,"token");
        numberType = SharedPreferencesUtil.getSP(this,"memberType");

        //如果通过了检测判断， 不检查热更新
        if(!SampleApplicationLike.isHotUpdate){
            //同步检查应用升级
            Beta.checkUpgrade(false,false);
        }
        //检查用户信息完整性
        if(!TextUtils.isEmpty(token)){
            // Profile completeness is fetched only while the stored status is empty or "2"; once
            // setpersonalInfoResult stores "1", later starts skip the request.
            if(TextUtils.isEmpty(SharedPreferencesUtil.getSP(this,"userInfoStatus")) || SharedPreferencesUtil.getSP(this,"userInfoStatus").equals("2")){
                presenter.personalInfo();
            }
            // The count comes back through unCancleCountResult, which stores it in the static
            // count.
            presenter.unCancleCount();
        }

        // The service intent and service object are created only when no download is running, and
        // loadVersion is asked for only in this branch, after both exist, so the version callback
        // and initVersionUdDialog can use them.
        if(!DownloadManager.isLoading){
            serverIntent = new Intent(this, VersionUpdateService.class);
            versionUpdateService = new VersionUpdateService();
            if (NetworkUtil.isNetworkAvailable(this)) {
                presenter.loadVersion();
            }
        }
    }

    @Override
    protected void onResume() {
        // Paired with the analytics onPause call in onPause to bracket the session.
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending presenter subscriptions are cleared and the registration made in initView is
        // removed, so callbacks and events stop reaching this destroyed activity.
        presenter.clearProgressSubscriberList();
        EventBus.getDefault().unregister(this);
        if(unbinder != null){
            unbinder.unbind();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 1 triggers the refresh.
        if(requestCode == 1 && resultCode == 1){
            EventBus.getDefault().post(new RefreshEvent(1));
        }
    }

    //首页监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void IndexEventBus(IndexEventsss indexEventsss){
        // The event type is passed straight through as the refresh code.
        RefreshPage(indexEventsss.getType());
    }

    //界面刷新
    private void RefreshPage(int requestcode){
        // Re-read because a login or logout elsewhere may have changed them since initData.
        token = SharedPreferencesUtil.getSP(this,"token");
        numberType = SharedPreferencesUtil.getSP(this,"memberType");
        //检查用户信息完整性
        if(!TextUtils.isEmpty(token)){
            if(TextUtils.isEmpty(SharedPreferencesUtil.getSP(this,"userInfoStatus")) || SharedPreferencesUtil.getSP(this,"userInfoStatus").equals("2")){
                presenter.personalInfo();
            }
        }
        // Codes handled: 30 refreshes only if the goods source page (index 2) is showing; 40 loads
        // mine info, or posts NoTokenEvent when logged out; 20 reloads platform cars page 1 with
        // no condition; 999 returns to localVPPosition. Other codes do only the profile check
        // above.
        if(requestcode == 30 ){//登录更改状态
            if(viewPager.getCurrentItem() == 2){
                EventBus.getDefault().post(new RefreshEvent(1));
            }
        }else if(requestcode == 40){
            if(!TextUtils.isEmpty(token)){
                presenter.loadMineInfoRequest();
            }else{
                EventBus.getDefault().post(new NoTokenEvent());
            }
        }else if(requestcode == 20){
            PlatformCarRequest platformCarRequest = new PlatformCarRequest(1,VUtils.count,"");
            presenter.loadPlatformCar(platformCarRequest,true);
        }else if(requestcode == 999){
            // localVPPosition is set by the tab click listener; e.g. on page 1, tapping tab 2
            // while logged out keeps it at 1, so code 999 returns to page 1.
            viewPager.setCurrentItem(localVPPosition);
        }
    }

    /**
     * Posts the in-progress list, then opens one failure dialog per entry in getSupplyGoodsIds,
     * each offering to call that entry's mobile; three entries open three dialogs, an empty list
     * opens none.
     */
    public void setGoodPubIngData(Object t){
        GoodsSourcePubIngEvent goodsSourceEvent = new GoodsSourcePubIngEvent();
        goodsSourceEvent.setGoodsSourceReponse((GoodsSourceReponse) t);
        EventBus.getDefault().post(goodsSourceEvent);
        for(int i = 0; i < goodsSourceEvent.getGoodsSourceReponse().getSupplyGoodsIds().size(); i++){
            showDialogFail("货源单号"+ goodsSourceEvent.getGoodsSourceReponse().getSupplyGoodsIds().get(i).getSupplyGoodsId()+"取消订单失败!",goodsSourceEvent.getGoodsSourceReponse().getSupplyGoodsIds().get(i).getMobile());
        }
        // A negative count is ignored; zero or more replaces the static count and is posted as
        // ShowCircleEvent.
        if(goodsSourceEvent.getGoodsSourceReponse().getCount() >= 0){
            count = goodsSourceEvent.getGoodsSourceReponse().getCount();
            EventBus.getDefault().post(new ShowCircleEvent(goodsSourceEvent.getGoodsSourceReponse().getCount()));
        }
    }

    /**
     * Same flow as setGoodPubIngData, with the response wrapped in GoodsSourceCarrierEvent.
     */
    public void setGoodPubCarrierData(Object goodsSourceReponse){
        GoodsSourceCarrierEvent goodsSourceCarrierEvent = new GoodsSourceCarrierEvent((GoodsSourceReponse) goodsSourceReponse);
        EventBus.getDefault().post(goodsSourceCarrierEvent);
        for(int i = 0; i < goodsSourceCarrierEvent.getGoodsSourceReponse().getSupplyGoodsIds().size(); i++){
            showDialogFail("货源单号"+ goodsSourceCarrierEvent.getGoodsSourceReponse().getSupplyGoodsIds().get(i).getSupplyGoodsId()+"取消订单失败!",goodsSourceCarrierEvent.getGoodsSourceReponse().getSupplyGoodsIds().get(i).getMobile());
        }
        if(goodsSourceCarrierEvent.getGoodsSourceReponse().getCount() >= 0){
            count = goodsSourceCarrierEvent.getGoodsSourceReponse().getCount();
            EventBus.getDefault().post(new ShowCircleEvent(goodsSourceCarrierEvent.getGoodsSourceReponse().getCount()));
        }
    }

    /**
     * Same flow again, with the response wrapped in GoodsSourceNoCarrierEvent.
     */
    public void setGoodPubNoCarrierData(Object goodsSourceReponse){
        GoodsSourceNoCarrierEvent goodsSourceNoCarrierEvent = new GoodsSourceNoCarrierEvent((GoodsSourceReponse) goodsSourceReponse);
        EventBus.getDefault().post(goodsSourceNoCarrierEvent);
        for(int i = 0; i < goodsSourceNoCarrierEvent.getGoodsSourceReponse().getSupplyGoodsIds().size(); i++){
            showDialogFail("货源单号"+ goodsSourceNoCarrierEvent.getGoodsSourceReponse().getSupplyGoodsIds().get(i).getSupplyGoodsId()+"取消订单失败!",goodsSourceNoCarrierEvent.getGoodsSourceReponse().getSupplyGoodsIds().get(i).getMobile());
        }
        if(goodsSourceNoCarrierEvent.getGoodsSourceReponse().getCount() >= 0){
            count = goodsSourceNoCarrierEvent.getGoodsSourceReponse().getCount();
            EventBus.getDefault().post(new ShowCircleEvent(goodsSourceNoCarrierEvent.getGoodsSourceReponse().getCount()));
        }
    }

    /**
     * Posts the history list and shows failure dialogs like the other goods source callbacks, but
     * leaves count and ShowCircleEvent as they are.
     */
    public void setGoodPubFinishData(Object t){
        GoodsSourcePubHistoryEvent goodsSourceEvent = new GoodsSourcePubHistoryEvent();
        goodsSourceEvent.setGoodsSourceReponse((GoodsSourceReponse) t);
        EventBus.getDefault().post(goodsSourceEvent);
        for(int i = 0; i < goodsSourceEvent.getGoodsSourceReponse().getSupplyGoodsIds().size(); i++){
            showDialogFail("货源单号"+ goodsSourceEvent.getGoodsSourceReponse().getSupplyGoodsIds().get(i).getSupplyGoodsId()+"取消订单失败!",goodsSourceEvent.getGoodsSourceReponse().getSupplyGoodsIds().get(i).getMobile());
        }
    }

    /**
     * Reloads after a cancel using cancelType and page saved by goodsSourceCancelEventBus: type 0
     * reloads the saved page with status 1, any other type reloads page 1 with status 3.
     */
    public void setCancelData(Object object){
        if(cancelType == 0){
            presenter.loadGoodsSourcePubIngRequest(page,VUtils.count,1,true);
        }else{
            presenter.loadGoodsSourcePubIngRequest(1,VUtils.count,3,true);
        }
    }

    public void setGoodsSourceAgainData(Object object){
        GoodsSourceDetailResponse goodsSourceDetailResponse = (GoodsSourceDetailResponse)object;
        // Opens the publish screen with type 0 and the fetched detail so an old goods source can
        // be published again.
        Intent intent = new Intent(this,PublicActivity.class);
        intent.putExtra("type",0);
        intent.putExtra("object",goodsSourceDetailResponse);
        startActivity(intent);
    }

    public void setGoodsSourceOfferData(Object object){
        GoodsSourceDetailResponse goodsSourceDetailResponse = (GoodsSourceDetailResponse)object;
        // Relies on the driver fields stored by goodsSourceOfferEventBus before its request; they
        // travel with the detail to the order screen, with type 2 and isChooseDivver false.
        Intent intent = new Intent(this, ContractOrderActivity.class);
        intent.putExtra("type",2);
        intent.putExtra("object",goodsSourceDetailResponse);
        intent.putExtra("isChooseDivver",false);
        intent.putExtra("DiverId",DiverId);
        intent.putExtra("DiverNamne",DiverNamne);
        intent.putExtra("DiverPhone",DiverPhone);
        intent.putExtra("QP",QP);
        intent.putExtra("offerId",offerId);
        startActivity(intent);
    }

    //获取我的信息
    public void setMineInfoData(Object object){
        MineInfoResponse mineInfoResponse = (MineInfoResponse)object;
        // The response object itself is posted, so subscribers must take a MineInfoResponse
        // parameter.
        EventBus.getDefault().post(mineInfoResponse);
    }

    public void setVersionData(Object o){
        VersionReponse versionReponse = (VersionReponse) o;
        newVersion = versionReponse.getVersion();
        remark = versionReponse.getRemark();
        downloadUrl = versionReponse.getDownloadUrl();
        // Integer.valueOf throws NumberFormatException if the upgrade type is not a whole number.
        upgradeType = Integer.valueOf(versionReponse.getUpgradeType());
        String version = Utils.getAppVersionName(IndexActivity.this);

        // Compared part by part as numbers. Both strings must be only digits and dots, or
        // Long.parseLong throws NumberFormatException.
        //前面是最新版本
        if(Utils.isNewerVersion(newVersion, version)){
            // Download URL and remark go to the service before the dialog starts the check; for
            // version 1.4.0 the title reads "检测到最新版本\nV1.4.0".
            versionUpdateService.setParam(downloadUrl,remark,"检测到最新版本\nV"+newVersion);
            initVersionUdDialog();
        }
    }

    //失败进行中
    public void setFailPubIng(int page){
        // Only the failed page number is forwarded.
        EventBus.getDefault().post(new FailPubEvent(page));
    }

    //关注车辆列表
    public void setFollowCar(Object t){
        // The presenter's result is cast to a raw List and posted as FollowCarEvent.
        FollowCarEvent followCarEvent =  new FollowCarEvent((List) t);
        EventBus.getDefault().post(followCarEvent);
    }

    //关注
    public void setFollow(Object o){
        toast("关注成功");
        // Moves the look-car fragment back to its first position, then reloads the followed list
        // with no search and no filters.
        lookCarFragment.setPosition(0);
        FollowCarRequest followCarRequest = new FollowCarRequest("",null,null);
        presenter.loadFollowCar(followCarRequest,true);
    }

    //取消关注
    public void setCancelFollow(Object o){
        toast("取消关注成功");
        // followType, saved by followOrNot, tells which list the unfollow came from: 0 reloads
        // followed cars, anything else reloads platform cars page 1 with an empty condition.
        if(followType == 0){
            FollowCarRequest followCarRequest = new FollowCarRequest("",null,null);
            presenter.loadFollowCar(followCarRequest,true);
        }else{
            PlatformCarRequest platformCarRequest = new PlatformCarRequest(1,VUtils.count,"");
            presenter.loadPlatformCar(platformCarRequest,true);
        }
    }

    //平台车辆列表
    public void setPlatformCar(Object t){
        PlatformCarEvent platformCarEvent =  new PlatformCarEvent((List) t);
        EventBus.getDefault().post(platformCarEvent);
    }

    //可能关注车辆列表
    public void setMaybeFollowCar(Object t){
        MaybeFollowCarEvent maybeFollowCarEvent =  new MaybeFollowCarEvent((List) t);
        EventBus.getDefault().post(maybeFollowCarEvent);
    }

    /**
     * This and the next two failure callbacks only forward to the fragments; the platform one
     * keeps the error code.
     */
    public void setFailPlatformCar(String code){
        EventBus.getDefault().post(new FailPlatformCarEvent(code));
    }

    public void setFailMaybeFollowCar(){
        EventBus.getDefault().post(new FailMaybeFollowCarEvent());
    }

    public void setFailFollowCar(){
        EventBus.getDefault().post(new FailFollowCarEvent());
    }

    //失败回调
    public void setFailSpecailLineQuery(String specialType){
        // specialType is the status the failed query asked for. A value other than the ones
        // checked here posts no event.
        if(specialType.equals("zkd") || specialType.equals("dcy") || specialType.equals("ycy")){
            EventBus.getDefault().post(new SpecialLineOpenFailEvent(specialType));
        }else if(specialType.equals("zzf")){
            EventBus.getDefault().post(new SpecialLineCancelFailEvent());
        }
    }



    //重新上架数据返回
    public void setReshtotop(){
        // After relisting, reloads page 1 of status 1 with loading shown.
        presenter.loadGoodsSourcePubIngRequest(1,VUtils.count,1,true);
    }

    //专线查询结果
    public void setspeciallineQueryResult(Object object, String specialType){
        // The result is cast to a raw List; routing by specialType matches
        // setFailSpecailLineQuery, so a query's result and its failure reach the same subscribers.
        List list = (List) object;
        if(specialType.equals("zkd") || specialType.equals("dcy") || specialType.equals("ycy")){
            EventBus.getDefault().post(new SpecialLineOpenReturnEevent(list, specialType));
        }else if(specialType.equals("zzf")){
            EventBus.getDefault().post(new SpecialLineCancelReturnEevent(list));
        }
    }

    public void setspeciallinecancleResult(){
        // A finished special-line cancel asks subscribers to refresh with code 0.
        EventBus.getDefault().post(new RefreshSpecialLineEvent(0));
    }

    //个人信息
    public void setpersonalInfoResult(Object object){
        InfoCompleteResponse infoCompleteResponse = (InfoCompleteResponse) object;
        // isNotHave true stores "1" and shows nothing; false stores "2" and prompts, which keeps
        // the profile check running on later starts and refreshes.
        if(infoCompleteResponse.isNotHave()){
            SharedPreferencesUtil.savaSP(this,"userInfoStatus","1");
        }else{
            SharedPreferencesUtil.savaSP(this,"userInfoStatus","2");
            showDialog("请完善个人资料，不然将无法下单");
        }
    }

    //待撤销数量
    public void cancleCountResult(Object object){
        CancleCountReponse cancleCountReponse = (CancleCountReponse) object;
        // Type 0 in CancleCount2Event marks a cancel count; canclePriceChangesResult posts type 1.
        EventBus.getDefault().post(new CancleCount2Event(0,cancleCountReponse.getCount()));
    }

    //未处理消息数量
    public void unCancleCountResult(Object object){
        UnCancleCountResponse unCancleCountResponse = (UnCancleCountResponse) object;
        // Overwrites the static count that the goods source callbacks also set.
        count = unCancleCountResponse.getCount();
        log.e("count:"+unCancleCountResponse.getCount());
    }

    //调价消息
    public void canclePriceChangesResult(){
        EventBus.getDefault().post(new CancleCount2Event(1));
    }

    private void initView(){
        // Registered before the pager is built; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        fragmentList.add( indexFragment);
        fragmentList.add(lookCarFragment);
        fragmentList.add(goodsSourceFragment);
        fragmentList.add(mineFragment);
        // No titles are passed; each tab's look comes from the custom views set in initTab.
        adapter = new TabLayoutAdapter(getSupportFragmentManager(),fragmentList,new String[0]);

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // A limit of 3 with four pages keeps every fragment alive while switching tabs.
        viewPager.setOffscreenPageLimit(3);
        // Custom views must exist before the loop below, which tags each custom view's parent with
        // its index and gives it mTabOnClickListener.
        initTab();

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null || tab.getCustomView() == null) {
                continue;
            }
            View tabView = (View) tab.getCustomView().getParent();
            tabView.setTag(i);
            tabView.setOnClickListener(mTabOnClickListener);
        }
    }

    private void initTab() {
        // Indices follow fragmentList order; with fewer than four pages getTabAt would return null
        // and these calls would throw.
        tabLayout.getTabAt(0).setCustomView(R.layout.tab_order);
        tabLayout.getTabAt(1).setCustomView(R.layout.tab_lookcar);
        tabLayout.getTabAt(2).setCustomView(R.layout.tab_goodssource); //货源
        tabLayout.getTabAt(3).setCustomView(R.layout.tab_mine);
        // The screen starts on the index page.
        tabLayout.getTabAt(0).select();
    }

    /**
     * Attached to each tab's view in initView; the view's tag holds the tab index read back below.
     */
    private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Remembers the page shown before this click.
            localVPPosition = viewPager.getCurrentItem();
            int position = (int) v.getTag();
            // The goods source tab (2) while logged out opens login for result 30 and leaves
            // localVPPosition at the previous page; logged in, this branch does nothing more. Any
            // other tab becomes the remembered position and is selected.
            if (position == 2) {
                if(TextUtils.isEmpty(token)){
                    Intent intent = new Intent(getApplicationContext(),LoginNewActivity.class);
                    intent.putExtra("isfinish", "30");
                    startActivityForResult(intent,30);
                }
            } else {
                localVPPosition = position;
                TabLayout.Tab tab = tabLayout.getTabAt(position);
                if (tab != null) {
                    tab.select();
                }
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goodsSourcePubIngEventBus(IndexEvent pubIngEvent){
        // Reads the stored token directly rather than the static field; when logged out no goods
        // source request is made.
        if(TextUtils.isEmpty(SharedPreferencesUtil.getSP(this,"token"))){
            return;
        }
        // Event types 2 to 5 map to status arguments 1 to 4; e.g. type 4 loads status 3. Other
        // types are ignored.
        switch (pubIngEvent.getType()){
            case 2:
                //刷新待提货
                presenter.loadGoodsSourcePubIngRequest(pubIngEvent.getPage(),pubIngEvent.getRows(),1,pubIngEvent.isOutSide());
                break;
            case 3:
                //刷新待承运
                presenter.loadGoodsSourcePubIngRequest(pubIngEvent.getPage(),pubIngEvent.getRows(),2,pubIngEvent.isOutSide());
                break;
            case 4:
                //刷新待派单
                presenter.loadGoodsSourcePubIngRequest(pubIngEvent.getPage(),pubIngEvent.getRows(),3,pubIngEvent.isOutSide());
                break;
            case 5:
                //刷新待装货
                presenter.loadGoodsSourcePubIngRequest(pubIngEvent.getPage(),pubIngEvent.getRows(),4,pubIngEvent.isOutSide());
                break;
        }
    }

    /**
     * Context saved by goodsSourceCancelEventBus and read by setCancelData when the cancel
     * returns.
     */
    private int cancelType;
    private int page;
    private int rows;
    //专线查询
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void specialLineOpenEventBus(IndexSpecialLineOpenEvent speciallinequeryEvent){
        // The type goes with the request so the result and failure callbacks route their
        // events to the list that asked.
        OrderSpecialLineQuerylRequest orderSpecial = new OrderSpecialLineQuerylRequest();
        SpecialLineType specialLineType = new SpecialLineType();
        // Rows are always VUtils.count whatever the event says; the ship status comes from the
        // event type.
        specialLineType.setType("0");
        specialLineType.setPage(speciallinequeryEvent.getPage());
        specialLineType.setRows(VUtils.count);
        specialLineType.setShipStatus(speciallinequeryEvent.getType());
        // Gson drops null fields by default, so mapping null or empty to "" keeps sendSite in the
        // JSON as an empty string.
        specialLineType.setSendSite(
                TextUtils.isEmpty(speciallinequeryEvent.getSendSite())
                        ?
                        "" :
                        speciallinequeryEvent.getSendSite());
        specialLineType.setRecvSites(speciallinequeryEvent.getRecvSites());

        Gson gson = new Gson();
        String jsonstr = gson.toJson(specialLineType);
        // The condition travels as a JSON string inside the request, not as a nested object.
        orderSpecial.setCondition(jsonstr);
        presenter.speciallinequery(orderSpecial,speciallinequeryEvent.isOutSide(),speciallinequeryEvent.getType());
    }

    //历史重新发布
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goodsSourceHistoryEventBus(GoodsSourceHistoryEventBus goodsSourceHistoryEventBus){
        presenter.loadGoodsSourceAgainRequest(goodsSourceHistoryEventBus.getId(),2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goodsSourceOfferEventBus(GoodsSourceOfferEventBus goodsSourceOfferEventBus){
        log.e("跳转到订单页面");
        // Saved before the request because setGoodsSourceOfferData reads them when it returns; a
        // second offer sent before the first returns overwrites them.
        DiverId = goodsSourceOfferEventBus.getCarrierSyscode();
        DiverNamne = goodsSourceOfferEventBus.getCarrierName();
        DiverPhone = goodsSourceOfferEventBus.getCarrierLinkPhone();
        QP = goodsSourceOfferEventBus.getQP();
        offerId = goodsSourceOfferEventBus.getOfferId();
        presenter.loadGoodsSourceOfferRequest(goodsSourceOfferEventBus.getId(),1);
    }

    //取消
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goodsSourceCancelEventBus(GoodsSourceCancelEvent goodsSourceCancelEvent){
        // Saved before the request so setCancelData reloads the list and page the cancel came
        // from.
        cancelType = goodsSourceCancelEvent.getType();
        page = goodsSourceCancelEvent.getPage();
        rows = goodsSourceCancelEvent.getRows();
        presenter.loadGoodsSourceCancelRequest(goodsSourceCancelEvent.getId());
    }

    //完成发布
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PubFinishEventBus(PubFinishEvent pubFinishEvent){
        // Only type 0 switches to the goods source page and sets its inner pager to position 0.
        if(pubFinishEvent.getType() == 0){
            viewPager.setCurrentItem(2);//go goodsource
            goodsSourceFragment.setViewPagerPosition(0,true, pubFinishEvent.getIsGoodsSource());
        }
    }

    //跳转个人
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void personInfo(MinePubEvent mineInfoEvent){
        // Uses the static token, last refreshed in initData or RefreshPage.
        if(!TextUtils.isEmpty(token)){
            presenter.loadMineInfoRequest();
        }
    }


    //登录过期
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commonDriver(Mododuel mododuel){
        // Every Mododuel event opens its own expiry dialog.
        showTokenDialog("账号登录已过期请重新登录");
    }

    //关注车辆
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void followCar(MaturingCarEvent maturingCarEvent){
        // Type 0 searches followed cars, 1 pages the possibly-followed cars with no search, 2
        // pages platform cars; other types do nothing.
        if(maturingCarEvent.getType() == 0){
            FollowCarRequest followCarRequest = new FollowCarRequest(maturingCarEvent.getSearch(),null,null);
            presenter.loadFollowCar(followCarRequest,maturingCarEvent.isLoading());
        }else if(maturingCarEvent.getType() == 1){
            presenter.loadMaybeFollowCar(maturingCarEvent.getPage(),VUtils.count,"");
        }else if(maturingCarEvent.getType() == 2){
            // Page 1 sets the search in force; load-more pages keep it.
            if(maturingCarEvent.getPage() == 1){
                platformCarCondition = maturingCarEvent.getSearch();
            }
            PlatformCarRequest platformCarRequest = new PlatformCarRequest(maturingCarEvent.getPage(),VUtils.count,platformCarCondition);
            presenter.loadPlatformCar(platformCarRequest,maturingCarEvent.isLoading());
        }
    }

    /**
     * Saved by followOrNot and read by setCancelFollow.
     */
    private int followType = 0;
    /** The platform cars' condition in force: the last search or type/length filter. */
    private String platformCarCondition = "";
    //关注或者取消关注
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void followOrNot(FollowOrNoEvent followOrNoEvent){
        followType = followOrNoEvent.getFollowType();
        if(followOrNoEvent.isFollow()){
            presenter.loadFollow(followOrNoEvent.getCarId(),followOrNoEvent.getDriverId());
        }else{
            presenter.loadcancelFollow(followOrNoEvent.getCarId(),followOrNoEvent.getDriverId());
        }
    }

    //车型长度
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void modelLengthEventBus(ModelLengthEvent modelLengthEvent){
        // leftType 1 filters platform cars and stores the JSON condition, so later pages requested
        // through followCar keep the filter; e.g. pick a filter, then page 2 sends the same JSON.
        // leftType 0 filters followed cars with an empty search and stores nothing.
        if(modelLengthEvent.getLeftType() == 1){
            ModelLengthCondition modelLengthCondition = new ModelLengthCondition(modelLengthEvent.getChooseListModel(),modelLengthEvent.getChooseList());
            Gson gson = new Gson();
            String condition = gson.toJson(modelLengthCondition);
            platformCarCondition = condition;
            PlatformCarRequest platformCarRequest = new PlatformCarRequest(modelLengthEvent.getPage(),VUtils.count,condition);
            presenter.loadPlatformCar(platformCarRequest,true);

        }else if(modelLengthEvent.getLeftType() == 0){
            FollowCarRequest followCarRequest = new FollowCarRequest("",modelLengthEvent.getChooseListModel(),modelLengthEvent.getChooseList());
            presenter.loadFollowCar(followCarRequest,true);
        }
    }

    //订单
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderSucessEventBus(OrderSucessEvent orderSucessEvent){
        // Selecting the tab also moves the pager through setupWithViewPager; the inner pager goes
        // to position 1.
        tabLayout.getTabAt(2).select();
        goodsSourceFragment.setViewPagerPosition(1,false);
    }

    //隐藏tab
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hidetabEventBus(IsShowTabEvent isShowTabEvent){
        // Only type 0 hides the tabs; any other value shows them.
        if(isShowTabEvent.getType() == 0){
            tabLayout.setVisibility(View.GONE);
        }else {
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    //重新上架
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reshtotop(ReshtotopEventBus reshtotopEventBus){
        presenter.loadReshtotop(reshtotopEventBus.getId());
    }

    //开代调取消框
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSpecialLineCancel(SpecialLineCancelEvent specialLineCancelEvent){
        OrderSpecialLineCancelRequest orderSpecialLineCancelRequest = new OrderSpecialLineCancelRequest(specialLineCancelEvent.getId(),specialLineCancelEvent.getStatus());
        presenter.speciallinecancle(orderSpecialLineCancelRequest);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCancleCount(CancleCountEvent cancleCountEvent){
        // Type 0 asks for the cancel count; any other type cancels price changes for the task id.
        if(cancleCountEvent.getType() == 0){//取消
            presenter.cancleCount();
        }else{//调价
            presenter.canclePriceChanges(cancleCountEvent.getTaskId());
        }
    }


    private void initVersionUdDialog() {
        // These static fields on the dialog activity are set before startVersionCheck so the
        // dialog reads this call's settings.
        CustomVersionDialogActivity.customVersionDialogIndex = 2;
        if (upgradeType == 2) {//必须更新
            CustomVersionDialogActivity.isForceUpdate = true;
        }else{
            CustomVersionDialogActivity.isForceUpdate =false;
        }
        CustomVersionDialogActivity.isCustomDownloading = false;
        VersionParams.Builder builder = new VersionParams.Builder()
                .setRequestUrl("http://www.baidu.com")
                .setService(versionUpdateService.getClass());
        // Stops any update service still running before the new check.
        stopService(serverIntent);

        //使用自定义更新对话框
        builder.setCustomDownloadActivityClass(CustomVersionDialogActivity.class);
        //不使用静默下载
        builder.setSilentDownload(false);
        // Always downloads again and shows progress both as a notification and as a dialog.
        builder.setForceRedownload(true);
        builder.setShowNotification(true);
        builder.setShowDownloadingDialog(true);
        AllenChecker.startVersionCheck(IndexActivity.this, builder.build());
    }

    private int localVPPosition;

    //token过期
    private void showTokenDialog(String message){
        // Single button: clears the stored token before opening login, so later token checks see a
        // logged-out user.
        CustomAlertDialogCreater createDialog = CustomAlertDialogCreater.build(IndexActivity.this);
        createDialog.setMessage(message);

        createDialog.setLeftButton("确定");
        createDialog.setOnPositiveListener(new CustomAlertDialogCreater.DialogBtnListner() {
            @Override
            public void onClick(Dialog dialog) {
                SharedPreferencesUtil.savaSP(IndexActivity.this,"token","");
                intent(LoginNewActivity.class);
            }
        });
        createDialog.create().show();
    }

    //完善信息对话框
    private void showDialog(String message){
        // The left button goes to the personal data screen, the right one only closes; the stored
        // status stays "2" either way.
        CustomAlertDialogCreater createDialog = CustomAlertDialogCreater.build(IndexActivity.this);
        createDialog.setMessage(message);

        createDialog.setLeftButton("去完善");
        createDialog.setOnPositiveListener(new CustomAlertDialogCreater.DialogBtnListner() {
            @Override
            public void onClick(Dialog dialog) {
                gotoInfo(dialog);
            }
        });
        createDialog.setRightButton("暂不完善");
        createDialog.setOnNegativeListener(new CustomAlertDialogCreater.DialogBtnListner() {
            @Override
            public void onClick(Dialog dialog) {
                dialog.dismiss();
            }
        });

        createDialog.create().show();
    }

    /**
     * The right button dials the given mobile through ContactDriver after closing the dialog.
     */
    private void showDialogFail(String message,String mobile){
        CustomAlertDialogCreater createDialog = CustomAlertDialogCreater.build(IndexActivity.this);
        createDialog.setMessage(message);

        createDialog.setLeftButton("确定");
        createDialog.setOnPositiveListener(new CustomAlertDialogCreater.DialogBtnListner() {
            @Override
            public void onClick(Dialog dialog) {
                dialog.dismiss();
            }
        });
        createDialog.setRightButton("联系司机");
        createDialog.setOnNegativeListener(new CustomAlertDialogCreater.DialogBtnListner() {
            @Override
            public void onClick(Dialog dialog) {
                ContactDriver(dialog,mobile);
            }
        });

        createDialog.create().show();
    }

    //联系司机
    private void ContactDriver(Dialog dialog,String mobile){
        dialog.dismiss();
        Util.Call(IndexActivity.this,mobile);
    }

    private void gotoInfo(Dialog dialog){
        dialog.dismiss();
        intent(PersonalDataActivity.class);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two back presses within 2000 ms leave the app; e.g. a press at 10000 toasts and saves
        // 10000, a press at 11500 (gap 1500) moves to back, a press at 12500 (gap 2500) toasts
        // again. Other keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                toast("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                // With false, the task moves back only when this activity is its root; the key is
                // consumed either way.
                moveTaskToBack(false);
                return true;
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Shared by the goods source callbacks and unCancleCountResult; whichever writes last wins.
     */
    public static int count = 0;

    //检查本地是否是第一次启动
    private void check(){
        // The saved code defaults to 0 and the flag to false, so a fresh install always sees the
        // dialog, and an upgrade shows it again even after an earlier acceptance.
        currentVersionCode = AppUtil.getAppVersionCode(this);
        //获取上一次安装的app版本号
        versionCode = (long) SPUtil.get(this,SP_VERSION_CODE,(long)0);
        //是否是第一次安装
        isCheckPrivacy = (boolean)SPUtil.get(this,SP_PRIVACY,false);
        if (!isCheckPrivacy || versionCode!=currentVersionCode) {
            showPrivacy();
        }

    }

    //弹出框展示用户使用协议和隐私政策的提示
    private void showPrivacy() {

        // Views are looked up on the dialog before it is shown.
        final PrivacyDialog builder = new PrivacyDialog(IndexActivity.this);

        final TextView tips = builder.findViewById(R.id.tv_privacy_tips);
        TextView exit = builder.findViewById(R.id.btn_exit);
        TextView enter = builder.findViewById(R.id.btn_enter);
        builder.show();
        //对TextView中不同位置的文字进行突出显示和设置点击事件
        String string = getResources().getString(R.string.privacy_tips);
        final String key1 = getResources().getString(R.string.privacy_tips_key1);
        final String key2 = getResources().getString(R.string.privacy_tips_key2);
        // Both keys must appear in privacy_tips: indexOf returns -1 otherwise and setSpan throws.
        // Only the first occurrence of each key is styled.
        int index1 = string.indexOf(key1);
        int index2 = string.indexOf(key2);
        SpannableString spannableString = new SpannableString(string);

        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), index1, index1 + key1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), index2, index2 + key2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Size 18 with dip set to true is in dp, not pixels.
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), index1, index1 + key1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), index2, index2 + key2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        ClickableSpan clickableSpan1 = new ClickableSpan() {

            @Override
            public void onClick(View textView) {
                Intent intent = new Intent(IndexActivity.this, TermsActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);    // 去除超链接的下划线

            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {

            @Override
            public void onClick(View textView) {
                Intent intent = new Intent(IndexActivity.this, PrivacyPolicyActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);    // 去除超链接的下划线

            }
        };


        // The clickable spans cover the same ranges as the color and size spans; e.g. key1 at
        // index 10 with length 6 spans 10 to 16.
        spannableString.setSpan(clickableSpan1, index1, index1 + key1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(clickableSpan2, index2, index2 + key2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // A transparent highlight hides the press flash; LinkMovementMethod is what makes the
        // ClickableSpans respond to taps.
        tips.setHighlightColor(0);
        tips.setMovementMethod(LinkMovementMethod.getInstance());
        tips.setText(spannableString);
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = builder.getWindow().getAttributes(); // 获取对话框当前的参数值
        // A 1080 px wide display gives 864 px; the cast truncates any fraction.
        p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
        builder.getWindow().setAttributes(p); // 设置生效
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                // Exit still saves the current version code but stores false, so the next launch
                // shows the dialog again; finish then closes this screen.
                SPUtil.put(IndexActivity.this,SP_VERSION_CODE,currentVersionCode);
                SPUtil.put(IndexActivity.this,SP_PRIVACY, false);
                finish();
            }
        });
        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                // Accepting stores true together with the current code, so check stays silent
                // until the version code changes.
                SPUtil.put(IndexActivity.this,SP_VERSION_CODE,currentVersionCode);
                SPUtil.put(IndexActivity.this,SP_PRIVACY, true);
                //同意隐私政策后再初始化第三方SDK
                UMConfigure.setLogEnabled(true);
                UMShareAPI.get(IndexActivity.this.getApplication());
                UMConfigure.init(IndexActivity.this.getApplication(), "YOUR_UMENG_APP_KEY",
                        "shipper", UMConfigure.DEVICE_TYPE_PHONE, "");
                /*
                 * 微信和QQ的key和密钥
                 * */
                PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
                PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
            }
        });

    }
}
