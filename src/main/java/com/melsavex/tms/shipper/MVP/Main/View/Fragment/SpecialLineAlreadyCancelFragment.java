/*
 * Shows a header with departure and destination labels over a container that swaps between a main
 * list and two picker fragments, and passes the chosen departure and destination to the main list.
 * Header taps go through `type` (0 main, 1 departure picker, 2 destination picker): tapping the
 * open picker's row again closes it, and tapping the other row switches pickers. When a picker
 * reports a choice, the listeners save history rows, relabel the header, return to the main list
 * and push the departure and destinations into it. `initView` must run before any header tap,
 * because it sets the `fragmentManager` that every transaction here uses.
 */
package com.melsavex.tms.shipper.MVP.Main.View.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melsavex.tms.shipper.BaseClass.BaseFragment;
import com.melsavex.tms.shipper.MVP.Main.Model.DB.DbHistoryObjective;
import com.melsavex.tms.shipper.MVP.Main.Model.DB.DbHistorySetOut;
import com.melsavex.tms.shipper.MVP.Main.View.InterFace.FObjective;
import com.melsavex.tms.shipper.MVP.Main.View.InterFace.FSetOut;
import com.melsavex.tms.shipper.MVP.Main.View.InterFace.SourceGoodsObjectiveListener;
import com.melsavex.tms.shipper.MVP.Main.View.InterFace.SourceGoodsetListener;
import com.melsavex.tms.shipper.R;

import java.util.ArrayList;
import java.util.List;

public class SpecialLineAlreadyCancelFragment extends BaseFragment {
    private Unbinder unbinder;
    /**
     * Which child is open: 0 main list, 1 departure picker, 2 destination picker; the click
     * handlers compare against it to decide between opening and closing.
     */
    private int type = 0;
    @BindView(R.id.tv_specialline_start)
    TextView tv_specialline_start;
    @BindView(R.id.tv_specialline_end)
    TextView tv_specialline_end;
    @BindView(R.id.fl_specoalline)
    FrameLayout fl_specoalline;
    @BindView(R.id.iv_specialline_start)
    ImageView iv_specialline_start;
    @BindView(R.id.iv_specialline_end)
    ImageView iv_specialline_end;

