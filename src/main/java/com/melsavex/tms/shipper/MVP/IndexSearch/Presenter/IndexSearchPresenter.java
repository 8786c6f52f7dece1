/*
 * Sits between the search activity and IndexSearchModel. History queries, counts, updates and
 * deletes pass straight through to the model. The remote search result is routed back to the
 * view's setData. Every method works on the inherited model field, which is the instance that
 * getModel creates.
 */
package com.melsavex.tms.shipper.MVP.IndexSearch.Presenter;

import com.melsavex.tms.shipper.BaseClass.BasePresenter;
import com.melsavex.tms.shipper.MVP.IndexSearch.Model.DB.SearchHistoryResult;
import com.melsavex.tms.shipper.MVP.IndexSearch.Model.IndexSearchModel;
import com.melsavex.tms.shipper.MVP.IndexSearch.View.IndexSearchActivity;

import java.util.List;
import java.util.Map;

public class IndexSearchPresenter extends BasePresenter<IndexSearchActivity,IndexSearchModel> {

    @Override
    protected Map<String, List<String>> getMap() {
        return null;
    }

    @Override
    protected IndexSearchModel getModel() {
        return new IndexSearchModel();
    }


    public void serarch(String bill){
        // request turns the lambda into the subscriber, so the reply object reaches
        // IndexSearchActivity.setData untyped, and setData casts it to SearchResultResponse.
        model.serarch(request(o->getView().setData(o)),bill);
    }

    //查询历史
    public List<SearchHistoryResult> serarchHistory() {
        return model.serarchHistory();
    }

    public int findCount(String bill, String syscode,String type, String ids){
        return model.findCount(bill,syscode,type,ids);
    }

    public int findAllCount(){
        return model.findAllCount();
    }


    /**
     * 更新
     * @param bill
     * @param syscode
     * @param time
     */
    public void update(String bill,String syscode,long time,String type,String ids){
        // The four match values must be the same ones the row was saved with, including type as a
        // string, or no row is updated.
        model.update(bill,syscode,time,type,ids);
    }

    /**
     * 删除
     */
    public void delete(long time){
        model.delete(time);
    }
}
