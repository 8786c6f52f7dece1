/*
 * Shows a user's profile and lets them edit it: real name, ID number, phone, company name, and
 * four picture slots (ID front, ID back, company card, door photo). The screen starts a profile
 * load. setMineInfoData fills the fields and builds picList/picBoolean. setPicData and
 * setUdpteMineInfoData take the upload and update responses, each cast from Object. isEdit
 * switches every tile tap and label between two paths: in edit mode a tap opens the photo popup,
 * camera or album, then the upload; otherwise it opens the full-size viewer. picType must be set
 * by a tile tap before the popup, blur setup and camera callback read it. Submitting validates the
 * fields and sends a CommitInfoRequest; on success the screen posts a MineEvent and closes.
 */
package com.melsavex.tms.shipper.MVP.PersonalData.View;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.liuguangqiang.swipeback.SwipeBackLayout;
import com.evtevia.Util.Utils;
import com.squareup.picasso.Picasso;
import com.melsavex.pictureutil.Cameralmpl;
import com.melsavex.pictureutil.TakePhotoSuccess;
import com.melsavex.tms.shipper.BaseClass.BaseActivity;
import com.melsavex.tms.shipper.MVP.LookBigPic.View.LookBigPicActivity;
import com.melsavex.tms.shipper.MVP.LookOffer.PhotoPopupInterFace;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.MineEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Responses.MineInfoResponse;
import com.melsavex.tms.shipper.MVP.PersonalData.Model.CommitInfoRequest;
import com.melsavex.tms.shipper.MVP.PersonalData.Model.PicResponse;
import com.melsavex.tms.shipper.MVP.PersonalData.Presenter.PersonalDataPresenter;
import com.melsavex.tms.shipper.MVP.RestPhone.View.RestPhoneActivity;
import com.melsavex.tms.shipper.MyView.PhotoPopup;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.SampleApplicationLike;
import com.melsavex.tms.shipper.Utils.SharedPreferencesUtil;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;
import razerdp.blur.PopupBlurOption;

