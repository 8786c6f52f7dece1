/*
 * Runs the bill search screen. The user submits a bill number from the keyboard, and the
 * presenter's remote search returns company matches through setData. A single match opens the
 * detail screen at once; when there are several, they are listed, and tapping one records it in
 * local history and opens details. Otherwise the screen shows recent history rows, which are
 * reloaded when the detail screen returns with request code 100. The bill field carries the number
 * into history rows and the detail intent, so it must be set before saveGoto or gotoDetail runs.
 */
package com.melsavex.tms.shipper.MVP.IndexSearch.View;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evtevia.MyCommonAdapter;
import com.evtevia.MyCommonHolder;
import com.evtevia.Util.Utils;
import com.evtevia.Util.log;
import com.melsavex.tms.shipper.BaseClass.BaseActivity;
import com.melsavex.tms.shipper.MVP.IndexSearch.Model.DB.SearchHistoryResult;
import com.melsavex.tms.shipper.MVP.IndexSearch.Model.Response.SearchResult;
import com.melsavex.tms.shipper.MVP.IndexSearch.Model.Response.SearchResultResponse;
import com.melsavex.tms.shipper.MVP.IndexSearch.Presenter.IndexSearchPresenter;
import com.melsavex.tms.shipper.MVP.IndexSearchDetail.View.IndexSearchDetailActivity;
import com.melsavex.tms.shipper.R;

import java.util.List;

