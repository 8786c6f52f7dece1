/*
 * Shows a two-grid picker for a departure place: one grid lists history names read from the
 * database, and the other walks down province, city and area levels loaded from two JSON assets.
 * The type field tracks the current level; item clicks move down a level, and the tv_pca_before
 * view moves back up, calling fSetOut.load() on each step back. A chosen place becomes a
 * slash-joined string, is highlighted through updateColor and is passed to the
 * SourceGoodsetListener, with an empty string standing for the whole-country entry.
 * onActivityCreated creates the database and both adapters, so onHiddenChanged and the listeners
 * rely on it having run first.
 */
package com.melsavex.tms.shipper.MVP.Main.View.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.evtevia.Util.Database;
import com.melsavex.tms.shipper.BaseClass.BaseFragment;
import com.melsavex.tms.shipper.MVP.Main.Model.DB.DbHistorySetOut;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.Address;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.AddressP;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.AddressPList;
import com.melsavex.tms.shipper.MVP.Main.View.Adapter.SourceGoodsAllAAdapter;
import com.melsavex.tms.shipper.MVP.Main.View.Adapter.SourceGoodsSetOutHisAdapter;
import com.melsavex.tms.shipper.MVP.Main.View.InterFace.FSetOut;
import com.melsavex.tms.shipper.MVP.Main.View.InterFace.SourceGoodsHistoryListener;
import com.melsavex.tms.shipper.MVP.Main.View.InterFace.SourceGoodsetListener;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.Utils.FileUtil;
import com.melsavex.tms.shipper.Utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class LookCarSetOutFragment extends BaseFragment {
    @BindView(R.id.gv_setout_all)
    GridView gv_setout_all;
    @BindView(R.id.tv_pca_before)
    TextView tv_pca_before;

    private Unbinder unbinder;
    private String choosearea;
    private String choosecity;
    private String chooseprovince;
    /**
     * Current level of gv_setout_all: 0 shows provinces, 1 shows the cities of chooseprovince and
     * 2 shows the areas of choosecity. The click listener raises it only while it is below 2, and
     * the back view lowers it only while it is above 0.
     */
    private int type = 0;
    private List<String> setouthistorylist = new ArrayList<String>();
    private List<Address> addresseslistCity = new ArrayList<Address>();
    private List<Address> addresseslistArea = new ArrayList<Address>();
    /**
     * Holds at most one highlighted selection string, because every selection path clears it
     * before adding.
     */
    private List<String> choosearealist = new ArrayList<String>();
    private SourceGoodsetListener sourceGoodsetListener;
    private SourceGoodsSetOutHisAdapter sourceGoodsSetOutHisAdapter;
    /**
     * Runs when a history entry is tapped, and does nothing until setListener has supplied a
     * SourceGoodsetListener.
     */
    private SourceGoodsHistoryListener sourceGoodsHistoryListener = new SourceGoodsHistoryListener() {//历史回调
        @Override
        public void history(String name) {
            if(sourceGoodsetListener != null){
                choosearealist.clear();
                // The whole-country history entry is reported as an empty string, matching
                // onclick(0, "") from the grid. The empty name is still added to choosearealist
                // before the second updateColor call.
                if(name.equals("全国")){
                    sourceGoodsAllAAdapter.updateColor(choosearealist);
                    name = "";
                }
                choosearealist.add(name);
                sourceGoodsAllAAdapter.updateColor(choosearealist);
                sourceGoodsetListener.handle(name);
            }
        }
    };

    @BindView(R.id.gv_setout_his)
    GridView gv_setout_his;
    private SourceGoodsAllAAdapter sourceGoodsAllAAdapter;
    private List<DbHistorySetOut> listdb;
    private Database database;
    private String strCity;
    private List<AddressP> plist;
    private String info;
    private FSetOut fSetOut;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sourcegoodssetout, container, false);
        unbinder = ButterKnife.bind(LookCarSetOutFragment.this, view);

        return view;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String str = FileUtil.getJson(getContext(), "address.json");
        strCity = FileUtil.getJson(getContext(), "address2.json");
        // Provinces come from address.json, while the city and area lists are filled later from
        // strCity, using a province code or a city key.
        plist = new Gson().fromJson(str, AddressPList.class).getPlist();
        AddressP addressP = new AddressP();
        addressP.setAddress("全国");
        addressP.setCode("0");
        // Prepends a whole-country entry with code "0", so position 0 at province level is that
        // entry and real provinces start at position 1.
        plist.add(0,addressP);
        initView();
        initListener();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden)
        {
            System.out.println("不可见");
        }
        else
        {
            // Refills the history from the database each time the fragment is shown again, then
            // reapplies the current highlight.
            getDataFormDatabase();
            sourceGoodsSetOutHisAdapter.setData(setouthistorylist);
            sourceGoodsAllAAdapter.updateColor(choosearealist);
        }
    }

    public void setListener(SourceGoodsetListener sourceGoodsetListener) {
        this.sourceGoodsetListener = sourceGoodsetListener;
    }
    public void setListener(FSetOut fSetOut) {
        this.fSetOut = fSetOut;
    }

    /**
     * Needs plist to be filled already, since setProvinceData receives it, and fills
     * setouthistorylist before handing it to the history adapter.
     */
    private void initView(){
        database = new Database();
        getDataFormDatabase();
        sourceGoodsSetOutHisAdapter=new SourceGoodsSetOutHisAdapter(getContext());
        sourceGoodsSetOutHisAdapter.setData(setouthistorylist);
        sourceGoodsSetOutHisAdapter.setListener(sourceGoodsHistoryListener);
        sourceGoodsAllAAdapter = new SourceGoodsAllAAdapter(getContext());
        gv_setout_his.setAdapter(sourceGoodsSetOutHisAdapter);
        gv_setout_all.setAdapter(sourceGoodsAllAAdapter);
        sourceGoodsAllAAdapter.setProvinceData(plist);
    }
    private void initListener() {
        gv_setout_all.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choosearealist.clear();
                // At province level, position 0 is the prepended whole-country entry. It clears
                // the highlight and reports an empty string without changing level.
                if (type == 0 && position == 0) {
                    choosearealist.clear();
                    sourceGoodsAllAAdapter.updateColor(choosearealist);
                    onclick(0, "");
                    return;
                }
                if (type < 2) {
                    type++;
                    switch (type) {
                        case 1:
                            tv_pca_before.setVisibility(View.VISIBLE);
                            // Here position indexes plist, which includes the whole-country entry.
                            // The province's code selects its cities from strCity into
                            // addresseslistCity.
                            chooseprovince = plist.get(position).getAddress();
                            String code = plist.get(position).getCode();
                            GsonUtil.jsonToObject(strCity, code, addresseslistCity);
                            sourceGoodsAllAAdapter.setCityData(addresseslistCity, chooseprovince);
                            break;
                        case 2:
                            choosecity = addresseslistCity.get(position).getValue();
                            String key = addresseslistCity.get(position).getKey();
                            // A city whose key is "1" has no area level. type goes back to 1, so
                            // the grid stays on the city list, and only the province name is
                            // reported and highlighted.
                            if(key.equals("1")){
                                type--;
                                String name=chooseprovince;
                                choosearealist.add(name);
                                sourceGoodsAllAAdapter.updateColor(choosearealist);
                                onclick(1,name);
                                break;
                            }
                            // Otherwise the city's key selects its areas, and the grid switches to
                            // the area list with the current highlight.
                            GsonUtil.jsonToObject(strCity, key, addresseslistArea);
                            sourceGoodsAllAAdapter.setAreaData(addresseslistArea,choosearealist,choosecity);
                            break;
                    }
                } else {
                    // At area level, position indexes addresseslistArea and type stays at 2. For
                    // example, province A, city B and area C give "A/B/C", and an area whose key
                    // is "1" gives "A/B".
                    choosearea = addresseslistArea.get(position).getValue();
                    String key = addresseslistArea.get(position).getKey();
                    choosearealist.clear();
                    String name = chooseprovince + "/" + choosecity + "/" + choosearea;
                    if(key.equals("1")){
                        name = chooseprovince + "/" + choosecity ;
                    }
                    choosearealist.add(name);
                    //添加颜色
                    sourceGoodsAllAAdapter.updateColor(choosearealist);
                    onclick(1,name);
                }
            }
        });
        tv_pca_before.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Each back step lowers type by one and redisplays the list stored for that level.
                // At type 0 the back view is hidden again.
                if (type > 0) {
                    type--;
                    switch (type) {
                        case 0:
                            tv_pca_before.setVisibility(View.GONE);
                            sourceGoodsAllAAdapter.setProvinceData(plist);
                            if(fSetOut!=null){
                                fSetOut.load();
                            }
                            break;
                        case 1:
                            // Shows the stored city list again without the province name that was
                            // passed when it was first shown.
                            sourceGoodsAllAAdapter.setCityData(addresseslistCity);
                            if(fSetOut!=null){
                                fSetOut.load();
                            }
                            break;
                    }
                }
            }
        });
    }
    /**
     * An i of 0 reports an empty string whatever info holds, and any other i reports info as
     * given. The reported value is also kept in the info field.
     */
    private void onclick(int i,String info) {
        if (i == 0) {
            this.info="";
        } else {
            this.info=info;
        }
        if(sourceGoodsetListener != null){
            sourceGoodsetListener.handle(this.info);
        }
    }
    /**
     * Rebuilds setouthistorylist in place. With four rows or fewer, findAll is used. With more, 4
     * and count - 4 are passed to findAllOffsetCount, so 10 rows give 4 and 6.
     */
    private void getDataFormDatabase() {
        setouthistorylist.clear();
        int count = database.findCount(new DbHistorySetOut());
        if (count <= 4) {
            listdb = (List<DbHistorySetOut>) database.findAll(new DbHistorySetOut());
        } else {
            listdb = (List<DbHistorySetOut>) database.findAllOffsetCount(4, count - 4, new DbHistorySetOut());
        }
        // Only the history names are copied into the list the adapter shows, while the rows
        // themselves stay in listdb.
        for (int i = 0; i < listdb.size(); i++) {
            setouthistorylist.add(listdb.get(i).getHistorySetOutName());
        }
    }
}
