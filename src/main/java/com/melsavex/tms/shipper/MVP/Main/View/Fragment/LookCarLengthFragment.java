/*
 * Lets the user pick up to four car lengths from three grids: recent history loaded from the
 * database, the full fixed list, and the current picks. The picks live in one shared list; every
 * path that changes it pushes it again to the picks grid and the full-list grid, and hides the
 * clear link when it is empty. The button and the index-0 entry report the picks to the
 * right-length listener, while clearing and deleting notify the FLength listener instead.
 * onCreateView must bind the views before onActivityCreated builds the adapters that the later
 * callbacks use.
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
import com.melsavex.tms.shipper.MVP.Main.Model.DB.DbHistoryLength;
import com.melsavex.tms.shipper.MVP.Main.View.Adapter.SourceGoodsChooseAdapter;
import com.melsavex.tms.shipper.MVP.Main.View.Adapter.SourceGoodsModelAdapter;
import com.melsavex.tms.shipper.MVP.Main.View.Adapter.SourceGoodsSetOutHisAdapter;
import com.melsavex.tms.shipper.MVP.Main.View.InterFace.FLength;
import com.melsavex.tms.shipper.MVP.Main.View.InterFace.LookCarRightLengthListener;
import com.melsavex.tms.shipper.MVP.Main.View.InterFace.SourceGoodsDeteleListener;
import com.melsavex.tms.shipper.MVP.Main.View.InterFace.SourceGoodsHistoryListener;
import com.melsavex.tms.shipper.R;

import java.util.ArrayList;
import java.util.List;

public class LookCarLengthFragment extends BaseFragment {
    //Currently selected car length
    private String chooseCarlength;
    //All car lengths
    private String[] lengthList = {"不限", "2.5米","4.2米", "5米","5.2米", "6.2米", "6.8米","7.2米", "7.6米", "8.2米","8.6米", "9.6米", "12.5米","13米", "13.5米","14米", "15米", "16.5米","17.5米", "18米", "18.5米"};
    //Selected car length list
    private List<String> chooselengthlist = new ArrayList<>();
    //Historical car length selection
    private List<String> lengthhistorylist = new ArrayList<>();
    private SourceGoodsChooseAdapter sourceGoodsChooseAdapter;
    private SourceGoodsModelAdapter sourceGoodsModelAdapter;
    private SourceGoodsSetOutHisAdapter sourceGoodsSetOutHisAdapter;
    private List<DbHistoryLength> listdb;
    private Database database;
    private int type;
    private LookCarRightLengthListener lookCarRightLengthListener;
    private Unbinder unbinder;
    private FLength fLength;

    /**
     * These bound fields are package-visible so the binding class in this package can assign them
     * and null them again.
     */
    @BindView(R.id.btn_sourccegoods_length)
    Button btn_sourccegoods_length;

    @BindView(R.id.gv_length_his)
    GridView gv_length_his;

    @BindView(R.id.gv_length_all)
    GridView gv_length_all;

    @BindView(R.id.gv_length_choose)
    GridView gv_length_choose;

    @BindView(R.id.sourcegoodslength_clear)
    TextView sourcegoodslength_clear;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must contain every id bound below, or binding fails.
        View view = inflater.inflate(R.layout.lookcarrightlength, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run before initListener, because the listeners call the adapters it
        // creates.
        initView();
        initListener();
    }


    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            System.out.println("不可见");
        } else {
            // When the fragment is shown again, history is reloaded and the picks are pushed
            // again, since clearData may have emptied the list while it was hidden.
            getDataFormDatabase();
            sourceGoodsSetOutHisAdapter.setData(lengthhistorylist);
            sourceGoodsModelAdapter.chooseColor(chooselengthlist);
            sourceGoodsChooseAdapter.setData(chooselengthlist);
            sourcegoodslength_clear.setVisibility(chooselengthlist.size() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    public void setListener(FLength fLength) {
        this.fLength = fLength;
    }

    public void clearData(){
        // Only empties the list; the grids show the change the next time onHiddenChanged reports
        // the fragment as visible.
        chooselengthlist.clear();
    }

    private void initView() {
        // The database must exist before getDataFormDatabase runs.
        database = new Database();
        getDataFormDatabase();
        sourceGoodsSetOutHisAdapter = new SourceGoodsSetOutHisAdapter(getContext());
        sourceGoodsSetOutHisAdapter.setData(lengthhistorylist);
        sourceGoodsSetOutHisAdapter.setListener(sourceGoodsHistoryListener);
        sourceGoodsModelAdapter = new SourceGoodsModelAdapter(getContext(), lengthList);
        sourceGoodsChooseAdapter = new SourceGoodsChooseAdapter(getContext());
        sourceGoodsChooseAdapter.setDeleteListener(sourceGoodsDeteleListener);
        gv_length_choose.setAdapter(sourceGoodsChooseAdapter);
        gv_length_his.setAdapter(sourceGoodsSetOutHisAdapter);
        gv_length_all.setAdapter(sourceGoodsModelAdapter);
    }

    private void initListener() {
        btn_sourccegoods_length.setOnClickListener(v -> {
            onclick();
        });

        gv_length_all.setOnItemClickListener((parent, view, position, id) -> {
            // Tapping the catch-all entry clears all picks and reports the empty list right away.
            if (position == 0) {
                chooselengthlist.clear();
                sourceGoodsChooseAdapter.setData(chooselengthlist);
                sourceGoodsModelAdapter.chooseColor(chooselengthlist);
                if (chooselengthlist.size() == 0) {
                    sourcegoodslength_clear.setVisibility(View.GONE);
                } else {
                    sourcegoodslength_clear.setVisibility(View.VISIBLE);
                }
                onclick();
            } else {
                // Other taps toggle: an already-picked length is removed and the handler returns
                // without reporting.
                chooseCarlength = lengthList[position];
                for (int i = 0; i < chooselengthlist.size(); i++) {
                    if (chooselengthlist.get(i).equals(chooseCarlength)) {
                        chooselengthlist.remove(i);
                        sourceGoodsChooseAdapter.setData(chooselengthlist);
                        sourceGoodsModelAdapter.chooseColor(chooselengthlist);
                        if (chooselengthlist.size() == 0) {
                            sourcegoodslength_clear.setVisibility(View.GONE);
                        } else {
                            sourcegoodslength_clear.setVisibility(View.VISIBLE);
                        }
                        return;
                    }
                }
                // The removal check runs first, so with four picks a tap on a picked length still
                // removes it, while a new length is silently ignored.
                if (chooselengthlist.size() == 4) {
                    return;
                }
                chooselengthlist.add(chooseCarlength);
                sourceGoodsChooseAdapter.setData(chooselengthlist);
                sourceGoodsModelAdapter.chooseColor(chooselengthlist);
                if (chooselengthlist.size() == 0) {
                    sourcegoodslength_clear.setVisibility(View.GONE);
                } else {
                    sourcegoodslength_clear.setVisibility(View.VISIBLE);
                }
            }
        });

        sourcegoodslength_clear.setOnClickListener(v -> {
            // Clearing notifies FLength, not the right-length listener.
            chooselengthlist.clear();
            sourceGoodsChooseAdapter.setData(chooselengthlist);
            sourceGoodsModelAdapter.chooseColor(chooselengthlist);
            if (chooselengthlist.size() == 0) {
                sourcegoodslength_clear.setVisibility(View.GONE);
            } else {
                sourcegoodslength_clear.setVisibility(View.VISIBLE);
            }
            if (fLength != null) {
                fLength.load();
            }
        });
    }

    /**
     * Overload of setListener, chosen by argument type; it sets the receiver that onclick reports
     * to.
     */
    public void setListener(LookCarRightLengthListener lookCarRightLengthListener) {
        this.lookCarRightLengthListener = lookCarRightLengthListener;
    }

    //Passes the chosen lengths to the listener
    private void onclick() {
        if (lookCarRightLengthListener != null) {
            lookCarRightLengthListener.handle(chooselengthlist);
        }
    }

    //Historical listener
    private SourceGoodsHistoryListener sourceGoodsHistoryListener = name -> {
        // Unlike the full grid, a history tap never removes a pick.
        if (name.equals("不限")) {
            chooselengthlist.clear();
            sourceGoodsChooseAdapter.setData(chooselengthlist);
            sourceGoodsModelAdapter.chooseColor(chooselengthlist);
            if (chooselengthlist.size() == 0) {
                sourcegoodslength_clear.setVisibility(View.GONE);
            } else {
                sourcegoodslength_clear.setVisibility(View.VISIBLE);
            }
            onclick();
        } else {
            // The cap is checked before the duplicate check, so at four picks even an
            // already-picked name shows the warning toast.
            if (chooselengthlist.size() == 4) {
                Toast.makeText(getContext(), "最多可选择4个车长", Toast.LENGTH_SHORT).show();
            } else if (!chooselengthlist.contains(name)) {
                chooselengthlist.add(name);
                sourceGoodsChooseAdapter.setData(chooselengthlist);
                sourceGoodsModelAdapter.chooseColor(chooselengthlist);
                if (chooselengthlist.size() == 0) {
                    sourcegoodslength_clear.setVisibility(View.GONE);
                } else {
                    sourcegoodslength_clear.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    private SourceGoodsDeteleListener sourceGoodsDeteleListener = position -> {
        // Removes the pick at the position the picks adapter reports, then notifies FLength.
        chooselengthlist.remove(position);
        sourceGoodsChooseAdapter.setData(chooselengthlist);
        sourceGoodsModelAdapter.chooseColor(chooselengthlist);
        if (chooselengthlist.size() == 0) {
            sourcegoodslength_clear.setVisibility(View.GONE);
        } else {
            sourcegoodslength_clear.setVisibility(View.VISIBLE);
        }
        if (fLength != null) {
            fLength.load();
        }
    };

    private void getDataFormDatabase() {
        // Clearing first keeps repeated reloads from piling up duplicate names.
        lengthhistorylist.clear();
        //Loads at most the last 4 history entries
        int count = database.findCount(new DbHistoryLength());
        if (count <= 4) {
            listdb = (List<DbHistoryLength>) database.findAll(new DbHistoryLength());
        } else {
            // With 7 stored rows this passes 4 and 3, matching the last four of seven; with 4 or
            // fewer rows, everything is loaded.
            listdb = (List<DbHistoryLength>) database.findAllOffsetCount(4, count - 4, new DbHistoryLength());
        }

        for (int i = 0; i < listdb.size(); i++) {
            String historyLengthName = listdb.get(i).getHistoryLengthName();
            lengthhistorylist.add(historyLengthName);
        }
    }

}