//个人重料页
public class PersonalDataActivity extends BaseActivity<PersonalDataPresenter, PersonalDataActivity> {
    /**
     * Holds the ButterKnife binding made in initData; onDestroy releases it.
     */
    private Unbinder unbinder;
    @BindView(R.id.swipeBackLayout)
    SwipeBackLayout swipeBackLayout;
    @BindView(R.id.ll_btn_left)
    AutoLinearLayout ll_btn_left;
    @BindView(R.id.tv_right_txt)
    TextView tv_right_txt;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_true_name)
    EditText et_true_name;
    @BindView(R.id.et_true_identity)
    EditText et_true_identity;
    @BindView(R.id.et_true_company)
    EditText et_true_company;
    @BindView(R.id.tv_true_number)
    TextView tv_true_number;
    @BindView(R.id.btn_authentication)
    Button btn_authentication;
    @BindView(R.id.tv_true_number_status)
    TextView tv_true_number_status;

    @BindView(R.id.iv_identity_just)
    ImageView iv_identity_just;
    @BindView(R.id.tv1)
    TextView tv1;

    @BindView(R.id.iv_identity_back)
    ImageView iv_identity_back;
    @BindView(R.id.tv2)
    TextView tv2;

    @BindView(R.id.iv_company_pic)
    ImageView iv_company_pic;
    @BindView(R.id.tv3)
    TextView tv3;

    @BindView(R.id.iv_photo_pic)
    ImageView iv_photo_pic;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.ll_windows)
    LinearLayout ll_windows;
    @BindView(R.id.ll_identity_just)
    RelativeLayout ll_identity_just;

    @BindView(R.id.ll_identity_back)
    RelativeLayout ll_identity_back;

    @BindView(R.id.ll_company_pic)
    RelativeLayout ll_company_pic;

    @BindView(R.id.ll_photo_pic)
    RelativeLayout ll_photo_pic;

    private PhotoPopup photoPopup;
    /**
     * Last profile received by setMineInfoData. It stays null until then, so submit and cancel
     * return early while it is missing.
     */
    private MineInfoResponse mineInfoResponse;
    /**
     * Edit mode flag. It decides whether tile taps open the photo popup or the viewer, whether the
     * phone status tap does anything, and which label text each picture slot shows.
     */
    private boolean isEdit = false;


    /**
     * One flag per slot in the order front, back, card, door photo. setMineInfoData rebuilds it,
     * so it is empty before the first load and holds four entries after. The 4 is only an initial
     * capacity, not a size.
     */
    private List<Boolean> picBoolean = new ArrayList<Boolean>(4);
    /**
     * Only the non-empty server URLs, in slot order. A list index therefore matches a slot only
     * when every earlier slot has a picture; lookBigPic uses picBoolean to convert.
     */
    private List<String> picList = new ArrayList<>(4);
    /**
     * URLs returned by uploads in the current edit session, one per slot. Null means no new
     * picture. Leaving edit mode clears them, and submit sends them as they are.
     */
    private String pic_ID;
    private String pic_IDB;
    private String pic_COM;
    private String Pic_PER;

    /**
     * Current picture slot, 1 to 4. It is set by a tile tap before the popup opens, and read by
     * the blur setup and the camera callback.
     */
    private int picType;
    /**
     * Slot of the upload last started, read by setPicData.
     */
    private int uploadPicType;

    /**
     * Treated as a bound phone when equal to "1". It is read from shared preferences in init and
     * again in every setMineInfoData call, so a phone change made on the other screen shows after
     * the reload.
     */
    private String phoneStatus;
    /**
     * Only "008" lets the company field take focus, both at start and when edit mode turns on.
     */
    private String memberType;


    @Override
    protected void initData(Bundle mSavedInstanceState) {
        SampleApplicationLike.activityUtil.addActivity(this);
        // Views must be bound before init and initView run, because both use the bound fields
        // straight away.
        unbinder = ButterKnife.bind(this);
        init();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SampleApplicationLike.activityUtil.removeActivity(this);
        // onDestroy checks for null, so it still works if binding never happened.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.personaldata;
    }

    @Override
    protected PersonalDataPresenter getPresenter() {
        return new PersonalDataPresenter();
    }

    @Override
    protected String showTitle() {
        return "";
    }

    //*******恢复请求************************
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 100 is the one the phone status tap passes to RestPhoneActivity. On result
        // code 100 the profile is reloaded and other screens get the name the field shows now.
        if (requestCode == 100 && resultCode == 100) {
            presenter.loadMineInfoRequest();
            MineEvent mineEvent = new MineEvent(et_true_name.getText().toString());
            EventBus.getDefault().post(mineEvent);
        }
    }





    /**
     * popupwindow的时间监听
     */
    private BasePopupWindow.OnDismissListener onDismissListener = new BasePopupWindow.OnDismissListener() {
        // Both hooks keep the default behaviour; the listener is attached to the popup in
        // initView.
        @Override
        public boolean onBeforeDismiss() {
            return super.onBeforeDismiss();
        }

        @Override
        public void onDismiss() {

        }
    };
    //拍照
    private PhotoPopupInterFace photoPopupInterFace = new PhotoPopupInterFace() {
        @Override
        public void takePhoto() {
            // Camera and album both report to the same takePhotoSuccess callback, which reads
            // picType to pick the slot.
            Cameralmpl.openCamera(getApplicationContext(), takePhotoSuccess);

        }

        @Override
        public void fromPhoto() {
            Cameralmpl.openAlbum(getApplicationContext(), takePhotoSuccess);
        }
    };

    /**
     * Camera and album callback. A null bitmap or a path with no file on disk is ignored.
     * Otherwise the preview goes into the slot chosen by picType, and the file is uploaded. The
     * slot is remembered when the upload starts, and setPicData assigns the returned URL to it.
     */
    private TakePhotoSuccess takePhotoSuccess = (bitmap, path) -> {
        if (bitmap == null) {
            return;
        }
        File file = new File(path);

        if (!file.exists())
            return;
        // With no default branch, a picType outside 1 to 4 sets no preview, but the upload below
        // still starts.
        switch (picType) {
            case 1:
                iv_identity_just.setImageBitmap(bitmap);
                break;
            case 2:
                iv_identity_back.setImageBitmap(bitmap);
                break;
            case 3:
                iv_company_pic.setImageBitmap(bitmap);
                break;
            case 4:
                iv_photo_pic.setImageBitmap(bitmap);
                break;
        }
        // Copying the slot here keeps the upload bound to this slot even if another tile tap
        // changes picType before the response arrives.
        uploadPicType = picType;
        presenter.loadPic(file);
    };

    /**
     * Registers the camera callback, attaches the ID-number filter and sets the swipe edge and
     * title bar. It then builds the photo popup, whose blur target is chosen at show time.
     */
    private void initView() {
        Cameralmpl.setCameralmpl(takePhotoSuccess);
        et_true_identity.setFilters(inputFilterIDCard);
        swipeBackLayout.setDragEdge(SwipeBackLayout.DragEdge.BOTTOM);
        tv_title.setText("个人资料");
        tv_right_txt.setText("编辑");
        tv_right_txt.setVisibility(View.VISIBLE);
        ll_btn_left.setVisibility(View.VISIBLE);
        photoPopup = new PhotoPopup(this, photoPopupInterFace);
        photoPopup.setOnDismissListener(onDismissListener);
        // Runs each time before the popup shows. It blurs only the layout of the tapped tile,
        // picked by picType, instead of the full screen, and returns true on every call.
        photoPopup.setOnBeforeShowCallback((anchorView, contentView, isFullScreen) -> {
            PopupBlurOption blurOption = new PopupBlurOption();
            switch (picType) {
                case 1:
                    blurOption.setBlurView(ll_identity_just).setFullScreen(false);
                    break;
                case 2:
                    blurOption.setBlurView(ll_identity_back).setFullScreen(false);
                    break;
                case 3:
                    blurOption.setBlurView(ll_company_pic).setFullScreen(false);
                    break;
                case 4:
                    blurOption.setBlurView(ll_photo_pic).setFullScreen(false);
                    break;
            }
            photoPopup.setBlurOption(blurOption);
            return true;
        });



    }


    /**
     * Starts the profile load first so setMineInfoData can fill the screen. It also wires the back
     * button, reads the two preference values and locks the company field.
     */
    private void init() {
        presenter.loadMineInfoRequest();
        ll_btn_left.setOnClickListener(v -> {
                    finish();
                }
        );
        phoneStatus = SharedPreferencesUtil.getSP(this, "phoneStatus");
        memberType = SharedPreferencesUtil.getSP(this, "memberType");


        tv_true_number_status.setOnClickListener(v -> {
            // The phone status text only works in edit mode.
            if (!isEdit)
                return;
            // A bound phone ("1") opens the phone screen with status "2", anything else with
            // status "1". Both pass request code 100 so the result comes back to onActivityResult.
            if (!TextUtils.isEmpty(phoneStatus) && phoneStatus.equals("1")) {
                Map<String, String> map = new HashMap<>();
                map.put("status", "2");
                map.put("goto", "info");
                intent(RestPhoneActivity.class, 100, map);
            } else {
                Map<String, String> map = new HashMap<>();
                map.put("status", "1");
                map.put("goto", "info");
                intent(RestPhoneActivity.class, 100, map);

            }
        });


        // Outside member type "008" the company name stays read-only even after edit mode starts.
        if (!memberType.equals("008")) {
            et_true_company.setFocusableInTouchMode(false);
            et_true_company.setFocusable(false);
        }

    }

    /**
     * Filter for the ID field, run on every edit with the field's current text as dest. Returning
     * null keeps the input and returning "" drops it. Deletions still work because their source is
     * already empty.
     */
    private InputFilter[] inputFilterIDCard = {(source, start, end, dest, dstart, dend) -> {
        // Once the field holds 18 or more characters, every insertion is dropped.
        if (!TextUtils.isEmpty(dest.toString()) && dest.toString().length() > 17) {
            return "";
        }
        // Below 17 characters, any non-empty insert shorter than 18 characters must be all digits.
        // Example: typing "x" after five digits is dropped.
        if (dest.length() < 17)
            if (!TextUtils.isEmpty(source) && source.length() < 18)
                if (!Pattern.compile("[0-9]*").matcher(source).matches()) {
                    return "";
                }
        // At exactly 17 characters a single typed character may be a digit or "X", and a lowercase
        // "x" is replaced by "X". Example: 17 digits plus "x" gives 17 digits plus "X". Any other
        // single character is dropped.
        if (dest.length() == 17)
            if (!TextUtils.isEmpty(source) && source.length() == 1) {
                if (Pattern.compile("[0-9]*").matcher(source).matches() || Pattern.compile("[X]").matcher(source).matches()) {
                    return null;
                } else if (source.toString().equals("x")) {
                    return "X";
                } else {
                    return "";
                }

            }
        return null;
    }};

    //**上传成功
    public void setPicData(Object object) {
        PicResponse picResponse = (PicResponse) object;
        switch (uploadPicType) {
            case 1:
                pic_ID = picResponse.getDrivingLicenseUrl();
                if (!TextUtils.isEmpty(pic_ID)) {
                    if (isEdit) {
                        tv1.setText("点击修改");
                        tv1.setVisibility(View.VISIBLE);
                    } else {
                        tv1.setVisibility(View.GONE);
                    }
                } else {
                    tv1.setText("上传身份证正面");
                    tv1.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                pic_IDB = picResponse.getDrivingLicenseUrl();
                if (!TextUtils.isEmpty(pic_IDB)) {
                    if (isEdit) {
                        tv2.setText("点击修改");
                        tv2.setVisibility(View.VISIBLE);
                    } else {
                        tv2.setVisibility(View.GONE);
                    }
                } else {
                    tv2.setText("上传身份证反面");
                    tv2.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                pic_COM = picResponse.getDrivingLicenseUrl();
                if (!TextUtils.isEmpty(pic_COM)) {
                    if (isEdit) {
                        tv3.setText("点击修改");
                        tv3.setVisibility(View.VISIBLE);
                    } else {
                        tv3.setVisibility(View.GONE);
                    }
                } else {
                    tv3.setText("上传公司名片");
                    tv3.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                Pic_PER = picResponse.getDrivingLicenseUrl();
                if (!TextUtils.isEmpty(Pic_PER)) {
                    if (isEdit) {
                        tv4.setVisibility(View.VISIBLE);
                        tv4.setText("点击修改");
                    } else {
                        tv4.setVisibility(View.GONE);
                    }
                } else {
                    tv4.setVisibility(View.VISIBLE);
                    tv4.setText("上传公司门头照");
                }
                break;
        }
    }

    /**
     * Fills the screen from the profile response. Fields are only overwritten with non-empty
     * values, so an empty server value leaves the field's earlier text. All four pictures are
     * loaded with Picasso. picList and picBoolean are rebuilt from scratch in slot order.
     */
    public void setMineInfoData(Object object) {
        mineInfoResponse = (MineInfoResponse) object;
        phoneStatus = SharedPreferencesUtil.getSP(this, "phoneStatus");
        if (!TextUtils.isEmpty(phoneStatus) && phoneStatus.equals("1")) {
            tv_true_number_status.setText("变更");
        } else {
            tv_true_number_status.setText("绑定");
        }


        // A profile with no ID number forces edit mode and hides the edit toggle, so the user must
        // fill in and submit the form.
        if (TextUtils.isEmpty(mineInfoResponse.getIdcard())) {
            isEdit = true;
            tv_true_number_status.setTextColor(getResources().getColor(R.color.btn_blue));
            tv_right_txt.setVisibility(View.GONE);
            et_true_name.setFocusableInTouchMode(true);
            et_true_name.setFocusable(true);
            et_true_identity.setFocusableInTouchMode(true);
            et_true_identity.setFocusable(true);
            et_true_identity.requestFocus();
            if (memberType.equals("008")) {
                et_true_company.setFocusableInTouchMode(true);
                et_true_company.setFocusable(true);
            }
            btn_authentication.setVisibility(View.VISIBLE);
        }
        // isEdit may also be true from an earlier toggle, so the submit button follows the flag
        // rather than only the case above.
        if (isEdit)
            btn_authentication.setVisibility(View.VISIBLE);
        else
            btn_authentication.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(mineInfoResponse.getRealName())) {
            et_true_name.setText(mineInfoResponse.getRealName());
        }
        if (!TextUtils.isEmpty(mineInfoResponse.getIdcard())) {
            et_true_identity.setText(mineInfoResponse.getIdcard());
        }
        if (!TextUtils.isEmpty(mineInfoResponse.getMobile())) {
            tv_true_number.setText(mineInfoResponse.getMobile());
        }
        if (!TextUtils.isEmpty(mineInfoResponse.getCompanyName())) {
            et_true_company.setText(mineInfoResponse.getCompanyName());
        }
        Picasso.with(this).load(mineInfoResponse.getIdentityUrl()).into(iv_identity_just);
        Picasso.with(this).load(mineInfoResponse.getIdentityBackUrl()).into(iv_identity_back);
        Picasso.with(this).load(mineInfoResponse.getBusinessCardUrl()).into(iv_company_pic);
        Picasso.with(this).load(mineInfoResponse.getDoorheadPhotoUrl()).into(iv_photo_pic);
        // Example: front and card present, back and door missing gives picList [front, card] and
        // picBoolean [true, false, true, false].
        picList.clear();
        picBoolean.clear();

        if (!TextUtils.isEmpty(mineInfoResponse.getIdentityUrl())) {
            picList.add(mineInfoResponse.getIdentityUrl());
            picBoolean.add(true);
            // In these four blocks an empty URL sets only the prompt text, and a present URL in
            // edit mode sets only the change text. Neither branch makes a hidden label visible
            // again.
            if (isEdit) {
                tv1.setText("点击修改");
            } else {
                tv1.setVisibility(View.GONE);
            }
        } else {
            picBoolean.add(false);
            tv1.setText("上传身份证正面");
        }

        if (!TextUtils.isEmpty(mineInfoResponse.getIdentityBackUrl())) {
            picList.add(mineInfoResponse.getIdentityBackUrl());
            picBoolean.add(true);
            if (isEdit) {
                tv2.setText("点击修改");
            } else {
                tv2.setVisibility(View.GONE);
            }
        } else {
            picBoolean.add(false);
            tv2.setText("上传身份证反面");
        }

        if (!TextUtils.isEmpty(mineInfoResponse.getBusinessCardUrl())) {
            picList.add(mineInfoResponse.getBusinessCardUrl());
            picBoolean.add(true);
            if (isEdit) {
                tv3.setText("点击修改");
            } else {
                tv3.setVisibility(View.GONE);
            }
        } else {
            picBoolean.add(false);
            tv3.setText("上传公司名片");
        }

        if (!TextUtils.isEmpty(mineInfoResponse.getDoorheadPhotoUrl())) {
            picList.add(mineInfoResponse.getDoorheadPhotoUrl());
            picBoolean.add(true);
            if (isEdit) {
                tv4.setText("点击修改");
            } else {
                tv4.setVisibility(View.GONE);
            }
        } else {
            tv4.setText("上传公司门头照");
            picBoolean.add(false);
        }

    }

    /**
     * Runs after a successful update. It tells other screens the new name, records userInfoStatus
     * "1" in preferences and closes the screen.
     */
    public void setUdpteMineInfoData(Object object) {
        toast("修改成功");
        MineEvent mineEvent = new MineEvent(et_true_name.getText().toString());
        EventBus.getDefault().post(mineEvent);
        SharedPreferencesUtil.savaSP(this, "userInfoStatus", "1");
        finish();
    }


    /**
     * 身份证正面
     */
    @OnClick(R.id.ll_identity_just)
    public void onclik_identityJust() {
        // picType is set before any branch, because the popup blur and the camera callback read it
        // later.
        picType = 1;
        if (isEdit) {
            photoPopup.setType(picType);
            photoPopup.showPopupWindow();
        } else {
            // The size check covers taps before the first profile load, when picBoolean is empty.
            // Index 0 is this slot's flag.
            if (picBoolean.size() == 0 || !picBoolean.get(0)) {
                toast("请上传照片");
                return;
            }
            lookBigPic();
        }
    }

    /**
     * 身份证反面
     */
    @OnClick(R.id.ll_identity_back)
    public void onclik_identityBack() {
        // Same flow as the front tile for slot 2, using flag index 1.
        picType = 2;
        if (isEdit) {
            photoPopup.setType(picType);
            photoPopup.showPopupWindow();
        } else {
            if (picBoolean.size() == 0 || !picBoolean.get(1)) {
                toast("请上传照片");
                return;
            }
            lookBigPic();
        }
    }

    /**
     * 公司名片
     */
    @OnClick(R.id.ll_company_pic)
    public void onclik_identityPic() {
        // Same flow for slot 3, using flag index 2.
        picType = 3;
        if (isEdit) {
            photoPopup.setType(picType);
            photoPopup.showPopupWindow();
        } else {
            if (picBoolean.size() == 0 || !picBoolean.get(2)) {
                toast("请上传照片");
                return;
            }
            lookBigPic();
        }

    }

    /**
     * 门头照
     */
    @OnClick(R.id.ll_photo_pic)
    public void onclik_photoPic() {
        // Same flow for slot 4, using flag index 3.
        picType = 4;
        if (isEdit) {
            photoPopup.setType(picType);
            photoPopup.showPopupWindow();
        } else {
            if (picBoolean.size() == 0 || !picBoolean.get(3)) {
                toast("请上传照片");
                return;
            }
            lookBigPic();
        }

    }


    /**
     * 提交
     */
    @OnClick(R.id.btn_authentication)
    public void onclick_authentication() {
        // Checks run in order: empty texts, profile loaded, pictures, name format, ID format, then
        // whether anything changed. The first failure shows a toast and stops.
        String strName = et_true_name.getText().toString();
        String strIdentity = et_true_identity.getText().toString();
        String strCompany = et_true_company.getText().toString();
        if (TextUtils.isEmpty(strName)) {
            toast("姓名不能为空");
            return;
        }

        if (TextUtils.isEmpty(strIdentity)) {
            toast("身份证号码不能为空");
            return;
        }

        if (TextUtils.isEmpty(strCompany)) {
            toast("公司名称不能为空");
            return;
        }

        if (mineInfoResponse == null)
            return;
        // A slot passes if it has a new upload in this session or already has a server URL.
        if (TextUtils.isEmpty(pic_ID) && TextUtils.isEmpty(mineInfoResponse.getIdentityUrl())) {
            toast("身份证正面照不能为空");
            return;
        }
        if (TextUtils.isEmpty(pic_IDB) && TextUtils.isEmpty(mineInfoResponse.getIdentityBackUrl())) {
            toast("身份证反面照不能为空");
            return;
        }

        // Company card and door photo are alternatives. Only when all four sources, new and
        // stored, are empty does the check fail.
        if (TextUtils.isEmpty(pic_COM) && TextUtils.isEmpty(Pic_PER) && TextUtils.isEmpty(mineInfoResponse.getBusinessCardUrl()) && TextUtils.isEmpty(mineInfoResponse.getDoorheadPhotoUrl())) {
            toast("公司名片或者门头照二选一");
            return;
        }

        if (!strName.matches("[\u4e00-\u9fa5]+")) {
            toast("请输入您的真实姓名");
            return;
        }
        if (!Utils.isIdCard(strIdentity)) {
            toast("请输入正确的身份证号");
            return;
        }

        String realName = mineInfoResponse.getRealName();
        String identityNumber = mineInfoResponse.getIdcard();
        String companyName = mineInfoResponse.getCompanyName();

        // Texts equal to the profile plus no new uploads means nothing changed. Example: changing
        // only the door photo sets Pic_PER, so the request is sent.
        if (strName.equals(realName) && strIdentity.equals(identityNumber) && strCompany.equals(companyName) &&
                TextUtils.isEmpty(pic_ID) && TextUtils.isEmpty(pic_IDB) && TextUtils.isEmpty(pic_COM) && TextUtils.isEmpty(Pic_PER)) {
            toast("您未做任何修改");
            return;
        }
        // Pictures without a new upload go into the request as null.
        CommitInfoRequest commitInfoRequest = new CommitInfoRequest(strName, strCompany, pic_ID, pic_IDB, pic_COM, Pic_PER, strIdentity);
        presenter.loadUpdateMineInfoRequest(commitInfoRequest);
    }

    //修改
    @OnClick(R.id.tv_right_txt)
    public void edit() {
        // Switches edit mode. The keyboard is hidden first, whichever way the switch goes.
        Utils.isHideKeyborad(this, ll_windows);
        if (isEdit) {
            // Leaving edit mode locks all three fields and hides submit. It then puts the texts
            // and pictures back from the profile, using the placeholder for slots with no server
            // URL.
            isEdit = false;
            tv_true_number_status.setTextColor(getResources().getColor(R.color.mine_peopele));
            tv_right_txt.setText("编辑");
            et_true_name.setFocusable(false);
            et_true_name.setFocusableInTouchMode(false);
            et_true_identity.setFocusable(false);
            et_true_identity.setFocusableInTouchMode(false);
            et_true_company.setFocusable(false);
            et_true_company.setFocusableInTouchMode(false);
            btn_authentication.setVisibility(View.GONE);
            // Dropping the uploaded URLs keeps a later submit from sending pictures whose previews
            // have just been replaced.
            pic_ID = pic_IDB = pic_COM = Pic_PER = null;
            if (mineInfoResponse == null)
                return;
            if (!TextUtils.isEmpty(mineInfoResponse.getRealName())) {
                et_true_name.setText(mineInfoResponse.getRealName());
            }
            if (!TextUtils.isEmpty(mineInfoResponse.getIdcard())) {
                et_true_identity.setText(mineInfoResponse.getIdcard());
            }
            if (!TextUtils.isEmpty(mineInfoResponse.getCompanyName())) {
                et_true_company.setText(mineInfoResponse.getCompanyName());
            }
            if (!TextUtils.isEmpty(mineInfoResponse.getIdentityUrl())) {
                Picasso.with(this).load(mineInfoResponse.getIdentityUrl()).into(iv_identity_just);
            } else {
                iv_identity_just.setImageResource(R.drawable.person_pic);
            }
            if (!TextUtils.isEmpty(mineInfoResponse.getIdentityBackUrl())) {
                Picasso.with(this).load(mineInfoResponse.getIdentityBackUrl()).into(iv_identity_back);
            } else {
                iv_identity_back.setImageResource(R.drawable.person_pic);
            }
            if (!TextUtils.isEmpty(mineInfoResponse.getBusinessCardUrl())) {
                Picasso.with(this).load(mineInfoResponse.getBusinessCardUrl()).into(iv_company_pic);
            } else {
                iv_company_pic.setImageResource(R.drawable.person_pic);
            }
            if (!TextUtils.isEmpty(mineInfoResponse.getDoorheadPhotoUrl())) {
                Picasso.with(this).load(mineInfoResponse.getDoorheadPhotoUrl()).into(iv_photo_pic);
            } else {
                iv_photo_pic.setImageResource(R.drawable.person_pic);
            }
        } else {
            // Entering edit mode unlocks name and ID, and unlocks company only for member type
            // "008".
            isEdit = true;
            tv_true_number_status.setTextColor(getResources().getColor(R.color.btn_blue));
            tv_right_txt.setText("取消");
            et_true_name.setFocusableInTouchMode(true);
            et_true_name.setFocusable(true);
            et_true_name.requestFocus();
            if (mineInfoResponse != null && !TextUtils.isEmpty(mineInfoResponse.getRealName())) {
                // In view mode the field holds the server name, so this puts the cursor at the end
                // of it.
                et_true_name.setSelection(mineInfoResponse.getRealName().length());
            }
            et_true_identity.setFocusableInTouchMode(true);
            et_true_identity.setFocusable(true);
            if (memberType.equals("008")) {
                et_true_company.setFocusableInTouchMode(true);
                et_true_company.setFocusable(true);
            }
            btn_authentication.setVisibility(View.VISIBLE);
        }

        // The slot labels below follow the new mode. Without a profile they are left as they are.
        if (mineInfoResponse == null)
            return;

        if (!TextUtils.isEmpty(mineInfoResponse.getIdentityUrl())) {
            if (isEdit) {
                tv1.setText("点击修改");
                tv1.setVisibility(View.VISIBLE);
            } else {
                tv1.setVisibility(View.GONE);
            }
        } else {
            tv1.setText("上传身份证正面");
            tv1.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(mineInfoResponse.getIdentityBackUrl())) {
            if (isEdit) {
                tv2.setText("点击修改");
                tv2.setVisibility(View.VISIBLE);
            } else {
                tv2.setVisibility(View.GONE);
            }
        } else {
            tv2.setText("上传身份证反面");
            tv2.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(mineInfoResponse.getBusinessCardUrl())) {
            if (isEdit) {
                tv3.setText("点击修改");
                tv3.setVisibility(View.VISIBLE);
            } else {
                tv3.setVisibility(View.GONE);
            }
        } else {
            tv3.setText("上传公司名片");
            tv3.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(mineInfoResponse.getDoorheadPhotoUrl())) {
            if (isEdit) {
                tv4.setVisibility(View.VISIBLE);
                tv4.setText("点击修改");
            } else {
                tv4.setVisibility(View.GONE);
            }
        } else {
            tv4.setVisibility(View.VISIBLE);
            tv4.setText("上传公司门头照");
        }

    }

    /**
     * Opens the viewer with all server URLs, plus the 1-based position in that list of the URL
     * for the picType slot. When none exist, nothing happens.
     */
    private void lookBigPic() {
        // The viewer takes the list plus a 1-based position. Callers only get here after checking
        // that the tapped slot's flag is true.
        if (picList.size() == 0)
            return;
        Intent intent = new Intent(this, LookBigPicActivity.class);
        // The cast works because picList is created as an ArrayList.
        intent.putStringArrayListExtra("list", (ArrayList<String>) picList);
        int position = 0;
        // Counts the true flags up to and including the tapped slot. Example: flags [true, false,
        // true, false] and picType 3 give 1 at i=0, no change at i=1 and 2 at i=2, so position 2.
        // That is the card URL's place in picList.
        for (int i = 0; i < picType; i++) {
            if (picBoolean.get(i))
                position++;
        }
        intent.putExtra("type", position);
        startActivity(intent);
    }
}