public class IndexSearchActivity extends BaseActivity<IndexSearchPresenter, IndexSearchActivity> {
    //声明绑定的对象
    private Unbinder unbinder;

    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.recyclerView)
    RecyclerView       recyclerViewhostory;//搜索历史数据显示
    @BindView(R.id.recyclerViewresult)
    RecyclerView       recyclerViewresult;//搜索结果数据显示
    private MyCommonAdapter myCommonAdapterhistory;//历史Adapter
    private MyCommonAdapter myCommonAdapterresult;//搜索结果adapter
    private List<SearchHistoryResult> SearchHistotyList;//搜索历史集合
    private List<SearchResult> companyInfos;//搜索结果集合

    @BindView(R.id.ll_history)
    LinearLayout ll_history;//搜索记录
    @BindView(R.id.ll_history_xian)
    View ll_history_xian;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;//清空搜索框
    @BindView(R.id.et_search)
    EditText et_search;//搜索框
    /**
     * Set from searchedBill on each reply, or from a tapped history row, just before it is used
     * for saving and navigation.
     */
    String bill;
    private String searchedBill;//已提交搜索的单号

    @Override
    protected int getLayoutId() {
        return R.layout.indexsearch;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //1.显示绑定对象
        unbinder = ButterKnife.bind(this);
        // init must run first, because initView calls setData on the history adapter that init
        // creates.
        init();
        initView();
    }

    @Override
    protected IndexSearchPresenter getPresenter() {
        return new IndexSearchPresenter();
    }

    @Override
    protected String showTitle() {
        return "";
    }

    /**
     * 解绑操作,防止内存泄露
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is only assigned in initData, hence the null check.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 100 is the request code gotoDetail uses; on return the screen swaps back to history and
        // reloads it, so the entry just opened shows its refreshed time order.
        if(requestCode == 100){
            if(requestCode == 100){
                //重新设置搜索记录
                recyclerViewresult.setVisibility(View.GONE);
                recyclerViewhostory.setVisibility(View.VISIBLE);
                ll_history.setVisibility(View.VISIBLE);
                ll_history_xian.setVisibility(View.VISIBLE);
                SearchHistotyList = presenter.serarchHistory();
                myCommonAdapterhistory.setData(SearchHistotyList);
            }
        }
    }

    /**
     * 数据初始化
     */
    private void initView() {
        // The light status bar flag needs API 23 (M) and makes the status bar icons dark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        recyclerViewresult.setVisibility(View.GONE);

        // History is loaded on the main thread before the pruning thread starts, and that thread
        // reads this same list.
        SearchHistotyList = presenter.serarchHistory();//查询搜索历史记录
        myCommonAdapterhistory.setData(SearchHistotyList);
        new Thread(()->{
            try{
                int count = presenter.findAllCount();
                log.e("count:"+count);
                // When more than 6 rows are stored, rows older than the last loaded entry's time
                // are deleted; if the list holds the 6 newest of 9 rows, the 3 older ones go,
                // while rows sharing the cutoff time stay.
                if(count > 6){
                    long time = SearchHistotyList.get(SearchHistotyList.size()-1).getTime();
                    presenter.delete(time);
                }
            }catch (Exception e){
                log.e(e.getMessage());
            }
        }).start();
    }

    /**
     * view初始化
     *
     */
    private void init() {
        //文本监听（用于清除功能）
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is shown only while the box has text.
                if (TextUtils.isEmpty(et_search.getText().toString())) {
                    iv_clear.setVisibility(View.GONE);
                } else {
                    iv_clear.setVisibility(View.VISIBLE);
                }
            }
        });

        //搜索框软键盘监听
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            // Accepts the keyboard's send action or an Enter key; a hardware Enter delivers both
            // down and up events, and the inner check lets only key-up, or a null event from the
            // IME action, start a search, so one press searches once.
            if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                //搜索功能代码
                if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                    String et = et_search.getText().toString();
                    // Empty input shows a prompt and switches the screen back to freshly loaded
                    // history instead of searching.
                    if (TextUtils.isEmpty(et)) {
                        toast("请输入搜索的单号");

                        //重新设置搜索记录
                        recyclerViewresult.setVisibility(View.GONE);
                        recyclerViewhostory.setVisibility(View.VISIBLE);
                        ll_history.setVisibility(View.VISIBLE);
                        ll_history_xian.setVisibility(View.VISIBLE);
                        SearchHistotyList = presenter.serarchHistory();//查询搜索历史记录
                        myCommonAdapterhistory.setData(SearchHistotyList);

                    } else {
                        // The submitted text is stored in searchedBill before the request, so
                        // setData labels results with it even if the box is edited while the
                        // request is running.
                        Utils.isHideKeyborad(this, ll_search);
                        searchedBill = et;
                        presenter.serarch(et);
                    }
                }
                // Returning true consumes both key phases, so the default Enter handling never
                // runs for this box.
                return true;
            }
            return false;
        });

        //历史记录
        recyclerViewhostory.setItemAnimator(new DefaultItemAnimator());
        recyclerViewhostory.setLayoutManager(new LinearLayoutManager(this));
        // SearchHistotyList is still null at this point; initView fills the adapter later through
        // setData.
        myCommonAdapterhistory = new MyCommonAdapter<SearchHistoryResult>(SearchHistotyList,this,R.layout.searchhistorylist) {
            @Override
            public void bindHolder(MyCommonHolder holder, SearchHistoryResult searchResult, int position) {
                LinearLayout ll = (LinearLayout) holder.getView(R.id.ll_all);
                holder.setText(R.id.tv_company_name,searchResult.getCompany());
                holder.setText(R.id.tv_orderid,searchResult.getOrderId());
                // bill is set first because gotoDetail puts it in the intent; the row's time is
                // then refreshed so it moves within the history.
                ll.setOnClickListener(v ->{
                    bill = searchResult.getOrderId();
                    presenter.update(bill,searchResult.getSyscode(),System.currentTimeMillis(),String.valueOf(searchResult.getType_str()) ,searchResult.getIds());//更新记录
                    gotoDetail(searchResult.getType(),searchResult.getSyscode(),searchResult.getIds());
                });
            }
        };
        recyclerViewhostory.setAdapter(myCommonAdapterhistory);

        //搜索结果
        recyclerViewresult.setItemAnimator(new DefaultItemAnimator());
        recyclerViewresult.setLayoutManager(new LinearLayoutManager(this));
        myCommonAdapterresult = new MyCommonAdapter<SearchResult>(companyInfos,this,R.layout.searchhistorylist) {
            @Override
            public void bindHolder(MyCommonHolder holder, SearchResult searchResult, int position) {
                LinearLayout ll = (LinearLayout) holder.getView(R.id.ll_all);
                holder.setText(R.id.tv_company_name,searchResult.getCompanyname());
                // Every result row shows the same submitted bill, since all matches belong to one
                // searched number.
                holder.setText(R.id.tv_orderid,bill);
                ll.setOnClickListener(v ->{
                    saveGoto(searchResult);
                });
            }
        };
        recyclerViewresult.setAdapter(myCommonAdapterresult);
    }

    @OnClick(R.id.tv_cancle)
    public void onclick_finish() {
        finish();
    }

    @OnClick(R.id.iv_clear)
    public void onclick_clear() {
        et_search.setText("");
        iv_clear.setVisibility(View.GONE);
    }

    /**
     * 设置数据
     * @param object
     */
    public void setData(Object object) {
        // bill is the number that was submitted, not the current box text; saveGoto and the
        // detail extra use this value.
        bill = searchedBill;
        // A null or empty list only shows a toast, leaving whichever list is currently shown
        // unchanged.
        companyInfos = ((SearchResultResponse)object).getCompanyInfos();
        if(companyInfos == null || companyInfos.size() == 0){
            toast("没有要查询的记录,请查看单号是否填写正确!");
            return;
        }
        // A single match opens details at once, but the result list below is still filled;
        // onActivityResult switches back to history on return.
        if(companyInfos.size() == 1){
            saveGoto(companyInfos.get(0));
        }
        recyclerViewresult.setVisibility(View.VISIBLE);
        recyclerViewhostory.setVisibility(View.GONE);
        ll_history.setVisibility(View.GONE);
        ll_history_xian.setVisibility(View.GONE);
        myCommonAdapterresult.setData(companyInfos);
    }

    final void saveGoto(SearchResult result){
        //如果历史纪录表中查不到数据则保存记录
        if(presenter.findCount(bill,result.getSyscode(),String.valueOf(result.getType()) ,result.getId()) == 0){
            SearchHistoryResult historyResult = new SearchHistoryResult();
            historyResult.setOrderId(bill);
            historyResult.setIds(result.getId());
            historyResult.setSyscode(result.getSyscode());
            historyResult.setType(result.getType());
            historyResult.setTime(System.currentTimeMillis());
            historyResult.setCompany(result.getCompanyname());
            historyResult.setType_str(String.valueOf(result.getType()));
            // save is the LitePal insert for this model row, and the time set above places it in
            // the history order.
            historyResult.save();
        }else{//否则更新记录
            presenter.update(bill,result.getSyscode(),System.currentTimeMillis(),String.valueOf(result.getType()),result.getId());
        }
        //跳转到详情
        gotoDetail(result.getType(),result.getSyscode(),result.getId());
    }

    final void gotoDetail(int type,String syscode,String id){
        Intent intent = new Intent(this, IndexSearchDetailActivity.class);
        // The detail screen receives the bill, type, syscode and id under these keys.
        intent.putExtra("bill", bill);
        intent.putExtra("type",type);
        intent.putExtra("syscode",syscode);
        intent.putExtra("id",id);
        // Request code 100 is the value onActivityResult checks before reloading history.
        startActivityForResult(intent,100);
    }


}
