/*
 * Routes IRedRecord calls to a RedRecordModel created from the context and this presenter. Both
 * methods forward their arguments untouched.
 */
package com.draberia.shop.presenter.RedRecord;

import android.content.Context;

import com.draberia.shop.base.BasePresenter;
import com.draberia.shop.contract.RedRecord.IRedRecord;
import com.draberia.shop.model.RedRecord.RedRecordModel;

public class RedRecordPresenter extends BasePresenter implements IRedRecord {

    private RedRecordModel redRecordModel;

    public RedRecordPresenter(Context context) {
        redRecordModel = new RedRecordModel(context, this);
    }

    @Override
    public void getRecordStatistics(String year, String month) {
        // Year and month stay strings, with no parsing or checking in this class.
        redRecordModel.getRecordStatistics(year, month);
    }

    @Override
    public void getRecordList(int page, int pageSize, String year, String month) {
        // The paging values and the year and month filters keep their given order.
        redRecordModel.getRecordList(page, pageSize, year, month);
    }
}
