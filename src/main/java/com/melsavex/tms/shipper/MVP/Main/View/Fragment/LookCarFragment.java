/*
 * Hosts a two-page ViewPager of child fragments under a pair of header tabs and a search bar, and
 * keeps the tab highlight, the current page and a login gate in step. Tab clicks, page swipes and
 * the left child's listener all go through chooseLeft or chooseRight plus setCurrentItem. Searches
 * and refreshes are not run here: the fragment posts MaturingCarEvent messages on the default
 * EventBus, type 0 for the left page and type 2 for the right, carrying raw text or a
 * Gson-serialized SearchCondition. It receives events only between initView, which registers it,
 * and onDestroyView, which unregisters it.
 */
package com.melsavex.tms.shipper.MVP.Main.View.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.evtevia.Util.Utils;
import com.evtevia.Util.log;
import com.melsavex.tms.shipper.BaseClass.BaseFragment;
import com.melsavex.tms.shipper.MVP.Login.View.LoginNewActivity;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.DirverResultEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.HideSearchEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.MaturingCarEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.RefreshFllowCarEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Requests.SearchCondition;
import com.melsavex.tms.shipper.MVP.Main.View.Adapter.TabFragmentPagerAdapter;
import com.melsavex.tms.shipper.MVP.Main.View.IndexActivity;
import com.melsavex.tms.shipper.MVP.Main.View.InterFace.AddCarListener;
import com.melsavex.tms.shipper.MyView.ClearEditText;
import com.melsavex.tms.shipper.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LookCarFragment extends BaseFragment {

    @BindView(R.id.vp)
    ViewPager viewPager;
    @BindView(R.id.ll_lookcarleft)
    LinearLayout ll_lookcarleft;
    @BindView(R.id.ll_lookcarright)
    LinearLayout ll_lookcarright;
    @BindView(R.id.ll_windows)
    LinearLayout ll_windows;
    @BindView(R.id.tv_lookcarleft)
    TextView tv_lookcarleft;
    @BindView(R.id.tv_lookcarright)
    TextView tv_lookcarright;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.ll_car_main)
    LinearLayout ll_car_main;
    @BindView(R.id.iv_car_search)
    ImageView iv_car_search;
    @BindView(R.id.et_car_search)
    ClearEditText et_car_search;

    private Unbinder unbinder;
    /**
     * Static, so shared by every instance; set true when a right-page search is submitted and
     * cleared by chooseRight, it decides whether dirverResultEventBus reposts the search text or
     * an empty query.
     */
    public static boolean isSearch;


    /**
     * List order is page index: 0 is the left fragment and 1 the right, which every getCurrentItem
     * check in this class relies on.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Created with this fragment, not with its view, so initView puts these same instances back
     * into the pager each time the view is rebuilt.
     */
    private LookCarLeftFragment lookCarLeftFragment = new LookCarLeftFragment();
    private LookCarRightFragment lookCarRightFragment = new LookCarRightFragment();


    /**
     * Given to the left child so it can send this host to page 1; chooseRight is called directly
     * so the header is updated even when the pager is already on page 1 and reports no page
     * change.
     */
    private AddCarListener addCarListener=new AddCarListener() {
        @Override
        public void show() {
            chooseRight();
            viewPager.setCurrentItem(1);
        }
    };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lookcar, container, false);
        // Kept so onDestroyView can null the bound view fields again.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }


    /**
     * Can run before the view exists, hence the null check on viewPager. On becoming visible it
     * forces page 1 when IndexActivity.token is empty, then asks the current page to reload: page
     * 0 through RefreshFllowCarEvent, page 1 through a type 2 MaturingCarEvent with empty content,
     * 1, and an extra true argument.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (getUserVisibleHint()) {
            if (viewPager!=null){

                // Without a token only page 1 is allowed, so the switch below then takes case 1.
                if (TextUtils.isEmpty(IndexActivity.token)){
                    viewPager.setCurrentItem(1);
                }

                switch (viewPager.getCurrentItem()) {
                    case 0:
                        EventBus.getDefault().post(new RefreshFllowCarEvent());
                        break;
                    case 1:
                        EventBus.getDefault().post(new MaturingCarEvent(2,"",1,true));
                        break;
                }
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with register in initView so each view lifetime holds one subscription; EventBus
        // rejects registering the same subscriber twice.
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
     * Must run after ButterKnife.bind because it uses the bound views, which onViewCreated
     * ensures. Builds the pager from the two children, links page changes to header updates and
     * the login gate, installs the search-key handler, and opens on page 1.
     */
    private void initView() {
        EventBus.getDefault().register(this);



        lookCarLeftFragment.setListener(addCarListener);

        // The list is a field that outlives the view, so without clearing a second onViewCreated
        // would give the adapter four pages.
        fragmentList.clear();
        fragmentList.add(lookCarLeftFragment);
        fragmentList.add(lookCarRightFragment);
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragmentList, null);
        viewPager.setAdapter(adapter);
        // With only two pages, a limit of 1 keeps the off-screen page alive, so switching does not
        // rebuild either child.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                Utils.isHideKeyborad(getContext(), ll_windows);

                // Page 0 needs a login: with no token the login screen opens with request code 20
                // and extra isfinish "20", and the pager is pushed back to page 1.
                if (position == 0 && TextUtils.isEmpty(IndexActivity.token)) {
                    Intent intent = new Intent(getContext(), LoginNewActivity.class);
                    intent.putExtra("isfinish", "20");
                    startActivityForResult(intent, 20);
                    viewPager.setCurrentItem(1);
                    return;
                }

                if (position == 0) {
                    chooseLeft();

                } else if (position == 1) {
                    chooseRight();

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        et_car_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Acts only on the IME send action or an Enter key event; returning false for
                // anything else leaves the editor's default handling in place.
                if (i != EditorInfo.IME_ACTION_SEND && (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
                    return false;
                }
                if (keyEvent != null && keyEvent.getAction() != KeyEvent.ACTION_UP) {//由于Enter键的按下和弹起都会执行此方法，所以这里进行了区分
                    return true;
                }
                //取出输入框中的内容，执行搜索动作
                String content = et_car_search.getText().toString();
                // An empty query gets a toast but still counts as handled, so the editor does
                // nothing more with the key.
                if (TextUtils.isEmpty(content)) {
                    toast("请输入搜索内容");
                    return true;
                }
                // Routed by page: page 0 marks the left child as searching and posts type 0 with
                // the raw text; page 1 sets isSearch and posts type 2 with the text wrapped in a
                // SearchCondition and serialized by Gson.
                if (viewPager.getCurrentItem() == 0) {

                    lookCarLeftFragment.isSearch(true);
                    EventBus.getDefault().post(new MaturingCarEvent(0, content, 1));

                } else {

                    isSearch = true;
                    SearchCondition searchCondition = new SearchCondition(content, 0);
                    Gson gson = new Gson();
                    EventBus.getDefault().post(new MaturingCarEvent(2, gson.toJson(searchCondition), 1));
                }
                return true;
            }
        });
        // Opens on page 1, the page usable without a token.
        viewPager.setCurrentItem(1);
    }

    /**
     * Only 0 and 1 update the header, but any value reaches setCurrentItem, which ViewPager clamps
     * to the two pages; no token check is made here, so the page listener's gate is what guards
     * page 0.
     */
    public void setPosition(int position) {
        if (position == 0) {
            chooseLeft();
        } else if (position == 1) {
            chooseRight();
        }
        viewPager.setCurrentItem(position);
    }

    private void chooseLeft() {
        lookCarLeftFragment.isHideTab();
        ll_lookcarleft.setBackgroundResource(R.drawable.car_white_style);
        ll_lookcarright.setBackgroundResource(R.drawable.car_white_null_style);
        tv_lookcarleft.setTextColor(getResources().getColor(R.color.colorPrimary));
        tv_lookcarright.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Entering the right page always drops the right-page search state, so later refreshes in
     * dirverResultEventBus post an empty query.
     */
    private void chooseRight() {

        isSearch = false;
        // Header changes sit in a try block, so a failure there is logged rather than thrown to
        // the caller.
        try {
            lookCarRightFragment.isHideTab();
            ll_lookcarleft.setBackgroundResource(R.drawable.car_white2_null_style);
            ll_lookcarright.setBackgroundResource(R.drawable.car_white2_style);
            tv_lookcarleft.setTextColor(getResources().getColor(R.color.white));
            tv_lookcarright.setTextColor(getResources().getColor(R.color.colorPrimary));
        }catch (Exception e){
            e.printStackTrace();
            log.e(e.getMessage());
        }
    }

    /**
     * Runs on the main thread because it changes views; same steps as onclick_cancel, triggered by
     * a posted HideSearchEvent instead of a tap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideSearchEventBus(HideSearchEvent event) {
        Utils.isHideKeyborad(getContext(), ll_windows);
        ll_car_main.setVisibility(View.VISIBLE);
        iv_car_search.setVisibility(View.VISIBLE);
        ll_search.setVisibility(View.GONE);
        et_car_search.setText("");
    }

    /**
     * Reposts the current list query, reading the text still in the search box. Type 0 targets the
     * left page with the raw text; any other type targets the right page, as SearchCondition JSON
     * when isSearch is set, otherwise empty. Example: after a right-page search for "A1" with no
     * tab change, a type 1 event posts type 2 with the JSON of SearchCondition("A1", 0).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dirverResultEventBus(DirverResultEvent event) {
        String content = et_car_search.getText().toString();

        if (event.getType() == 0) {

            EventBus.getDefault().post(new MaturingCarEvent(0, content, 1));

        } else {

            //是否为搜索状态
            if (isSearch) {

                SearchCondition searchCondition = new SearchCondition(content, 0);
                Gson gson = new Gson();
                EventBus.getDefault().post(new MaturingCarEvent(2, gson.toJson(searchCondition), 1));

            } else {
                EventBus.getDefault().post(new MaturingCarEvent(2, "", 1));
            }

        }
    }

    /**
     * Without a token the login screen opens with request code 20 and the page stays as it is;
     * with a token the left tab is highlighted and page 0 selected.
     */
    @OnClick(R.id.ll_lookcarleft)
    public void onclick_left() {
        if (TextUtils.isEmpty(IndexActivity.token)) {
            Intent i = new Intent(getContext(), LoginNewActivity.class);
            i.putExtra("isfinish", "20");
            startActivityForResult(i, 20);
        }else{
            chooseLeft();
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * No login check: page 1 is reachable without a token.
     */
    @OnClick(R.id.ll_lookcarright)
    public void onclick_right() {
        chooseRight();
        viewPager.setCurrentItem(1);
    }

    /**
     * Swaps the header for the search bar, focuses the box and asks the input method to show the
     * keyboard, then calls hideModelLength on the child of the current page.
     */
    @OnClick(R.id.iv_car_search)
    public void onclick_search() {
        ll_car_main.setVisibility(View.GONE);
        iv_car_search.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        et_car_search.requestFocus();
        et_car_search.setFocusableInTouchMode(true);
        InputMethodManager imm = (InputMethodManager) et_car_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et_car_search, 0);
        if (viewPager.getCurrentItem() == 0) {
            lookCarLeftFragment.hideModelLength();
        } else if (viewPager.getCurrentItem() == 1) {
            lookCarRightFragment.hideModelLength();
        }

    }

    /**
     * isSearch is left unchanged here; only chooseRight clears it.
     */
    @OnClick(R.id.tv_cat_cancel)
    public void onclick_cancel() {
        Utils.isHideKeyborad(getContext(), ll_windows);
        ll_car_main.setVisibility(View.VISIBLE);
        iv_car_search.setVisibility(View.VISIBLE);
        ll_search.setVisibility(View.GONE);
        et_car_search.setText("");
    }

}
