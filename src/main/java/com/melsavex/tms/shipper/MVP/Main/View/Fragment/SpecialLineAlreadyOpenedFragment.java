/*
 * Hosts a main list fragment in one frame, plus two picker fragments for origin and destination
 * that are created lazily and swapped in by hide/show transactions on the child fragment manager.
 * Tapping a header toggles its picker, and tapping it again or picking a value returns to the
 * list. The `type` field records which child is on screen, and every swap first hides all existing
 * children so only one shows. Picks arrive through listener lambdas, which update the header text,
 * save history records and forward the current origin and destination list to the main fragment.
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

public class SpecialLineAlreadyOpenedFragment extends BaseFragment {

    @BindView(R.id.fl_specoalline)
    FrameLayout fl_specoalline;
    @BindView(R.id.iv_specialline_start)
    ImageView iv_specialline_start;
    @BindView(R.id.iv_specialline_end)
    ImageView iv_specialline_end;
    @BindView(R.id.tv_specialline_start)
    TextView tv_specialline_start;
    @BindView(R.id.tv_specialline_end)
    TextView tv_specialline_end;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * 0 while the main list shows, 1 while the origin picker shows and 2 while the destination
     * picker shows; the click handlers compare against it to decide whether to open or close.
     */
    private int type=0;
    private FragmentManager fragmentManager;
    private SpecialLineMainFragment specialLineMainFragment;
    private LookCarSetOutFragment lookCarSetOutFragment;
    private LookCarObjectiveFragment lookCarObjectiveFragment;
    /**
     * Last origin received from the origin picker; it is null until the first pick and is kept so
     * that destination picks can send both values together.
     */
    private String chooseStart;
    /**
     * Starts empty rather than null, so the main fragment can be given a list before any
     * destination is picked.
     */
    private List<String> chooseEndList=new ArrayList<>();
    /**
     * Ship status of the main list; the 待承运 and 已承运 tabs subclass this page with their own.
     */
    String status="zkd";
    public SpecialLineAlreadyOpenedFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must contain the frame and header views that the bind below looks up.
        View view=inflater.inflate(R.layout.speciallinelist,container,false);
        unbinder=ButterKnife.bind(this,view);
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
        if(unbinder!=null){
            unbinder.unbind();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Re-sends the current selection each time the page becomes visible; the null check covers
        // calls made before initView has created the main fragment.
        if(getUserVisibleHint()){
            if(null!=specialLineMainFragment){
                specialLineMainFragment.setSetOutData(chooseStart,chooseEndList);
            }
        }

    }

    private void initView(){
        // A child manager keeps the swapped fragments tied to this fragment's lifecycle.
        fragmentManager=getChildFragmentManager();
        FragmentTransaction transaction=fragmentManager.beginTransaction();
        // The main fragment is kept in a field, so a recreated view reuses it; status is copied
        // only at creation, so later changes to status do not reach an existing instance.
        if(null==specialLineMainFragment){
            specialLineMainFragment=new SpecialLineMainFragment();
            specialLineMainFragment.status=status;
        }
        // Avoids adding the same instance twice when the view is rebuilt while it is still
        // attached.
        if(!specialLineMainFragment.isAdded()){
            transaction.add(R.id.fl_specoalline,specialLineMainFragment);
        }
        transaction.commit();
    }

    @OnClick(R.id.ll_specialline_start)
    public void onclickSpecialLineStart(){
        // Points the origin arrow up and the destination arrow down before deciding whether to
        // open or close.
        showModel();
        FragmentTransaction transaction=fragmentManager.beginTransaction();
        HideFragment(transaction);
        // A second tap on the origin header while its picker is open closes it, setting type back
        // to 0 and showing the main list. From 0 or 2 the picker opens; it is created and added
        // once and only shown afterwards.
        if(type!=1){
            type=1;
            if(null==lookCarSetOutFragment){
                lookCarSetOutFragment =new LookCarSetOutFragment();
                // Both calls register callbacks: one receives the chosen origin, and the other
                // lets the picker ask to be shown again.
                lookCarSetOutFragment.setListener(sourceGoodsetListener);
                lookCarSetOutFragment.setListener(fSetOut);
                transaction.add(R.id.fl_specoalline, lookCarSetOutFragment);
            }
            transaction.show(lookCarSetOutFragment);
        }else{
            type=0;
            transaction.show(specialLineMainFragment);
            showMain2();
        }
        transaction.commit();
    }

    @OnClick(R.id.ll_specialline_end)
    public void onclickSpecialLineEnd(){
        // Mirrors the origin handler, using type 2 and the destination picker.
        showLength();
        FragmentTransaction transaction=fragmentManager.beginTransaction();
        HideFragment(transaction);
        if(type!=2){
            type=2;
            if(null==lookCarObjectiveFragment){
                lookCarObjectiveFragment =new LookCarObjectiveFragment();
                lookCarObjectiveFragment.setListener(sourceGoodsObjectiveListener);
                lookCarObjectiveFragment.setListener(fObjective);
                transaction.add(R.id.fl_specoalline,lookCarObjectiveFragment);
            }
            transaction.show(lookCarObjectiveFragment);
        }else{
            type=0;
            transaction.show(specialLineMainFragment);
            showMain2();
        }
        transaction.commit();
    }

    /**
     * Empty input records "全国" in history and restores the placeholder; the field always takes
     * the value just received. The lambda parameter shadows the field, so the final call passes
     * the value just received, even if it is empty.
     */
    private SourceGoodsetListener sourceGoodsetListener=chooseStart -> {
        DbHistorySetOut dbHistorySetOut=new DbHistorySetOut();
        this.chooseStart=chooseStart;
        if(!TextUtils.isEmpty(chooseStart)){
            dbHistorySetOut.setHistorySetOutName(chooseStart);
            // Shows one segment of the path: "A" shows "A", "A/B" shows "B", and "A/B/C" or longer
            // shows the third segment, so "A/B/C/D" shows "C".
            if(chooseStart.split("/").length==1){
                tv_specialline_start.setText(chooseStart);
            }else if(chooseStart.split("/").length==2){
                tv_specialline_start.setText(chooseStart.split("/")[1]);
            }else{
                tv_specialline_start.setText(chooseStart.split("/")[2]);
            }
            tv_specialline_start.setTextColor(getResources().getColor(R.color.btn_blue));
        }else{
            dbHistorySetOut.setHistorySetOutName("全国");
            tv_specialline_start.setText("始发地");
            tv_specialline_start.setTextColor(getResources().getColor(R.color.tabcolor));
        }
        // A history record is saved on every pick, including empty ones.
        dbHistorySetOut.save();
        // Returns to the list before forwarding data, which also resets both arrows and type.
        showMain();
        specialLineMainFragment.setSetOutData(chooseStart,chooseEndList);
    };

    /**
     * Each chosen destination is saved to history. An empty list saves a single "全国" record
     * instead. The field is always replaced by the received list, which the call at the end
     * passes.
     */
    private SourceGoodsObjectiveListener sourceGoodsObjectiveListener=chooseEndList -> {
        // Saves one record per entry, so duplicate names produce duplicate records.
        for(int i=0;i<chooseEndList.size();i++){
            DbHistoryObjective dbHistoryObjective=new DbHistoryObjective();
            dbHistoryObjective.setHistoryObjectiveName((String) chooseEndList.get(i));
            dbHistoryObjective.save();
        }
        this.chooseEndList=chooseEndList;
        if(chooseEndList.size()>0){
            // Only the first destination is shown in the header, trimmed by the same segment rule
            // as the origin.
            if(((String) chooseEndList.get(0)).split("/").length==1){
                tv_specialline_end.setText((CharSequence) chooseEndList.get(0));
            }else if(((String) chooseEndList.get(0)).split("/").length==2){
                tv_specialline_end.setText(((String) chooseEndList.get(0)).split("/")[1]);
            }else{
                tv_specialline_end.setText(((String) chooseEndList.get(0)).split("/")[2]);
            }
            tv_specialline_end.setTextColor(getResources().getColor(R.color.btn_blue));
        }else{
            tv_specialline_end.setText("目的地");
            tv_specialline_end.setTextColor(getResources().getColor(R.color.tabcolor));
            DbHistoryObjective dbHistoryObjective=new DbHistoryObjective();
            dbHistoryObjective.setHistoryObjectiveName("全国");
            dbHistoryObjective.save();
        }

        showMain();
        specialLineMainFragment.setSetOutData(chooseStart,chooseEndList);
    };

    /**
     * Called by the origin picker; hides every child and shows the picker again without changing
     * type or the arrows.
     */
    private FSetOut fSetOut=()->{
        FragmentTransaction transaction=fragmentManager.beginTransaction();
        HideFragment(transaction);
        transaction.show(lookCarSetOutFragment);
        transaction.commit();
    };

    /**
     * Same as fSetOut, but for the destination picker.
     */
    private FObjective fObjective=()->{
        FragmentTransaction transaction=fragmentManager.beginTransaction();
        HideFragment(transaction);
        transaction.show(lookCarObjectiveFragment);
        transaction.commit();
    };

    /**
     * Hides each child that has been created; the pickers stay null until first opened, hence the
     * checks. Callers then show exactly one.
     */
    private void HideFragment(FragmentTransaction transaction){
        if(null!=specialLineMainFragment){
            transaction.hide(specialLineMainFragment);
        }
        if(null!=lookCarSetOutFragment){
            transaction.hide(lookCarSetOutFragment);
        }
        if(null!=lookCarObjectiveFragment){
            transaction.hide(lookCarObjectiveFragment);
        }
    }

    /**
     * Arrow state while the origin picker is open.
     */
    private void showModel(){
        iv_specialline_start.setBackgroundResource(R.drawable.arrow_top);
        iv_specialline_end.setBackgroundResource(R.drawable.car_down_g);
    }

    /**
     * Arrow state while the destination picker is open.
     */
    private void showLength(){
        iv_specialline_start.setBackgroundResource(R.drawable.car_down_g);
        iv_specialline_end.setBackgroundResource(R.drawable.arrow_top);
    }

    /**
     * Sets both arrows down; used when a header tap closes its picker, where the caller shows the
     * list itself.
     */
    private void showMain2(){
        iv_specialline_start.setBackgroundResource(R.drawable.car_down_g);
        iv_specialline_end.setBackgroundResource(R.drawable.car_down_g);
    }

    /**
     * Returns fully to the list in its own transaction after a pick, and resets type so the next
     * header tap opens a picker.
     */
    private void showMain(){
        FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
        HideFragment(fragmentTransaction);
        fragmentTransaction.show(specialLineMainFragment);
        fragmentTransaction.commit();
        iv_specialline_start.setBackgroundResource(R.drawable.car_down_g);
        iv_specialline_end.setBackgroundResource(R.drawable.car_down_g);
        type=0;
    }


}
