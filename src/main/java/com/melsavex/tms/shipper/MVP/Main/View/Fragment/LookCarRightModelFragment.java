/*
 * Lets the user pick up to four car models for a search filter, either from a grid of every model
 * in the carType string array or from a grid of recent models read from a local database. The
 * chosen names live in the choosemodellist field, which every tap handler edits and then hands to
 * the choose and model adapters, while the clear text is shown only while that list is non-empty.
 * Picking the 不限 entry or pressing the button passes the list to LookCarRightModelListener, and
 * removing or clearing picks calls FModel.load. Adapters and the database are only created in
 * onActivityCreated, so the handlers and onHiddenChanged need that to have run first.
 */
package com.melsavex.tms.shipper.MVP.Main.View.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evtevia.Util.Database;
import com.melsavex.tms.shipper.BaseClass.BaseFragment;
import com.melsavex.tms.shipper.MVP.Main.Model.DB.DbHistoryModel;
import com.melsavex.tms.shipper.MVP.Main.View.Adapter.SourceGoodsChooseAdapter;
import com.melsavex.tms.shipper.MVP.Main.View.Adapter.SourceGoodsModelAdapter;
import com.melsavex.tms.shipper.MVP.Main.View.Adapter.SourceGoodsSetOutHisAdapter;
import com.melsavex.tms.shipper.MVP.Main.View.InterFace.FModel;
import com.melsavex.tms.shipper.MVP.Main.View.InterFace.LookCarRightModelListener;
import com.melsavex.tms.shipper.MVP.Main.View.InterFace.SourceGoodsDeteleListener;
import com.melsavex.tms.shipper.MVP.Main.View.InterFace.SourceGoodsHistoryListener;
import com.melsavex.tms.shipper.R;

import java.util.ArrayList;
import java.util.List;

public class LookCarRightModelFragment extends BaseFragment {

    private Unbinder unbinder;
    @BindView(R.id.gv_model_his)
    GridView gv_model_his;
    @BindView(R.id.gv_model_all)
    GridView gv_model_all;
    @BindView(R.id.gv_model_choose)
    GridView gv_model_choose;

