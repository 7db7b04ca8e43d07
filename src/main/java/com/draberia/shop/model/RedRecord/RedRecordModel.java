/*
 * Forwards red-record queries to the inherited httpPerform, passing the inherited perform object
 * along. The statistics call leaves perform's show flag untouched, while the list call clears it
 * before sending.
 */
package com.draberia.shop.model.RedRecord;

import android.content.Context;

import com.draberia.shop.base.BaseModel;
import com.draberia.shop.base.IBaseListener;
import com.draberia.shop.contract.RedRecord.IRedRecord;

public class RedRecordModel extends BaseModel implements IRedRecord {

    public RedRecordModel(Context context, IBaseListener listener) {
        super(context, listener);
    }

    @Override
    public void getRecordStatistics(String year, String month) {
        httpPerform.getRecordStatistics(perform, year, month);
    }

    @Override
    public void getRecordList(int page, int pageSize, String year, String month) {
        perform.setShow(false);
        httpPerform.getRecordList(perform, page, pageSize, year, month);
    }
}
