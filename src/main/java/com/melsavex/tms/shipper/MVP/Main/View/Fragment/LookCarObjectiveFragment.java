/*
 * Lets the user pick up to four destination regions by drilling through a province, city and area
 * grid built from two bundled JSON address files. A second grid offers recent destinations read
 * from the database, and a third shows the current picks. All picks live in choosearealist as
 * slash-joined strings of one, two or three parts (province, province/city, province/city/area),
 * and each change refreshes the adapters and shows the clear label only while picks exist. The
 * type field tracks the level the main grid shows: item clicks move it forward and tv_pca_before
 * moves it back. The picks go to the SourceGoodsObjectiveListener from btn_sourccegoods_objective
 * or the "全国" choice, while FObjective.load() runs after deletes, clears and going back.
 */
package com.melsavex.tms.shipper.MVP.Main.View.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.evtevia.Util.Database;
import com.melsavex.tms.shipper.MVP.Main.Model.DB.DbHistoryObjective;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.Address;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.AddressP;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.AddressPList;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.MainEvents;
import com.melsavex.tms.shipper.MVP.Main.View.Adapter.SourceGoodsAllAAdapter;
import com.melsavex.tms.shipper.MVP.Main.View.Adapter.SourceGoodsChooseAdapter;
import com.melsavex.tms.shipper.MVP.Main.View.Adapter.SourceGoodsSetOutHisAdapter;
import com.melsavex.tms.shipper.MVP.Main.View.InterFace.FObjective;
import com.melsavex.tms.shipper.MVP.Main.View.InterFace.SourceGoodsDeteleListener;
import com.melsavex.tms.shipper.MVP.Main.View.InterFace.SourceGoodsHistoryListener;
import com.melsavex.tms.shipper.MVP.Main.View.InterFace.SourceGoodsObjectiveListener;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.Utils.FileUtil;
import com.melsavex.tms.shipper.Utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LookCarObjectiveFragment extends Fragment {
    private Unbinder unbinder;
    @BindView(R.id.btn_sourccegoods_objective)
    Button btn_sourccegoods_objective;
    @BindView(R.id.gv_objective_his)
    GridView gv_objective_his;
    @BindView(R.id.gv_objective_all)
    GridView gv_objective_all;
    @BindView(R.id.gv_objective_choose)
    GridView gv_objective_choose;
    @BindView(R.id.tv_pca_before)
    TextView tv_pca_before;
    @BindView(R.id.sourcegoodsobject_clear)
    TextView sourcegoodsobject_clear;

    private SourceGoodsSetOutHisAdapter sourceGoodsSetOutHisAdapter;
    private SourceGoodsAllAAdapter sourceGoodsAllAAdapter;
    private SourceGoodsChooseAdapter sourceGoodsChooseAdapter;

    /**
     * Depth shown in gv_objective_all: 0 is provinces, 1 is cities of chooseprovince and 2 is
     * areas of choosecity; clicks never raise it past 2, because at depth 2 a click toggles a pick
     * instead.
     */
    private int type = 0;
    private String chooseprovince;
    private String choosecity;
    private String chooseArea;
    /**
     * Current picks, at most four, each "province", "province/city" or "province/city/area"; the
     * same list object is given to the adapters and to the objective listener.
     */
    private List<String> choosearealist = new ArrayList<>();
    private Database database;
    /**
     * Rows read by getDataFormDatabase; objectivehistorylist below holds only their names for the
     * history grid and is refilled in place.
     */
    private List<DbHistoryObjective> listdb;
    private List<String> objectivehistorylist = new ArrayList<>();

    /**
     * Province entries parsed from address.json, with the "全国" entry inserted at index 0, so grid
     * position 0 at depth 0 means the whole country.
     */
    private List<AddressP> plist;
    /**
     * Raw text of address2.json, kept so cities can be looked up by province code and areas by
     * city key.
     */
    private String strCity;
    /**
     * Filled for the chosen province and the chosen city; positions clicked at depth 1 and 2 index
     * into these two lists.
     */
    private List<Address> addresseslistCity = new ArrayList<>();
    private List<Address> addresseslistArea = new ArrayList<>();
    private SourceGoodsObjectiveListener sourceGoodsObjectiveListener;
    private FObjective fObjective;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.sourcegoodsobjective, container, false);
        // The Unbinder is kept so that onDestroyView can release the view references; adapters and
        // listeners are attached later, in onActivityCreated.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset keep a second onDestroyView from unbinding again, which would
        // throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both asset files are read before initView, because setProvinceData needs plist and the
        // item clicks later need strCity.
        String s = FileUtil.getJson(getContext(), "address.json");
       strCity = FileUtil.getJson(getContext(), "address2.json");
        AddressPList addressPList = new Gson().fromJson(s, AddressPList.class);
        plist = addressPList.getPlist();
        AddressP addressP = new AddressP();
        // The whole-country entry goes first; the item click handler treats position 0 at depth 0
        // as clearing all picks and submitting.
        addressP.setAddress("全国");
        addressP.setCode("0");
        plist.add(0, addressP);
        initView();
        // initView must run before anything else touches the adapters, since it creates the
        // database and the adapters that the handlers and onHiddenChanged use.
        initListener();
        // MainEvents(0, 0) is posted on the default EventBus both on setup and each time the
        // fragment is shown again.
        EventBus.getDefault().post(new MainEvents(0,0));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Relies on onActivityCreated having built the adapters; hiding only prints a line.
        if (hidden) {
            System.out.println("不可见");
        } else {
            // History may have changed while the fragment was hidden, so it is reread from the
            // database and the all-regions grid is recoloured from the current picks.
            getDataFormDatabase();
            sourceGoodsSetOutHisAdapter.setData(objectivehistorylist);
            sourceGoodsAllAAdapter.updateColor(choosearealist);
            EventBus.getDefault().post(new MainEvents(0,0));
        }
    }

    /**
     * Called by the chosen-picks grid with the index to drop; it removes by position, refreshes
     * both adapters, hides the clear label once the list is empty and asks FObjective to reload.
     */
    private SourceGoodsDeteleListener sourceGoodsDeteleListener = position -> {
        choosearealist.remove(position);
        sourceGoodsAllAAdapter.updateColor(choosearealist);
        sourceGoodsChooseAdapter.setData(choosearealist);
        if (choosearealist.size() == 0) {
            sourcegoodsobject_clear.setVisibility(View.GONE);
        } else
            sourcegoodsobject_clear.setVisibility(View.VISIBLE);
        if (fObjective != null){
            fObjective.load();
        }
    };

    /**
     * The database must exist before getDataFormDatabase runs; the all-regions grid starts at
     * depth 0 with plist.
     */
    private void initView() {
        database = new Database();
        getDataFormDatabase();
        sourceGoodsSetOutHisAdapter = new SourceGoodsSetOutHisAdapter(getContext());
        sourceGoodsSetOutHisAdapter.setData(objectivehistorylist);
        sourceGoodsSetOutHisAdapter.setListener(sourceGoodsHistoryListener);
        sourceGoodsAllAAdapter = new SourceGoodsAllAAdapter(getContext());
        sourceGoodsChooseAdapter = new SourceGoodsChooseAdapter(getContext());
        sourceGoodsChooseAdapter.setDeleteListener(sourceGoodsDeteleListener);
        gv_objective_choose.setAdapter(sourceGoodsChooseAdapter);
        gv_objective_his.setAdapter(sourceGoodsSetOutHisAdapter);
        gv_objective_all.setAdapter(sourceGoodsAllAAdapter);
        sourceGoodsAllAAdapter.setProvinceData(plist);
    }

    /**
     * Handles a tap on a history entry: "全国" clears every pick and submits the empty list at once,
     * while any other name is appended as is, with no lookup in the existing picks.
     */
    private SourceGoodsHistoryListener sourceGoodsHistoryListener = name -> {
        if (name.equals("全国")){
            choosearealist.clear();
            sourceGoodsAllAAdapter.updateColor(choosearealist);
            sourceGoodsChooseAdapter.setData(choosearealist);
            if (choosearealist.size() == 0) {
                sourcegoodsobject_clear.setVisibility(View.GONE);
            } else
                sourcegoodsobject_clear.setVisibility(View.VISIBLE);
            onclick();
            return;
        }

        // Four is the cap; here a fifth pick is dropped without a message, whereas the region grid
        // shows a toast.
        if (choosearealist.size() == 4)
            return;
        choosearealist.add(name);
        sourceGoodsAllAAdapter.updateColor(choosearealist);
        sourceGoodsChooseAdapter.setData(choosearealist);
        if (choosearealist.size() == 0) {
            sourcegoodsobject_clear.setVisibility(View.GONE);
        } else
            sourcegoodsobject_clear.setVisibility(View.VISIBLE);
    };

    /**
     * FObjective overload, whose load() runs after deletes, clears and going back a level; the
     * SourceGoodsObjectiveListener overload further down is separate.
     */
    public void setListener(FObjective fObjective){
        this.fObjective = fObjective;
    }

    private void initListener() {
        // Submits the current picks to the objective listener without changing them.
        btn_sourccegoods_objective.setOnClickListener(view -> {
            onclick();
        });

        gv_objective_all.setOnItemClickListener((parent, itemView, position, id) -> {
            // Position 0 at depth 0 is the "全国" entry added in onActivityCreated, so all picks are
            // cleared and the empty list is submitted.
            if (type == 0 && position == 0) {
                choosearealist.clear();
                sourceGoodsAllAAdapter.updateColor(choosearealist);
                sourceGoodsChooseAdapter.setData(choosearealist);
                if (choosearealist.size() == 0) {
                    sourcegoodsobject_clear.setVisibility(View.GONE);
                } else
                    sourcegoodsobject_clear.setVisibility(View.VISIBLE);
                onclick();
                return;
            }

            // At depth 2 a tap toggles an area pick rather than descending; adding first removes
            // the overlapping picks of the same province, as described below.
            if (type >= 2) {
                chooseArea = addresseslistArea.get(position).getValue();
                String key = addresseslistArea.get(position).getKey();
                String s = chooseprovince + "/" + choosecity + "/" + chooseArea;
               // If this exact area is already picked, the tap unpicks it and stops.
               for (int i = 0;i < choosearealist.size();i++){
                    if (choosearealist.get(i).equals(s)){
                        choosearealist.remove(i);
                        sourceGoodsAllAAdapter.updateColor(choosearealist);
                        sourceGoodsChooseAdapter.setData(choosearealist);
                        if (choosearealist.size() == 0) {
                            sourcegoodsobject_clear.setVisibility(View.GONE);
                        } else
                            sourcegoodsobject_clear.setVisibility(View.VISIBLE);
                        return;
                    }
               }
                //全市
                if (key.equals("1")){
                    // Key "1" marks the whole-city item: the pick becomes province/city, and
                    // tapping it when already picked removes it.
                    s = chooseprovince + "/" + choosecity;
                    for (int i = 0;i < choosearealist.size();i++){
                        if (choosearealist.get(i).equals(s)){
                            choosearealist.remove(i);
                            sourceGoodsAllAAdapter.updateColor(choosearealist);
                            sourceGoodsChooseAdapter.setData(choosearealist);
                            if (choosearealist.size() == 0) {
                                sourcegoodsobject_clear.setVisibility(View.GONE);
                            } else
                                sourcegoodsobject_clear.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                        // Adding a whole city drops the whole-province pick and every area pick in
                        // that province, even areas of other cities, but keeps two-part picks; i--
                        // rechecks the index the removal shifted. Example: [B, B/x/y, B/z, C/q/r]
                        // picking B/x leaves [B/z, C/q/r], then adds B/x.
                        for (int i = 0;i < choosearealist.size();i++){
                            String ss[] = choosearealist.get(i).split("/");
                            if (ss.length == 1||ss.length == 3){
                                if (ss[0].equals(chooseprovince)) {
                                    choosearealist.remove(i);
                                    i--;
                                }
                            }
                        }
                }else {
                    // Adding one area drops the whole-province pick and any whole-city pick of
                    // that province and keeps other area picks; e.g. [B/x, B/z/w] plus B/x/y gives
                    // [B/z/w, B/x/y].
                    for (int i = 0;i < choosearealist.size();i++){
                        String ss[] = choosearealist.get(i).split("/");
                        if (ss.length != 3){
                            if (ss[0].equals(chooseprovince)) {
                                choosearealist.remove(i);
                                i--;
                            }
                        }
                    }
                }
                // The cap is checked after the removals, so a pick that replaces a broader one
                // still succeeds when four are held.
                if (choosearealist.size() == 4) {
                    Toast.makeText(getContext(), "最多可选择4个", Toast.LENGTH_SHORT).show();
                    return;
                }
                choosearealist.add(s);
                sourceGoodsAllAAdapter.updateColor(choosearealist);
                sourceGoodsChooseAdapter.setData(choosearealist);
                if (choosearealist.size() == 0) {
                    sourcegoodsobject_clear.setVisibility(View.GONE);
                } else
                    sourcegoodsobject_clear.setVisibility(View.VISIBLE);
            } else {
                // Below depth 2 the tap descends one level; position indexes plist at depth 0 and
                // addresseslistCity at depth 1.
                type++;
                switch (type) {
                    case 1:
                        tv_pca_before.setVisibility(View.VISIBLE);
                        chooseprovince = plist.get(position).getAddress();
                        String code = plist.get(position).getCode();
                        // Passes the address2.json text, the province code and addresseslistCity,
                        // which setCityData then shows with the province name.
                        GsonUtil.jsonToObject(strCity, code, addresseslistCity);
                        sourceGoodsAllAAdapter.setCityData(addresseslistCity, chooseprovince);
                        break;
                    case 2:
                        choosecity = addresseslistCity.get(position).getValue();
                        String key = addresseslistCity.get(position).getKey();
                        // Key "1" marks the whole-province item: type goes back to 1 so the grid
                        // stays on cities, and the pick is just the province name, toggled off if
                        // already present.
                        if (key.equals("1")){
                            type--;
                            String s = chooseprovince;
                            int i = 0;
                            for (i = 0;i < choosearealist.size();i++){
                                if (choosearealist.get(i).equals(s)){
                                    choosearealist.remove(i);
                                    sourceGoodsAllAAdapter.updateColor(choosearealist);
                                    sourceGoodsChooseAdapter.setData(choosearealist);
                                    if (choosearealist.size() == 0) {
                                        sourcegoodsobject_clear.setVisibility(View.GONE);
                                    } else
                                        sourcegoodsobject_clear.setVisibility(View.VISIBLE);
                                    return;
                                }
                            }
                            // Picking a whole province drops every city or area pick in it; e.g.
                            // [B/x, B/x/y, C] with province B becomes [C] and then [C, B].
                            for (int j = 0;j < choosearealist.size();j++){
                                String ss[] = choosearealist.get(j).split("/");
                                if (ss.length > 1){
                                    if (ss[0].equals(chooseprovince)) {
                                        choosearealist.remove(j);
                                        j--;
                                    }
                                }
                            }
                            // Same cap and toast as at depth 2; type is already back to 1, so the
                            // grid keeps showing cities.
                            if (choosearealist.size() == 4) {
                                Toast.makeText(getContext(), "最多可选择4个", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            choosearealist.add(s);
                            sourceGoodsAllAAdapter.updateColor(choosearealist);
                            sourceGoodsChooseAdapter.setData(choosearealist);
                            if (choosearealist.size() == 0) {
                                sourcegoodsobject_clear.setVisibility(View.GONE);
                            } else
                                sourcegoodsobject_clear.setVisibility(View.VISIBLE);
                            break;
                        }
                        // For an ordinary city its key looks up the areas, and setAreaData
                        // receives the current picks and the city name as well.
                        GsonUtil.jsonToObject(strCity, key, addresseslistArea);
                        sourceGoodsAllAAdapter.setAreaData(addresseslistArea, choosearealist,choosecity);
                        break;
                    default:
                        break;
                }
            }

        });

        // Steps back one level and does nothing at depth 0. Reaching 0 hides this label and shows
        // provinces again; reaching 1 reshows the cached city list through the setCityData
        // overload without a province name. Both cases ask FObjective to reload.
        tv_pca_before.setOnClickListener(view -> {
            if (type <= 0) {
                return;
            }
            type--;
            switch (type) {
                case 0:
                    tv_pca_before.setVisibility(View.GONE);
                    sourceGoodsAllAAdapter.setProvinceData(plist);
                    if (fObjective != null){
                        fObjective.load();
                    }
                    break;
                case 1:
                        sourceGoodsAllAAdapter.setCityData(addresseslistCity);
                        if (fObjective != null){
                            fObjective.load();
                        }

                    break;
                default:
                    break;
            }

        });

        // Clears all picks, so the following size check always hides this label itself.
        sourcegoodsobject_clear.setOnClickListener(view -> {
            choosearealist.clear();
            sourceGoodsAllAAdapter.updateColor(choosearealist);
            sourceGoodsChooseAdapter.setData(choosearealist);
            if (choosearealist.size() == 0) {
                sourcegoodsobject_clear.setVisibility(View.GONE);
            } else
                sourcegoodsobject_clear.setVisibility(View.VISIBLE);
            if (fObjective != null){
                fObjective.load();
            }
        });

    }


    public void setListener(SourceGoodsObjectiveListener sourceGoodsObjectiveListener) {
        this.sourceGoodsObjectiveListener = sourceGoodsObjectiveListener;
    }

    /**
     * Hands over choosearealist itself, so later edits here are visible to a listener that keeps
     * the reference.
     */
    private void onclick() {
        if (sourceGoodsObjectiveListener != null) {
            sourceGoodsObjectiveListener.handle(choosearealist);
        }
    }

    /**
     * Refills objectivehistorylist in place, so the history adapter can be given the same list
     * again.
     */
    private void getDataFormDatabase() {
        objectivehistorylist.clear();
        int count = database.findCount(new DbHistoryObjective());
        // Up to four rows are all loaded; above that findAllOffsetCount receives 4 and count - 4,
        // e.g. 4 and 6 for ten rows.
        if (count <= 4)
            listdb = (List<DbHistoryObjective>) database.findAll(new DbHistoryObjective());
        else
            listdb = (List<DbHistoryObjective>) database.findAllOffsetCount(4, count - 4, new DbHistoryObjective());
        for (int i = 0; i < listdb.size(); i++) {
            objectivehistorylist.add(listdb.get(i).getHistoryObjectiveName());
        }
    }
}