    @BindView(R.id.sourcegoodsmodel_clear)
    TextView sourcegoodsmodel_clear;
    private SourceGoodsSetOutHisAdapter sourceGoodsSetOutHisAdapter;
    private SourceGoodsModelAdapter sourceGoodsModelAdapter;
    private SourceGoodsChooseAdapter sourceGoodsChooseAdapter;
    @BindView(R.id.btn_sourccegoods_model)
    Button btn_sourccegoods_model;
    private LookCarRightModelListener lookCarRightModelListener;
    /**
     * Current picks, in tap order; both add paths refuse duplicates and stop at four entries, and
     * this same list object goes to the adapters and the listener.
     */
    private List<String> choosemodellist = new ArrayList<>();
    /**
     * Names shown in the history grid; getDataFormDatabase empties and refills it on each call.
     */
    private List<String> modelhistorylist = new ArrayList<>();
    private String chooseCarModel;
    private Database database;
    /**
     * Same array the model adapter is built from, so a grid position is an index here; index 0 is
     * the 不限 entry.
     */
    private String[] modelList;
    private List<DbHistoryModel> listdb;
    private int type;
    private FModel fModel;
    /**
     * The position comes from the choose adapter and is used directly as an index into
     * choosemodellist.
     */
    private SourceGoodsDeteleListener sourceGoodsDeteleListener = new SourceGoodsDeteleListener() {
        @Override
        public void delete(int position) {
            choosemodellist.remove(position);
            sourceGoodsChooseAdapter.setData(choosemodellist);
            sourceGoodsModelAdapter.chooseColor(choosemodellist);
            if (choosemodellist.size()==0){
                sourcegoodsmodel_clear.setVisibility(View.GONE);
            }else {
                sourcegoodsmodel_clear.setVisibility(View.VISIBLE);
            }
            // FModel is optional and stays null unless setListener(FModel) was called.
            if (fModel!=null){
                fModel.load();
            }
        }
    };
    private SourceGoodsHistoryListener sourceGoodsHistoryListener = new SourceGoodsHistoryListener() {
        @Override
        public void history(String name) {
            // 不限 from history empties the picks and submits the empty list at once.
            if (name.equals("不限")){
                choosemodellist.clear();
                sourceGoodsChooseAdapter.setData(choosemodellist);
                sourceGoodsModelAdapter.chooseColor(choosemodellist);
                if (choosemodellist.size()==0){
                    sourcegoodsmodel_clear.setVisibility(View.GONE);
                }else {
                    sourcegoodsmodel_clear.setVisibility(View.VISIBLE);
                }
                onclick();
                return;
            }
            // A fifth pick or a repeat is dropped without the toast that the full grid shows.
            if (choosemodellist.size() == 4 || choosemodellist.contains(name)) {
                return;
            }
            choosemodellist.add(name);
            sourceGoodsChooseAdapter.setData(choosemodellist);
            sourceGoodsModelAdapter.chooseColor(choosemodellist);
            if (choosemodellist.size()==0){
                sourcegoodsmodel_clear.setVisibility(View.GONE);
            }else {
                sourcegoodsmodel_clear.setVisibility(View.VISIBLE);
            }
        }
    };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.lookcarrightmodel, container,false);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must come first, since the listeners use the adapters and views it sets up.
        initView();
        initListener();
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Only empties the list; the grids and clear text are refreshed the next time the fragment is
     * shown.
     */
    public void clear(){
        choosemodellist.clear();
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden){
            System.out.println("不可见");
        }else {
            // Re-reads history so entries saved while hidden appear, then pushes the current
            // picks, which clear() may have emptied.
            getDataFormDatabase();
            sourceGoodsSetOutHisAdapter.setData(modelhistorylist);
            sourceGoodsModelAdapter.chooseColor(choosemodellist);
            sourceGoodsChooseAdapter.setData(choosemodellist);
            sourcegoodsmodel_clear.setVisibility(choosemodellist.size()==0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Overload chosen by argument type; the other setListener stores the
     * LookCarRightModelListener.
     */
    public void setListener(FModel fModel) {
        this.fModel = fModel;
    }

    private void initView() {
        modelList = getResources().getStringArray(R.array.carType);
        database = new Database();
        getDataFormDatabase();
        sourceGoodsSetOutHisAdapter = new SourceGoodsSetOutHisAdapter(getContext());
        sourceGoodsSetOutHisAdapter.setData(modelhistorylist);
        sourceGoodsSetOutHisAdapter.setListener(sourceGoodsHistoryListener);
        sourceGoodsModelAdapter = new SourceGoodsModelAdapter(getContext(), modelList);
        sourceGoodsChooseAdapter = new SourceGoodsChooseAdapter(getContext());
        sourceGoodsChooseAdapter.setDeleteListener(sourceGoodsDeteleListener);
        gv_model_choose.setAdapter(sourceGoodsChooseAdapter);
        gv_model_his.setAdapter(sourceGoodsSetOutHisAdapter);
        gv_model_all.setAdapter(sourceGoodsModelAdapter);
    }

    private void initListener() {
        btn_sourccegoods_model.setOnClickListener(v -> onclick());
        gv_model_all.setOnItemClickListener((parent, view, position, id) -> {
            // Position 0 is the 不限 entry: it drops all picks and submits at once.
            if (position == 0) {
                //不限
                choosemodellist.clear();
                sourceGoodsChooseAdapter.setData(choosemodellist);
                sourceGoodsModelAdapter.chooseColor(choosemodellist);
                if (choosemodellist.size()==0){
                    sourcegoodsmodel_clear.setVisibility(View.GONE);
                }else {
                    sourcegoodsmodel_clear.setVisibility(View.VISIBLE);
                }
                onclick();
                return;
            }
            chooseCarModel = modelList[position];
            // Tapping a model that is already picked removes it, so the grid toggles.
            for (int i = 0; i < choosemodellist.size(); i++) {
                if (choosemodellist.get(i).equals(chooseCarModel)) {
                    // 点击的位置相等，不执行下面的代码
                    choosemodellist.remove(i);
                    sourceGoodsChooseAdapter.setData(choosemodellist);
                    sourceGoodsModelAdapter.chooseColor(choosemodellist);
                    if (choosemodellist.size()==0){
                        sourcegoodsmodel_clear.setVisibility(View.GONE);
                    }else {
                        sourcegoodsmodel_clear.setVisibility(View.VISIBLE);
                    }
                    return;
                }
            }
            // The cap is checked only after the toggle loop, so with four picks a picked model can
            // still be deselected.
            if (choosemodellist.size() == 4) {
                Toast.makeText(getContext(), "最多可选择4个车型", Toast.LENGTH_SHORT).show();
                return;
            }
            choosemodellist.add(chooseCarModel);
            sourceGoodsChooseAdapter.setData(choosemodellist);
            sourceGoodsModelAdapter.chooseColor(choosemodellist);
            if (choosemodellist.size()==0){
                sourcegoodsmodel_clear.setVisibility(View.GONE);
            }else {
                sourcegoodsmodel_clear.setVisibility(View.VISIBLE);
            }
        });
        // Clears every pick and notifies FModel, but does not call the LookCarRightModelListener.
        sourcegoodsmodel_clear.setOnClickListener(view -> {
            choosemodellist.clear();
            sourceGoodsChooseAdapter.setData(choosemodellist);
            sourceGoodsModelAdapter.chooseColor(choosemodellist);
            if (choosemodellist.size()==0){
                sourcegoodsmodel_clear.setVisibility(View.GONE);
            }else {
                sourcegoodsmodel_clear.setVisibility(View.VISIBLE);
            }
            if (fModel!=null){
                fModel.load();
            }
        });
    }

    public void setListener(LookCarRightModelListener lookCarRightModelListener) {
        this.lookCarRightModelListener = lookCarRightModelListener;
    }

    /**
     * Passes the live list itself, so later edits here are visible to whoever keeps it.
     */
    private void onclick() {
        if (lookCarRightModelListener != null) {
            lookCarRightModelListener.handle(choosemodellist);
        }
    }

    /**
     * Keeps at most four history rows: with 3 rows findAll returns all of them; with 10 rows
     * findAllOffsetCount is called with (4, 6).
     */
    private void getDataFormDatabase() {
        modelhistorylist.clear();
        int count = database.findCount(new DbHistoryModel());
        if (count <= 4) {//表中有数据在4个以下，全部展示
            listdb = database.findAll(new DbHistoryModel());
        } else {//表中有数据超过4个，展示最后四条数据
            listdb = database.findAllOffsetCount(4, count - 4, new DbHistoryModel());
        }
        // Only the model name of each row is kept for the history adapter.
        for (int i = 0; i < listdb.size(); i++) {
            modelhistorylist.add(listdb.get(i).getHistoryModelName());
        }
    }
}
