/*
 * Shows the combined size of the app's internal and external cache directories, and empties both
 * after the user confirms in a dialog. size walks a directory tree adding up file lengths. delete
 * removes everything below a directory but keeps the directory itself. The size is computed again
 * after deleting, so the label shows what is left. The presenter callbacks are empty because this
 * screen makes no requests.
 */
package com.draberia.shop.view.my;

import android.app.Dialog;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velbelio.common.utils.DBLog;
import com.velbelio.common.utils.activity.ActivityUtil;
import com.draberia.shop.R;
import com.draberia.shop.base.BaseMvpActivity;
import com.draberia.shop.utils.dialog.DialogUtils;

import java.io.File;
import java.util.List;

/**
 * 清除缓存：显示应用缓存目录(内部和外部)的大小，确认后删除其中的文件
 */
public class ClearAty extends BaseMvpActivity implements View.OnClickListener, DialogUtils.DialogOnclick {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.ll_clear)
    View llClear;
    private DialogUtils dialogUtils;

    @Override
    public int getLayoutId() {
        // getLayoutId also serves as the setup hook here, so the dialog helper is created
        // alongside the layout id.
        dialogUtils = new DialogUtils();
        return R.layout.activity_clear_aty;
    }

    @Override
    public void initUI() {
        addMarkToTop();
        tvContent.setText("清除缓存");
    }

    @Override
    public void initData() {
        showCacheSize();
    }

    private void showCacheSize() {
        // getExternalCacheDir can return null when external storage is unavailable; size counts
        // null as 0.
        long size = size(getCacheDir()) + size(getExternalCacheDir());
        // Formatted for display with a unit and the device's number format.
        tvCacheSize.setText(Formatter.formatFileSize(this, size));
    }

    @Override
    public void initEvent() {
        addClick(tvBack, this);
        addClick(llClear, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                ActivityUtil.goBack(this);
                break;
            case R.id.ll_clear:
                // The title is set after the dialog is built and before it is shown, so a shared
                // dialog layout can carry this question.
                Dialog dialog = dialogUtils.openClearDialog(this, this);
                ((TextView) dialog.findViewById(R.id.tv_title)).setText("确定清除缓存吗？");
                dialog.show();
                break;
        }
    }

    @Override
    public void onClickComplete(String s, String button) {
        // Only the 确定 button clears; any other label leaves the caches untouched.
        if ("确定".equals(button)) {
            delete(getCacheDir());
            delete(getExternalCacheDir());
            // Computed again instead of being set to zero, because files that could not be deleted
            // still count.
            showCacheSize();
            DBLog.showToast(this, "清除成功");
        }
    }

    private long size(File file) {
        // A null or missing path counts as 0, so either cache directory may be absent.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error or when listing is not permitted; such a
        // directory adds nothing.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += size(f);
            }
        }
        return size;
    }

    //删除目录下的所有文件，目录本身保留
    private void delete(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // Depth first: a child directory is emptied before its own delete, because File.delete
            // does not remove a non-empty directory. The boolean results of delete are not
            // checked.
            delete(f);
            f.delete();
        }
    }

    @Override
    public void onObject(Object o, String action) {

    }

    @Override
    public void onList(List list, String action) {

    }

    @Override
    public void onError(String msg, String action) {

    }
}
