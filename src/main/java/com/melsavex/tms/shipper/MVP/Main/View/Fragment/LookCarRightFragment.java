/*
 * Hosts a filter panel that swaps among three child fragments in one container: a main filter
 * screen, a vehicle-model picker and a vehicle-length picker. The int field type records which one
 * is showing (0 main, 1 model, 2 length). Tapping a header row opens its picker, or returns to
 * main when that picker is already open. Pickers are created on first tap and report back through
 * the listener fields: selections are saved as history rows, shown as the header label, and passed
 * to the main fragment. EventBus is registered in initView and unregistered in onDestroyView, so
 * those two must stay paired.
 */
package com.melsavex.tms.shipper.MVP.Main.View.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melsavex.tms.shipper.BaseClass.BaseFragment;
import com.melsavex.tms.shipper.MVP.Main.Model.DB.DbHistoryLength;
import com.melsavex.tms.shipper.MVP.Main.Model.DB.DbHistoryModel;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.CarClearRightEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.HideSearchEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.IsShowTabEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.MaturingCarEvent;
import com.melsavex.tms.shipper.MVP.Main.View.InterFace.FLength;
import com.melsavex.tms.shipper.MVP.Main.View.InterFace.FModel;
import com.melsavex.tms.shipper.MVP.Main.View.InterFace.LookCarRightLengthListener;
import com.melsavex.tms.shipper.MVP.Main.View.InterFace.LookCarRightModelListener;
import com.melsavex.tms.shipper.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LookCarRightFragment extends BaseFragment {
    private Unbinder unbinder;

    @BindView(R.id.iv_carmodel)
    ImageView iv_carmodel;
    @BindView(R.id.iv_carlength)
    ImageView iv_carlength;
    @BindView(R.id.tv_carmodel)
    TextView tv_carmodel;
    @BindView(R.id.tv_carlength)
    TextView tv_carlength;

    /**
     * Child fragment manager, set in initView; every show/hide transaction below uses it, so no
     * switching method may run before onViewCreated.
     */
    private FragmentManager fragmentManager;

    // 0:显示主界面 1:显示车型界面 2:显示车长界面
    private int type = 0;

    // 显示筛选界面的
    private LookCarRightMainFragment lookCarRightMainFragment;

    // 车型显示界面
    private LookCarRightModelFragment lookCarRightModelFragment;

    // 车长显示界面
    private LookCarLengthFragment lookCarLengthFragment;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.lookcarright, container,false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The ViewPager may call this before the view exists, so the refresh runs only once
        // initView has set the main fragment and while that screen, not a picker, is showing.
        super.setUserVisibleHint(isVisibleToUser);
        // 保证viewpager在滑动的时候, 已经绑定上了， 如果没有为null不执行任何操作
        if (getUserVisibleHint()&& lookCarRightMainFragment !=null){
            // 为false是显示界面
            if (!lookCarRightMainFragment.isHidden()) {
                // 刷新数据
                EventBus.getDefault().post(new MaturingCarEvent(2,"",1));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView, which runs on every onViewCreated; without
        // this, the next register on the same object would fail as already registered.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void initView() {
        EventBus.getDefault().register(this);
        fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // After recreation the child manager already holds the restored main fragment; reusing it
        // here, and the isAdded check below, keep a second copy out of the container.
        if (lookCarRightMainFragment ==null) {
            lookCarRightMainFragment = findMainFragment();
        }
        if (lookCarRightMainFragment ==null) {
            lookCarRightMainFragment = new LookCarRightMainFragment();
        }
        if (!lookCarRightMainFragment.isAdded()) {
            fragmentTransaction.add(R.id.fl_lookcarright, lookCarRightMainFragment);
        }
        fragmentTransaction.commit();

    }

    private LookCarRightMainFragment findMainFragment() {
        // Returns the first LookCarRightMainFragment among the child fragments, or null when none
        // has been added yet.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof LookCarRightMainFragment) {
                return (LookCarRightMainFragment) fragment;
            }
        }
        return null;
    }

    // 隐藏Fragment
    private void HideFragment(FragmentTransaction fragmentTransaction) {
        // Hides every child created so far; each caller then shows exactly one, so the container
        // displays a single screen.
        if (lookCarRightMainFragment != null) {
            fragmentTransaction.hide(lookCarRightMainFragment);
        }
        if (lookCarLengthFragment !=null) {
            fragmentTransaction.hide(lookCarLengthFragment);
        }
        if (lookCarRightModelFragment !=null) {
            fragmentTransaction.hide(lookCarRightModelFragment);
        }
    }

    // 判断该主界面是否显示在最前
    public void isHideTab() throws Exception{
        // 无论什么状态发送事件到 左边继续刷新
        clear();
        // Posts 0 when a picker covers the main screen and 1 when the main screen is showing;
        // before the main fragment exists, nothing is posted.
        if (lookCarRightMainFragment != null) {
            // 为false是显示界面
            if (lookCarRightMainFragment.isHidden()) {
                EventBus.getDefault().post(new IsShowTabEvent(0));
            } else {
                EventBus.getDefault().post(new IsShowTabEvent(1));
            }
        }

    }

    //  方法上面必须有下面的注释
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void carClearRightEventBus(CarClearRightEvent event) {
        // Resets both header labels to their default text and color and clears the selections in
        // any picker already created; the arrow icons and type are left unchanged.
        tv_carmodel.setText("车型");
        tv_carlength.setText("车长");
        tv_carmodel.setTextColor(getContext().getResources().getColor(R.color.tabcolor));
        tv_carlength.setTextColor(getContext().getResources().getColor(R.color.tabcolor));

        // 清理车长
        if (lookCarLengthFragment !=null) {
            lookCarLengthFragment.clearData();
        }

        // 清理车型
        if (lookCarRightModelFragment !=null) {
            lookCarRightModelFragment.clear();
        }
    }


    // 传递给筛选界面界面关闭筛选界面返回给主界面改变颜色代码
    private FModel fModel = new FModel() {
        @Override
        public void load() {
            // Assumes lookCarRightModelFragment exists, which holds because this listener is
            // handed only to that fragment, at the moment onclick_model creates it.
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            HideFragment(fragmentTransaction);
            fragmentTransaction.show(lookCarRightModelFragment);
            fragmentTransaction.commit();
        }
    };

    // 传递给筛选界面界面关闭筛选界面返回给主界面改变颜色代码
    private FLength fLength = new FLength() {
        @Override
        public void load() {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            HideFragment(fragmentTransaction);
            fragmentTransaction.show(lookCarLengthFragment);
            fragmentTransaction.commit();
        }
    };

    // 得到model回传的数据之后显示在主界面,并改变该界面的flag
    private LookCarRightModelListener lookCarRightModelListener = new LookCarRightModelListener() {
        @Override
        public void handle(List list) {

            // Each selected name becomes its own history row, while an empty list stores the
            // single entry 不限 instead; for example, a two-item list saves two rows and labels the
            // header with its first item.
            for (int i = 0; i < list.size(); i++) {
                DbHistoryModel historyModel = new DbHistoryModel();
                historyModel.setHistoryModelName((String) list.get(i));
                historyModel.save();
            }

            if (list.size() > 0) {
                tv_carmodel.setText((CharSequence) list.get(0));
                tv_carmodel.setTextColor(getContext().getResources().getColor(R.color.btn_blue));
            } else {
                tv_carmodel.setText("车型");
                tv_carmodel.setTextColor(getContext().getResources().getColor(R.color.tabcolor));
                DbHistoryModel historyModel = new DbHistoryModel();
                historyModel.setHistoryModelName("不限");
                historyModel.save();
            }

            // showMain runs before setModelData, so the main screen is visible when its data
            // changes; it also resets type to 0, so the next header tap opens a picker again.
            showMain();
            // 发送给主界面筛选信息,更改显示
            lookCarRightMainFragment.setModelData(list);
        }
    };

    // 得到length回传的数据之后显示在主界面,并改变该界面的flag
    private LookCarRightLengthListener lookCarRightLengthListener = new LookCarRightLengthListener() {
        @Override
        public void handle(List list) {

            // Same steps as the model listener: one history row per length, 不限 for an empty list,
            // and only the first item shown in the header.
            for (int i = 0; i < list.size(); i++) {
                DbHistoryLength dbHistoryLength = new DbHistoryLength();
                dbHistoryLength.setHistoryLengthName((String) list.get(i));
                dbHistoryLength.save();
            }
            if (list.size() > 0) {
                tv_carlength.setText((CharSequence) list.get(0));
                tv_carlength.setTextColor(getContext().getResources().getColor(R.color.btn_blue));
            } else {
                tv_carlength.setText("车长");
                tv_carlength.setTextColor(getContext().getResources().getColor(R.color.tabcolor));
                DbHistoryLength dbHistoryLength = new DbHistoryLength();
                dbHistoryLength.setHistoryLengthName("不限");
                dbHistoryLength.save();
            }
            showMain();

            // 发送给主界面筛选信息,更改显示
            lookCarRightMainFragment.setLengthData(list);

        }
    };

    @OnClick(R.id.ll_lookcar_model)
    public void onclick_model() {
        // 把搜索框隐藏
        showModel();
        // showModel has already turned the model arrow up; if this tap closes the picker,
        // showMain2 below turns both arrows back down.
        EventBus.getDefault().post(new HideSearchEvent());
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        HideFragment(fragmentTransaction);
        // 默认界面
        if (type != 1) {
            // Toggle example: with type 0 or 2, a tap opens the model picker and sets type 1; a
            // second tap while type is 1 returns to main with type 0.
            type = 1;
            if (lookCarRightModelFragment ==null) {
                lookCarRightModelFragment = new LookCarRightModelFragment();
                // Created once and then reused, so both listeners are attached only here; later
                // taps just show the existing instance.
                lookCarRightModelFragment.setType(1);
                lookCarRightModelFragment.setListener(lookCarRightModelListener);
                lookCarRightModelFragment.setListener(fModel);
                fragmentTransaction.add(R.id.fl_lookcarright, lookCarRightModelFragment);
            }
            fragmentTransaction.show(lookCarRightModelFragment);
        } else {
            type = 0 ;
            fragmentTransaction.show(lookCarRightMainFragment);
            showMain2();
        }
        fragmentTransaction.commit();
    }

    @OnClick(R.id.ll_lookcar_length)
    public void onclick_length() {
        // 把搜索框隐藏
        showLength();
        EventBus.getDefault().post(new HideSearchEvent());
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        HideFragment(fragmentTransaction);
        // 默认界面
        if (type != 2) {
            // Same toggle with type 2 for the length picker; switching straight from the model
            // picker works because HideFragment hides it first.
            type = 2;
            if (lookCarLengthFragment==null) {
                lookCarLengthFragment = new LookCarLengthFragment();
                lookCarLengthFragment.setType(1);
                lookCarLengthFragment.setListener(lookCarRightLengthListener);
                lookCarLengthFragment.setListener(fLength);
                fragmentTransaction.add(R.id.fl_lookcarright, lookCarLengthFragment);
            }
            fragmentTransaction.show(lookCarLengthFragment);
        } else {
            type = 0 ;
            fragmentTransaction.show(lookCarRightMainFragment);
            showMain2();
        }

        fragmentTransaction.commit();
    }

    /**
     * Returns to the main screen and resets the arrows, but leaves the header labels as they are;
     * it does nothing until the main fragment exists.
     */
    public void hideModelLength() {
        if (lookCarRightMainFragment != null) {
            type = 0 ;
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            HideFragment(fragmentTransaction);
            fragmentTransaction.show(lookCarRightMainFragment);
            showMain2();
            fragmentTransaction.commit();
        }
    }

    private void clear() throws Exception {

        // The null checks cover calls after onDestroyView, when unbinding has set the views to
        // null; each label is reset together with its arrow.
        if (iv_carmodel != null) {
            iv_carmodel.setBackgroundResource(R.drawable.car_down_g);
            tv_carmodel.setText("车型");
            tv_carmodel.setTextColor(getContext().getResources().getColor(R.color.tabcolor));
        }

        if (iv_carlength != null) {
            iv_carlength.setBackgroundResource(R.drawable.car_down_g);
            tv_carlength.setText("车长");
            tv_carlength.setTextColor(getContext().getResources().getColor(R.color.tabcolor));
        }
    }

    private void showModel () {
        iv_carmodel.setBackgroundResource(R.drawable.arrow_top);
        iv_carlength.setBackgroundResource(R.drawable.car_down_g);
    }

    private void showLength() {
        iv_carmodel.setBackgroundResource(R.drawable.car_down_g);
        iv_carlength.setBackgroundResource(R.drawable.arrow_top);
    }

    private void showMain2() {
        iv_carmodel.setBackgroundResource(R.drawable.car_down_g);
        iv_carlength.setBackgroundResource(R.drawable.car_down_g);
    }

    /**
     * Unlike showMain2, which only resets the arrows, this also sets type to 0 and commits a
     * transaction that shows the main fragment.
     */
    private void showMain() {
        type = 0 ;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        HideFragment(fragmentTransaction);
        fragmentTransaction.show(lookCarRightMainFragment);
        fragmentTransaction.commit();
        iv_carmodel.setBackgroundResource(R.drawable.car_down_g);
        iv_carlength.setBackgroundResource(R.drawable.car_down_g);
    }

}
