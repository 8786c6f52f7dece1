/*
 * Holds the search screen's data access: a remote bill lookup through the shared Api using the
 * stored token, and a local history table of SearchHistoryResult rows kept through LitePal.
 * History rows are matched by four columns: orderId, syscode, type_str and ids. Callers check
 * findCount before saving a row, refresh its time with update, and prune old rows with delete.
 */
package com.melsavex.tms.shipper.MVP.IndexSearch.Model;

import android.content.ContentValues;

import com.melsavex.tms.shipper.Api;
import com.melsavex.tms.shipper.BaseClass.BaseModel;
import com.melsavex.tms.shipper.MVP.IndexSearch.IIndexSearch;
import com.melsavex.tms.shipper.MVP.IndexSearch.Model.DB.SearchHistoryResult;
import com.melsavex.tms.shipper.VUtils.VUtils;

import java.util.List;

import org.litepal.crud.DataSupport;

import rx.Subscriber;

public class IndexSearchModel extends BaseModel implements IIndexSearch.IIndexSearchModel {

    //搜索
    public void serarch(Subscriber subscriber, String bill) {
        // Hands the searchBill observable and the caller's subscriber to BaseModel.getModelRx, so
        // the reply reaches the screen only through that subscriber.
        getModelRx(Api.getDefault().searchBill(VUtils.getToken(),bill),subscriber);
    }

    //查询历史
    public List<SearchHistoryResult> serarchHistory() {
        // Passes 6 and 0 with the time column to database.findAllOffsetCount; the activity uses
        // the last element of this list as its pruning cutoff.
        return database.findAllOffsetCount(6,0,"time",new SearchHistoryResult());
    }

    public int findCount(String bill,String syscode,String type,String ids){
        // Returns 0 when no row has all four values, and the activity then saves a new row; the
        // same bill can therefore have separate rows per company, type and id.
        return DataSupport.where("orderId = ? and syscode = ? and type_str = ? and ids = ?",bill,syscode,type,ids).count(SearchHistoryResult.class);
    }

    public int findAllCount(){
        return database.findCount(new SearchHistoryResult());
    }

    /**
     * 更新
     * @param bill
     * @param syscode
     * @param time
     */
    public void update(String bill,String syscode,long time,String type,String ids){
        ContentValues values = new ContentValues();
        // Only the time column changes, which moves the matching rows within the time-ordered
        // history.
        values.put("time",time);
        DataSupport.updateAll(SearchHistoryResult.class,values,"orderId = ? and syscode = ? and type_str = ? and ids = ?",bill,syscode,type,ids);
    }

    /**
     * 删除
     */
    public void delete(long time){
        // Removes rows strictly older than the cutoff; the long is turned into a string because
        // the LitePal condition arguments are strings.
        DataSupport.deleteAll(SearchHistoryResult.class,"time < ? ",time+"");
    }
}
