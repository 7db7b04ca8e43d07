/*
 * Tests the comment screens of a product: the list EvaluateListAty, opened from the detail of
 * product 1001, and the single comment EvaluateAty with its replies. openList logs in, opens the
 * detail through GoodsDetailTest.open, clicks evaluate_all and waits until the first page holds 10
 * rows; every test starts from it. record reads a db row by id, so a test can check what the app
 * wrote (likeNum, browseNum, replayNum) and can change data before a refresh. likeBox and rows
 * reach the views by id, and the like and reply checks depend on the order of rows on screen.
 */
package com.draberia.shop.goods;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.draberia.shop.R;
import com.draberia.shop.ServerRule;
import com.draberia.shop.view.goods.EvaluateAty;
import com.draberia.shop.view.goods.EvaluateListAty;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velbelio.common.utils.share.SharePFactory;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.draberia.shop.ServerRule.findText;
import static com.draberia.shop.goods.GoodsDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EvaluateTest {
    @ClassRule
    public static ServerRule server = new ServerRule();

    /** From the goods detail's comment preview, "查看全部" opens the comment list; waits for its first page. */
    static EvaluateListAty openList() throws Exception {
        server.login();
        // follow is given the detail after the click, so it picks up the list activity that
        // evaluate_all started.
        EvaluateListAty list = (EvaluateListAty) ServerRule.follow(clickAll(GoodsDetailTest.open("1001")));
        // Ten rows make up the first page, and the load-more test later expects 11, so the seeded
        // comments fill one page plus one row.
        ServerRule.waitFor(() -> rows(list).getAdapter().getItemCount() == 10);
        return list;
    }

    /**
     * Returns the same detail so the click can be made inline inside the follow call.
     */
    static android.app.Activity clickAll(android.app.Activity detail) {
        detail.findViewById(R.id.evaluate_all).performClick();
        return detail;
    }

    static RecyclerView rows(android.app.Activity a) {
        return a.findViewById(R.id.evaluate_list);
    }

    /**
     * Scans a db array linearly for an "id" string equal to the one given; returns null when no
     * row matches, and a row without an id makes getAsString throw.
     */
    static JsonObject record(String coll, String id) {
        for (com.google.gson.JsonElement e : server.server.db.getAsJsonArray(coll)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void commentListPagesAndUnlikeAfterLikeRestoresTheCount() throws Exception {
        EvaluateListAty list = openList();
        SmartRefreshLayout pull = list.findViewById(R.id.evaluate_refresh);
        // a failed page is asked for again by the next load-more
        int toasts = ShadowToast.shownToastCount();
        // failing gets the load-more action and a condition that is met once a toast appears
        // beyond the count taken before it, the toast being the app's report of the failed page.
        server.failing(pull::autoLoadMore, () -> ShadowToast.shownToastCount() > toasts);
        // This second load-more must fetch the page that failed, so the list grows from 10 to 11
        // with nothing skipped.
        pull.autoLoadMore();
        ServerRule.waitFor(() -> rows(list).getAdapter().getItemCount() == 11);
        // Row 1 is cm2, whose like text starts at 2; a click shows 3 at once, and the waitFor then
        // lets the server count catch up.
        CheckBox like = likeBox(list, 1);
        assertEquals("2", like.getText().toString());
        like.performClick();
        assertEquals("3", like.getText().toString());
        ServerRule.waitFor(() -> record("comments", "cm2").get("likeNum").getAsInt() == 3);
        // 刷新后点赞状态来自服务端
        ((SmartRefreshLayout) list.findViewById(R.id.evaluate_refresh)).autoRefresh();
        // After the refresh, the checked state must come from the server's record of the like;
        // only then does a second click undo it, taking both the screen and the db back to 2.
        ServerRule.waitFor(() -> likeBox(list, 1).isChecked());
        likeBox(list, 1).performClick();
        assertEquals("2", likeBox(list, 1).getText().toString());
        ServerRule.waitFor(() -> record("comments", "cm2").get("likeNum").getAsInt() == 2);
    }

    @Test
    public void commentListRefreshesAfterTheUserLoggedOut() throws Exception {
        EvaluateListAty list = openList();
        // 退出登录 removes the stored user and token while the list stays open
        SharePFactory.getInstance(list).removeKey("user");
        SharePFactory.getInstance(list).removeKey("Token");
        record("comments", "cm1").addProperty("likeNum", 9);
        ((SmartRefreshLayout) list.findViewById(R.id.evaluate_refresh)).autoRefresh();
        ServerRule.waitFor(() -> "9".contentEquals(likeBox(list, 0).getText()));
        assertEquals(10, rows(list).getAdapter().getItemCount());
    }

    static CheckBox likeBox(EvaluateListAty list, int row) {
        return rows(list).getChildAt(row).findViewById(R.id.evaluate_dianzan);
    }

    @Test
    public void commentListAddsToCart() throws Exception {
        EvaluateListAty list = openList();
        // bottom_cart_add opens the spec dialog; confirming its default choice must create the
        // shoppingCart array, whose first entry is goods 100101 of product 1001.
        list.findViewById(R.id.bottom_cart_add).performClick();
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        findText(d, "确定").performClick();
        ServerRule.waitFor(() -> server.server.db.has("shoppingCart"));
        assertEquals("100101", server.server.db.getAsJsonArray("shoppingCart").get(0).getAsJsonObject().get("goodId").getAsString());
    }

    @Test
    public void commentShowsRepliesTakesAReplyAndReplyLikes() throws Exception {
        // serverCreateTime is set before the screen opens, so the cr1 reply row shows this value;
        // the later assertion expects it unchanged.
        record("commentReplies", "cr1").addProperty("serverCreateTime", "2024-05-02");
        EvaluateListAty list = openList();
        // cm1 is liked on the list first, and the db reaches 4, so the comment screen must open
        // with its like box already checked.
        likeBox(list, 0).performClick();
        ServerRule.waitFor(() -> record("comments", "cm1").get("likeNum").getAsInt() == 4);
        rows(list).getChildAt(0).findViewById(R.id.evaluate_item_layout).performClick();
        // Clicking the row's item layout starts EvaluateAty, which is reached through follow from
        // the list.
        EvaluateAty a = (EvaluateAty) ServerRule.follow(list);
        CheckBox like = a.findViewById(R.id.evaluate_dianzan);
        ServerRule.waitFor(() -> rows(a).getAdapter().getItemCount() == 2 && like.isChecked());
        View root = a.getWindow().getDecorView();
        assertEquals("2", text(root, R.id.evaluate_num));
        // The header shows 2 replies, and once the screen has loaded, the db's browseNum for cm1
        // must read 20.
        assertEquals(20, record("comments", "cm1").get("browseNum").getAsInt());
        // 评论点赞：已赞的取消后恢复，再赞
        assertEquals("4", like.getText().toString());
        like.performClick();
        assertEquals("3", like.getText().toString());
        ServerRule.waitFor(() -> record("comments", "cm1").get("likeNum").getAsInt() == 3);
        like.performClick();
        assertEquals("4", like.getText().toString());
        ServerRule.waitFor(() -> record("comments", "cm1").get("likeNum").getAsInt() == 4);
        // Waits a fixed half second by polling the clock, so the toasts from the like calls have
        // been shown before the empty-reply toast is checked.
        long settled = System.currentTimeMillis() + 500; // the like replies and their toasts come first
        ServerRule.waitFor(() -> System.currentTimeMillis() > settled);
        // a time the app cannot read is shown as it came
        assertEquals("2024-05-02", text(rows(a).getChildAt(1), R.id.evaluate_tv_time));
        // 回复：空的不发送
        a.findViewById(R.id.evaluate_edit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's send button uses the evaluate_dianzan id; with an empty edit it only toasts
        // and leaves the dialog open.
        dialog.findViewById(R.id.evaluate_dianzan).performClick();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // a refresh, asked after it, comes back with no error of an empty reply before it
        record("commentReplies", "cr2").addProperty("likeNum", 7);
        ((SmartRefreshLayout) a.findViewById(R.id.evaluate_refresh)).autoRefresh();
        // Row 0 is cr2 after the refresh, the newest reply first, so its like text turning 7 shows
        // that the refreshed data has landed.
        ServerRule.waitFor(() -> "7".contentEquals(((CheckBox) rows(a).getChildAt(0).findViewById(R.id.evaluate_dian_zan)).getText()));
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.evaluate_edit)).setText("请问有粉色吗");
        dialog.findViewById(R.id.evaluate_dianzan).performClick();
        // A sent reply adds a third row at the top, the header count goes to 3, and cm1's
        // replayNum in the db follows.
        ServerRule.waitFor(() -> rows(a).getAdapter().getItemCount() == 3);
        assertEquals("3", text(root, R.id.evaluate_num));
        assertTrue(findText(rows(a).getChildAt(0), "请问有粉色吗") != null);
        assertEquals(3, record("comments", "cm1").get("replayNum").getAsInt());
        // 给回复点赞：最早的回复 cr1 在最后一行
        CheckBox replyLike = rows(a).getChildAt(2).findViewById(R.id.evaluate_dian_zan);
        // The like on cr1 shows 2 at once, and the waitFor then checks that the db agrees.
        replyLike.performClick();
        assertEquals("2", replyLike.getText().toString());
        ServerRule.waitFor(() -> record("commentReplies", "cr1").get("likeNum").getAsInt() == 2);
    }
}
