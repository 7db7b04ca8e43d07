/*
 * Tests the red-record screen: monthly income and spending totals, the signed and coloured amount
 * on each record, paging with load-more, and switching months through the wheel dialog that opens
 * when the date is tapped. The current month starts out empty. Picking another month loads new
 * totals and records, and the test waits for the expected row count before reading anything.
 */
package com.draberia.shop.redrecord;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draberia.shop.R;
import com.draberia.shop.ServerRule;
import com.draberia.shop.view.my.RedRecordActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RedRecordTest {
    @ClassRule
    public static ServerRule server = new ServerRule();

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first walk that collects NumberPickers in layout order. pick relies on the year wheel
     * coming first and the month wheel second.
     */
    private static void pickers(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) pickers(((ViewGroup) v).getChildAt(i), out);
    }

    /** Picks the month in the picker that the date tap opens, and waits for its records. */
    private static RecyclerView pick(Activity a, int year, int month, int rows) throws Exception {
        a.findViewById(R.id.tv_date).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        pickers(dialog.getWindow().getDecorView(), wheels);
        // Values are set directly on the wheels; btnSubmit then reads them and makes the screen
        // load that month.
        wheels.get(0).setValue(year);
        wheels.get(1).setValue(month);
        dialog.findViewById(R.id.btnSubmit).performClick();
        RecyclerView rv = a.findViewById(R.id.rv_record);
        // The load is asynchronous, so the test waits until the adapter holds the expected number
        // of rows.
        ServerRule.waitFor(() -> rv.getAdapter().getItemCount() == rows);
        return rv;
    }

    private static TextView amount(RecyclerView rv, int row) {
        // Forces a measure and layout at 1080×3000, so the adapter's rows are attached as children
        // before getChildAt reads them.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 3000);
        return rv.getChildAt(row).findViewById(R.id.tv_monry);
    }

    @Test
    public void monthStatisticsAndRecordsWithPaging() throws Exception {
        server.login();
        Activity a = Robolectric.buildActivity(RedRecordActivity.class).setup().get();
        // this month has no records
        ServerRule.waitFor(() -> a.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
        assertEquals("收入：0.00", text(a, R.id.tv_total_in));
        assertEquals("消费：0.00", text(a, R.id.tv_total_out));

        // The picked month returns 10 records on its first page and 12 in all, so the load-more
        // below adds the last 2.
        RecyclerView rv = pick(a, 2024, 3, 10);
        assertEquals("2024-03", text(a, R.id.tv_date));
        assertEquals("收入：48.00", text(a, R.id.tv_total_in));
        assertEquals("消费：30.00", text(a, R.id.tv_total_out));
        assertEquals(View.GONE, a.findViewById(R.id.layout_empty).getVisibility());
        // Spending rows show a minus sign in the txt_back colour, and income rows show a plus sign
        // in red.
        assertEquals("-12.00", amount(rv, 0).getText().toString());
        assertEquals(a.getColor(R.color.txt_back), amount(rv, 0).getCurrentTextColor());
        assertEquals("+11.00", amount(rv, 1).getText().toString());
        assertEquals(a.getColor(R.color.red), amount(rv, 1).getCurrentTextColor());
        ((SmartRefreshLayout) a.findViewById(R.id.sl)).autoLoadMore();
        ServerRule.waitFor(() -> rv.getAdapter().getItemCount() == 12);

        pick(a, 2024, 2, 2);
        // Picking another month replaces the totals rather than adding to them.
        assertEquals("收入：8.80", text(a, R.id.tv_total_in));
        assertEquals("消费：3.00", text(a, R.id.tv_total_out));
    }
}
