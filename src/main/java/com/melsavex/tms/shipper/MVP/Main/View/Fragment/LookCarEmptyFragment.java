/*
 * Swaps one main child fragment and four popup child fragments inside a single container, driven
 * by taps on four header rows. The int field type records which child is on screen, so tapping the
 * same row again returns to the main fragment instead of re-showing its popup. Each popup gets two
 * callbacks. One is a result listener that saves each chosen value as a history record, writes a
 * label into the header and calls showMain. The other lets the popup bring itself back to the
 * front and sets type to match. Every switch builds one transaction that first hides all existing
 * children and then shows one, and the arrow icons beside the type and length rows are flipped to
 * match.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melsavex.tms.shipper.BaseClass.BaseFragment;
import com.melsavex.tms.shipper.MVP.Main.Model.DB.DbHistoryLength;
import com.melsavex.tms.shipper.MVP.Main.Model.DB.DbHistoryModel;
import com.melsavex.tms.shipper.MVP.Main.Model.DB.DbHistoryObjective;
import com.melsavex.tms.shipper.MVP.Main.Model.DB.DbHistorySetOut;
import com.melsavex.tms.shipper.MVP.Main.View.InterFace.FLength;
import com.melsavex.tms.shipper.MVP.Main.View.InterFace.FModel;
import com.melsavex.tms.shipper.MVP.Main.View.InterFace.FObjective;
import com.melsavex.tms.shipper.MVP.Main.View.InterFace.FSetOut;
import com.melsavex.tms.shipper.MVP.Main.View.InterFace.LookCarRightLengthListener;
import com.melsavex.tms.shipper.MVP.Main.View.InterFace.LookCarRightModelListener;
import com.melsavex.tms.shipper.MVP.Main.View.InterFace.SourceGoodsObjectiveListener;
import com.melsavex.tms.shipper.MVP.Main.View.InterFace.SourceGoodsetListener;
import com.melsavex.tms.shipper.R;

import java.util.List;

public class LookCarEmptyFragment extends BaseFragment  {

    /**
     * Set in onCreateView and released in onDestroyView; the bound views below are only valid
     * between those two calls.
     */
    private Unbinder unbinder;
    @BindView(R.id.iv_carmodel)
    ImageView iv_carmodel;
    @BindView(R.id.iv_carlength)
    ImageView iv_carlength;
    @BindView(R.id.tv_carmodel)
    TextView tv_carmodel;
    @BindView(R.id.tv_carlength)
    TextView tv_carlength;
    @BindView(R.id.tv_carstart)
    TextView tv_carstart;
    @BindView(R.id.tv_carend)
    TextView tv_carend;
    /**
     * The child fragment manager, assigned in init; every switch goes through it, so each handler
     * relies on init having run in onViewCreated.
     */
    private FragmentManager fragmentManager;
    /**
     * Created once in init and never replaced; the four popups below stay null until their header
     * row is first tapped.
     */
    private LookCarEmptyMainFragment lookCarEmptyMainFragment;//空车主页
    private LookCarSetOutFragment lookCarSetOutFragment;//出发地弹窗
    private LookCarObjectiveFragment lookCarObjectiveFragment;//目的地弹窗
    private LookCarLengthFragment lookCarLengthFragment;//车长弹窗
    private LookCarRightModelFragment lookCarModelFragment;//车型弹窗


    /**
     * Given to the start popup as its second listener. When called, it makes the start popup
     * current (type 1) and shows it, hiding the rest in the same transaction; the three lambdas
     * below follow the same pattern with types 2, 3 and 4.
     */
    private FSetOut fSetOut=()->{
        type=1;
        FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
        HideFragment(fragmentTransaction);
        fragmentTransaction.show(lookCarSetOutFragment);
        fragmentTransaction.commit();
    };
    private FObjective fObjective=()->{
        type=2;
        FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
        HideFragment(fragmentTransaction);
        fragmentTransaction.show(lookCarObjectiveFragment);
        fragmentTransaction.commit();
    };
    private FModel fModel=()->{
        type=3;
        FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
        HideFragment(fragmentTransaction);
        fragmentTransaction.show(lookCarModelFragment);
        fragmentTransaction.commit();
    };
    private FLength fLength=()->{
        type=4;
        FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
        HideFragment(fragmentTransaction);
        fragmentTransaction.show(lookCarLengthFragment);
        fragmentTransaction.commit();
    };

    //出发地返回
    private SourceGoodsetListener sourceGoodsetListener=(s)->{
        // A record is saved on every call, holding either the chosen value or the fallback "全国"
        // when the value is null or empty.
        DbHistorySetOut dbHistorySetOut=new DbHistorySetOut();
        if(!TextUtils.isEmpty(s)){
            dbHistorySetOut.setHistorySetOutName(s);
            // The label shows one slash-separated part: "A" stays "A", "A/B" shows "B", and
            // "A/B/C" or longer shows the third part. Java's split drops trailing empty parts, so
            // "A/" counts as one part and is shown whole.
            if(s.split("/").length == 1){
                tv_carstart.setText(s);
            }else if(s.split("/").length == 2){
                tv_carstart.setText(s.split("/")[1]);
            }else {
                tv_carstart.setText(s.split("/")[2]);
            }
        }else{
            dbHistorySetOut.setHistorySetOutName("全国");
            tv_carstart.setText("全国");
        }
        dbHistorySetOut.save();
        // Hides the popup, points both arrows down and sets type back to 0.
        showMain();
    };
    //目的地返回
    private SourceGoodsObjectiveListener sourceGoodsObjectiveListener=(list)->{
        // Every entry in the list becomes its own saved record, but only the first entry drives
        // the header label, using the same slash rule as the start label.
        for (int i=0;i<list.size();i++){
            DbHistoryObjective dbHistoryObjective =new DbHistoryObjective();
            dbHistoryObjective.setHistoryObjectiveName(list.get(i));
            dbHistoryObjective.save();
        }
        if(list.size()>0){
            if(list.get(0).split("/").length == 1){
                tv_carend.setText(list.get(0));
            }else if(list.get(0).split("/").length == 2){
                tv_carend.setText(list.get(0).split("/")[1]);
            }else {
                tv_carend.setText(list.get(0).split("/")[2]);
            }
        }else{
            // An empty list shows "全国" and also saves it as a record, so each call adds at least
            // one history row.
            tv_carend.setText("全国");
            DbHistoryObjective dbHistoryObjective1=new DbHistoryObjective();
            dbHistoryObjective1.setHistoryObjectiveName("全国");
            dbHistoryObjective1.save();
        }
        showMain();
    };
    //车型返回
    private LookCarRightModelListener lookCarRightModelListener=(list)->{
        // Saves every chosen entry; the header then shows only the first one, coloured btn_blue.
        for (int i=0;i<list.size();i++){
            DbHistoryModel dbHistoryModel =new DbHistoryModel();
            dbHistoryModel.setHistoryModelName(list.get(i));
            dbHistoryModel.save();
        }
        if(list.size()>0){
            tv_carmodel.setText(list.get(0));
            tv_carmodel.setTextColor(getContext().getResources().getColor(R.color.btn_blue));
        }else{
            // With nothing chosen, the row goes back to its placeholder text and tabcolor, yet a
            // "不限" record is still saved, so the saved name differs from the one displayed.
            tv_carmodel.setText("车型");
            tv_carmodel.setTextColor(getContext().getResources().getColor(R.color.tabcolor));
            DbHistoryModel dbHistoryModel1=new DbHistoryModel();
            dbHistoryModel1.setHistoryModelName("不限");
            dbHistoryModel1.save();
        }
        showMain();
    };
    //车长返回
    private LookCarRightLengthListener lookCarRightLengthListener=(list)->{
        // Same rule as the type listener: each entry is saved, the first is shown in btn_blue, and
        // empty input resets the placeholder and saves "不限".
        for (int i=0;i<list.size();i++){
            DbHistoryLength dbHistoryLength =new DbHistoryLength();
            dbHistoryLength.setHistoryLengthName(list.get(i));
            dbHistoryLength.save();
        }

        if(list.size()>0){
            tv_carlength.setText(list.get(0));
            tv_carlength.setTextColor(getContext().getResources().getColor(R.color.btn_blue));
        }else{
            tv_carlength.setText("车长");
            tv_carlength.setTextColor(getContext().getResources().getColor(R.color.tabcolor));
            DbHistoryLength dbHistoryLength1=new DbHistoryLength();
            dbHistoryLength1.setHistoryLengthName("不限");
            dbHistoryLength1.save();
        }
        showMain();
    };


    /**
     * 0代表主页
     * 1代表出发地弹窗
     * 2代表目的地弹窗
     * 3代表车型弹窗
     * 4代表车长弹窗
     *
     */
    private int type=0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding here fills the annotated view fields and wires the four header click handlers;
        // those fields stay null until this returns.
        View view=inflater.inflate(R.layout.lookcarempty,container,false);
        unbinder= ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init must run before any click handler, because the handlers use fragmentManager and
        // show lookCarEmptyMainFragment.
        init();
        initView();
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        getUserVisibleHint();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields and detaches the click listeners, so no handler may
        // touch those views after this point.
        if(unbinder!=null){
            unbinder.unbind();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    private void init() {
        // The child manager ties these fragments to this fragment's own lifecycle rather than the
        // activity's.
        fragmentManager=getChildFragmentManager();
        FragmentTransaction fragmentTransaction= fragmentManager.beginTransaction();
        // The main page is added only when it is first created. The existing instance stays in
        // the child manager if the field still holds one.
        if(lookCarEmptyMainFragment==null){
            lookCarEmptyMainFragment=new LookCarEmptyMainFragment();
            fragmentTransaction.add(R.id.fl_lookcarempty,lookCarEmptyMainFragment);
        }
        fragmentTransaction.commit();
    }
    private void initView(){

    }
    /**
     * The null checks are needed because each popup is created only on the first tap of its row.
     * Hiding everything before a show leaves exactly one child visible after commit.
     */
    private void HideFragment(FragmentTransaction fragmentTransaction){
        if(lookCarEmptyMainFragment!=null){
            fragmentTransaction.hide(lookCarEmptyMainFragment);
        }
        if(lookCarLengthFragment!=null){
            fragmentTransaction.hide(lookCarLengthFragment);
        }
        if(lookCarModelFragment!=null){
            fragmentTransaction.hide(lookCarModelFragment);
        }
        if(lookCarSetOutFragment!=null){
            fragmentTransaction.hide(lookCarSetOutFragment);
        }
        if(lookCarObjectiveFragment!=null){
            fragmentTransaction.hide(lookCarObjectiveFragment);
        }
    }

    @OnClick(R.id.ll_lookcar_start)
    public void onclick_start(){
        // Both arrows are reset first because this row has no arrow of its own.
        showMain2();
        FragmentTransaction fragmentTransaction= fragmentManager.beginTransaction();
        HideFragment(fragmentTransaction);
        // If the start popup is already current (type 1), this tap returns to the main fragment
        // with type 0; otherwise it opens the popup, creating it on first use. Example: type 3,
        // tap gives type 1 with the popup shown; tap again gives type 0 with the main fragment
        // shown.
        if(type!=1){
            type=1;
            if(lookCarSetOutFragment==null){
                lookCarSetOutFragment=new LookCarSetOutFragment();
                // Both the result listener and the show callback are attached before the add, so
                // the popup has them from its first lifecycle call.
                lookCarSetOutFragment.setListener(sourceGoodsetListener);
                lookCarSetOutFragment.setListener(fSetOut);
                fragmentTransaction.add(R.id.fl_lookcarempty,lookCarSetOutFragment);
            }
            fragmentTransaction.show(lookCarSetOutFragment);
        }else{
            type=0;
            fragmentTransaction.show(lookCarEmptyMainFragment);
            showMain2();
        }
        fragmentTransaction.commit();
    }
    @OnClick(R.id.ll_lookcar_end)
    public void onclick_end(){
        showMain2();
        FragmentTransaction fragmentTransaction= fragmentManager.beginTransaction();
        HideFragment(fragmentTransaction);
        // Same toggle as onclick_start, keyed on type 2 for the destination popup.
        if(type!=2){
            type=2;
            if(lookCarObjectiveFragment==null){
                lookCarObjectiveFragment =new LookCarObjectiveFragment();
                lookCarObjectiveFragment.setListener(sourceGoodsObjectiveListener);
                lookCarObjectiveFragment.setListener(fObjective);
                fragmentTransaction.add(R.id.fl_lookcarempty, lookCarObjectiveFragment);
            }
            fragmentTransaction.show(lookCarObjectiveFragment);
        }else{
            type=0;
            fragmentTransaction.show(lookCarEmptyMainFragment);
            showMain2();
        }
        fragmentTransaction.commit();
    }
    @OnClick(R.id.ll_lookcar_model)
    public void onclick_model(){
        // Points the type arrow up before the toggle; if this tap closes the popup, showMain2
        // below puts it back down.
        showModel();

        FragmentTransaction fragmentTransaction= fragmentManager.beginTransaction();
        HideFragment(fragmentTransaction);
        if(type!=3){
            type=3;
            if(lookCarModelFragment==null){
                lookCarModelFragment =new LookCarRightModelFragment();
                // The popup receives 1 through setType before it is added; the length popup is
                // given the same value.
                lookCarModelFragment.setType(1);
                lookCarModelFragment.setListener(lookCarRightModelListener);
                lookCarModelFragment.setListener(fModel);
                fragmentTransaction.add(R.id.fl_lookcarempty, lookCarModelFragment);
            }
            fragmentTransaction.show(lookCarModelFragment);
        }else{
            type=0;
            fragmentTransaction.show(lookCarEmptyMainFragment);
            showMain2();
        }
        fragmentTransaction.commit();
    }
    @OnClick(R.id.ll_lookcar_length)
    public void onclick_length(){
        // Same as onclick_model, with the arrows swapped and type 4.
        showLength();
        FragmentTransaction fragmentTransaction= fragmentManager.beginTransaction();
        HideFragment(fragmentTransaction);
        if(type!=4){
            type=4;
            if(lookCarLengthFragment ==null){
                lookCarLengthFragment =new LookCarLengthFragment();
                lookCarLengthFragment.setType(1);
                lookCarLengthFragment.setListener(lookCarRightLengthListener);
                lookCarLengthFragment.setListener(fLength);
                fragmentTransaction.add(R.id.fl_lookcarempty, lookCarLengthFragment);
            }
            fragmentTransaction.show(lookCarLengthFragment);
        }else{
            type=0;
            fragmentTransaction.show(lookCarEmptyMainFragment);
            showMain2();
        }
        fragmentTransaction.commit();
    }

    /**
     * Only the two arrow icons change here; the start and destination rows have none.
     */
    private void showModel(){
        iv_carmodel.setBackgroundResource(R.drawable.arrow_top);
        iv_carlength.setBackgroundResource(R.drawable.car_down_g);
    }
    private void showLength(){
        iv_carmodel.setBackgroundResource(R.drawable.car_down_g);
        iv_carlength.setBackgroundResource(R.drawable.arrow_top);
    }
    private void showMain2(){
        iv_carmodel.setBackgroundResource(R.drawable.car_down_g);
        iv_carlength.setBackgroundResource(R.drawable.car_down_g);
    }

    /**
     * Called by every result listener after a choice is made. It returns to the main fragment,
     * points both arrows down and resets type to 0, so the next tap on any row opens that row's
     * popup.
     */
    private void showMain(){
        FragmentTransaction fragmentTransaction= fragmentManager.beginTransaction();
        HideFragment(fragmentTransaction);
        fragmentTransaction.show(lookCarEmptyMainFragment);
        fragmentTransaction.commit();
        iv_carmodel.setBackgroundResource(R.drawable.car_down_g);
        iv_carlength.setBackgroundResource(R.drawable.car_down_g);
        type=0;
    }
}