    /**
     * Holds the same list object the destination picker passed in, not a copy; starts empty so the
     * first push to the main list has no destinations.
     */
    private List<String> chooseEndList = new ArrayList<>();
    private String chooseStart;
    private FragmentManager fragmentManager;
    private LookCarSetOutFragment lookCarSetOutFragment;
    private LookCarObjectiveFragment lookCarObjectiveFragment;
    private SpecialLineCancleMainFragment specialLineCancleMainFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.speciallinelist, container, false);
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
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Re-sends the current selection whenever the page becomes visible; the null check covers
     * calls that arrive before `initView` has created the main fragment.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint() && specialLineCancleMainFragment != null) {
            specialLineCancleMainFragment.setSetOutData(chooseStart, chooseEndList);
        }
    }

    /**
     * The `isAdded` check keeps a reused main fragment from being added to the container a second
     * time.
     */
    private void initView() {
        fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (specialLineCancleMainFragment == null) {
            this.specialLineCancleMainFragment = new SpecialLineCancleMainFragment();
        }
        if (!specialLineCancleMainFragment.isAdded()) {
            fragmentTransaction.add(R.id.fl_specoalline, specialLineCancleMainFragment);
        }
        fragmentTransaction.commit();
    }

    //找出发地的监听回调
    private SourceGoodsetListener sourceGoodsetListener = chooseS -> {
        //历史
        DbHistorySetOut dbHistorySetOut = new DbHistorySetOut();

        // Stored before the empty check, so an empty choice also clears the departure that
        // `setUserVisibleHint` later re-sends.
        chooseStart = chooseS;
        if (!TextUtils.isEmpty(chooseS)) {
            dbHistorySetOut.setHistorySetOutName(chooseS);
            // The label shows one segment of a "/"-separated path: "A" shows "A", "A/B" shows "B",
            // and "A/B/C" or longer shows "C".
            if (chooseS.split("/").length == 1) {
                tv_specialline_start.setText(chooseS);
            } else if (chooseS.split("/").length == 2) {
                tv_specialline_start.setText(chooseS.split("/")[1]);
            } else {
                tv_specialline_start.setText(chooseS.split("/")[2]);
            }
            tv_specialline_start.setTextColor(getResources().getColor(R.color.btn_blue));
        } else {
            // An empty choice saves a history row with this fixed name and resets the header to
            // its placeholder text and color.
            dbHistorySetOut.setHistorySetOutName("全国");
            tv_specialline_start.setText("出发地");
            tv_specialline_start.setTextColor(getResources().getColor(R.color.tabcolor));
        }
        dbHistorySetOut.save();

        // Hides the picker and resets the arrows and `type` before the main list reloads.
        showMain();

        specialLineCancleMainFragment.setSetOutData(chooseS, chooseEndList);

    };

    //【找目的地的监听回调】
    private SourceGoodsObjectiveListener sourceGoodsObjectiveListener = chooseEnd -> {
        // Saves one history row for each chosen destination, but only the first entry sets the
        // header label.
        for (int i = 0; i < chooseEnd.size(); i++) {
            DbHistoryObjective dbHistoryObjective = new DbHistoryObjective();
            dbHistoryObjective.setHistoryObjectiveName(chooseEnd.get(i));
            dbHistoryObjective.save();
        }
        chooseEndList = chooseEnd;
        if(chooseEnd.size() >0){
            // Same labelling rule as the departure label: with "A/B/C" as the first entry the
            // header shows "C".
            if (chooseEnd.get(0).split("/").length == 1) {
                tv_specialline_end.setText(chooseEnd.get(0));
            } else if (chooseEnd.get(0).split("/").length == 2) {
                tv_specialline_end.setText(chooseEnd.get(0).split("/")[1]);
            } else {
                tv_specialline_end.setText(chooseEnd.get(0).split("/")[2]);
            }
            tv_specialline_end.setTextColor(getResources().getColor(R.color.btn_blue));
        }else {
            tv_specialline_end.setText("目的地");
            tv_specialline_end.setTextColor(getResources().getColor(R.color.tabcolor));
            DbHistoryObjective dbHistoryObjective = new DbHistoryObjective();
            dbHistoryObjective.setHistoryObjectiveName("全国");
            dbHistoryObjective.save();
        }

        showMain();
        specialLineCancleMainFragment.setSetOutData(chooseStart, chooseEnd);

    };

    @OnClick(R.id.ll_specialline_start)
    public void onclickSpecialLineStart() {
        // Arrows are set for the open state first; if this tap closes the picker, `showMain2`
        // below sets them back.
        showModel();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Hides every existing child, so the single `show` that follows decides what is visible.
        HideFragment(fragmentTransaction);
        if (type != 1) {
            type = 1;
            // The picker is created and added once, then only shown or hidden; the second
            // `setListener` registers the `FSetOut` callback, which re-shows this picker.
            if (lookCarSetOutFragment == null) {
                this.lookCarSetOutFragment = new LookCarSetOutFragment();
                lookCarSetOutFragment.setListener(sourceGoodsetListener);
                lookCarSetOutFragment.setListener(fSetOut);
                fragmentTransaction.add(R.id.fl_specoalline, lookCarSetOutFragment);
            }
            fragmentTransaction.show(lookCarSetOutFragment);
        } else {
            // A second tap on the same row closes the picker and shows the main list again.
            type = 0;
            fragmentTransaction.show(specialLineCancleMainFragment);
            showMain2();
        }
        fragmentTransaction.commit();
    }

    @OnClick(R.id.ll_specialline_end)
    public void onclickSpecialLineEnd() {
        showLength();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        HideFragment(fragmentTransaction);
        // Coming from the departure picker (`type` 1), this branch switches straight to the
        // destination picker.
        if (type != 2) {
            type = 2;
            if (lookCarObjectiveFragment == null) {
                this.lookCarObjectiveFragment = new LookCarObjectiveFragment();
                this.lookCarObjectiveFragment.setListener(sourceGoodsObjectiveListener);
                this.lookCarObjectiveFragment.setListener(fObjective);
                fragmentTransaction.add(R.id.fl_specoalline, lookCarObjectiveFragment);
            }
            fragmentTransaction.show(lookCarObjectiveFragment);
        } else {
            type = 0;
            fragmentTransaction.show(specialLineCancleMainFragment);
            showMain2();
        }
        fragmentTransaction.commit();
    }

    /**
     * Null checks allow for children that have not been created yet, such as a picker never
     * opened.
     */
    private void HideFragment(FragmentTransaction fragmentTransaction) {
        if (specialLineCancleMainFragment != null) {
            fragmentTransaction.hide(specialLineCancleMainFragment);
        }
        if (lookCarSetOutFragment != null) {
            fragmentTransaction.hide(lookCarSetOutFragment);
        }
        if (lookCarObjectiveFragment != null) {
            fragmentTransaction.hide(lookCarObjectiveFragment);

        }

    }


    /**
     * Re-shows the departure picker on its own; it dereferences `lookCarSetOutFragment`, which is
     * set in the same step that registers this callback.
     */
    private FSetOut fSetOut = () -> {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        HideFragment(fragmentTransaction);
        fragmentTransaction.show(lookCarSetOutFragment);
        fragmentTransaction.commit();
    };
    private FObjective fObjective = () -> {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        HideFragment(fragmentTransaction);
        fragmentTransaction.show(lookCarObjectiveFragment);
        fragmentTransaction.commit();
    };


    /**
     * Departure arrow up, destination arrow down, marking the departure picker as open.
     */
    private void showModel() {
        iv_specialline_start.setBackgroundResource(R.drawable.arrow_top);
        iv_specialline_end.setBackgroundResource(R.drawable.car_down_g);
    }

    private void showLength() {
        iv_specialline_start.setBackgroundResource(R.drawable.car_down_g);
        iv_specialline_end.setBackgroundResource(R.drawable.arrow_top);
    }

    private void showMain2() {
        iv_specialline_start.setBackgroundResource(R.drawable.car_down_g);
        iv_specialline_end.setBackgroundResource(R.drawable.car_down_g);
    }

    /**
     * Used after a picker reports a choice; setting `type` to 0 makes the next tap on either row
     * open its picker instead of closing it.
     */
    private void showMain() {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        HideFragment(fragmentTransaction);
        fragmentTransaction.show(specialLineCancleMainFragment);
        fragmentTransaction.commit();
        iv_specialline_start.setBackgroundResource(R.drawable.car_down_g);
        iv_specialline_end.setBackgroundResource(R.drawable.car_down_g);
        type = 0;
    }

}
