/*
 * Tests for the review-publishing screen and for the screen listing orders that still need a
 * review. Before each test the orders are reseeded and the comment list is emptied, so comment 0
 * is always the one the test just published. Photos are real JPEG files written to external
 * storage and returned through the album picker's activity result. The upload therefore reads
 * actual bytes, and the stored size can be compared with the file length. A publish uploads the
 * photos, stores a comment whose filesUrl holds their keys joined by commas, and writes the
 * comment's id into the order's commentId.
 */
package com.draberia.shop.order;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draberia.shop.R;
import com.draberia.shop.ServerRule;
import com.draberia.shop.entity.order.ShopOrderDetailBean;
import com.draberia.shop.view.order.CommentSuccessAty;
import com.draberia.shop.view.order.PublishCommentsAty;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import shopserver.ShopServer;

import static com.draberia.shop.ServerRule.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PublishCommentsAtyTest {
    @ClassRule
    public static ServerRule server = new ServerRule();

    @Before
    public void seedOrders() {
        server.server.db.add("orders", new ShopServer().db.get("orders"));
        // Replacing "comments" with an empty array lets the tests read index 0 as the new comment
        // and count 0 as "nothing posted".
        server.server.db.add("comments", new JsonArray());
        server.login();
    }

    private JsonObject order(String id) {
        // Returns the stored object so edits reach the server. Unlike the version in the detail
        // test, a missing id makes get() throw instead of returning null.
        return server.server.db.getAsJsonArray("orders").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(o -> o.get("id").getAsString().equals(id)).findFirst().get();
    }

    /** Opens the review of an order with its bean as the orders list passes it. */
    private PublishCommentsAty open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishCommentsAty.class)
                .putExtra("shopOrderDetailBean", new Gson().fromJson(order(id), ShopOrderDetailBean.class));
        return Robolectric.buildActivity(PublishCommentsAty.class, intent).setup().get();
    }

    @Test
    public void starsTextAndAPhotoArePublishedThenTheOrdersLeftToReview() throws Exception {
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/IMG_0001.jpg");
        photo.getParentFile().mkdirs();
        // Writes a 120×90 RGB image as JPEG, so the picker returns a readable file of known
        // length.
        ImageIO.write(new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB), "jpg", photo);

        PublishCommentsAty aty = open("o4");
        View row = ((RecyclerView) aty.findViewById(R.id.rv)).getChildAt(0);
        LinearLayout stars = row.findViewById(R.id.ratingBar);
        // Before any tap, the fifth star already has the highlight colour, so the default rating
        // is 5. Clicking child 3, the fourth star, lowers it to 4, which is checked on the stored
        // comment below.
        assertEquals(0xFFFFA200, ((TextView) stars.getChildAt(4)).getCurrentTextColor()); // shows the 5 it would send
        stars.getChildAt(3).performClick();
        ((EditText) row.findViewById(R.id.et_comment)).setText("音质清楚，续航够用");
        // The add-photo view opens a source dialog. Choosing the album fires ACTION_GET_CONTENT,
        // and the result intent carries the file Uri back as if it had been picked.
        row.findViewById(R.id.cv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.take_album).performClick();
        Intent pick = shadowOf(aty).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(aty).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        clickText(aty.getWindow().getDecorView(), "发布");
        CommentSuccessAty success = (CommentSuccessAty) ServerRule.follow(aty);
        JsonObject file = server.server.db.getAsJsonArray("files").get(0).getAsJsonObject();
        // Uploaded photo keys are stored under the shop/good/comment/ prefix.
        assertTrue(file.get("key").getAsString().startsWith("shop/good/comment/"));
        assertEquals(photo.length(), file.get("size").getAsLong());
        JsonObject comment = server.server.db.getAsJsonArray("comments").get(0).getAsJsonObject();
        assertEquals(4, comment.get("star").getAsInt());
        assertEquals("音质清楚，续航够用", comment.get("commentContent").getAsString());
        // With one photo, filesUrl is exactly that one key, with no comma.
        assertEquals(file.get("key").getAsString(), comment.get("filesUrl").getAsString());
        assertEquals(comment.get("id").getAsString(), order("o4").get("commentId").getAsString());

        // the other finished order still waits for its review
        RecyclerView left = success.findViewById(R.id.rv);
        // The list loads asynchronously. o4 now has a commentId, so it has dropped out, and one
        // row remains.
        ServerRule.waitFor(() -> left.getChildCount() == 1);
        assertEquals("交易成功", ((TextView) left.getChildAt(0).findViewById(R.id.tv_shop_status)).getText().toString());
    }

    /**
     * Rewrites the named file on every call, so a repeated name produces the same file again.
     */
    private static File photo(String name) throws Exception {
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/" + name);
        photo.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        return photo;
    }

    /** Taps the add-photo view, chooses the album in the dialog and picks the photo there. */
    private static void pick(PublishCommentsAty aty, View add, File photo) {
        add.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.take_album).performClick();
        // The album request is the next started intent; answering it with RESULT_OK and the file's
        // Uri adds the photo to the row it was started from.
        Intent pick = shadowOf(aty).getNextStartedActivity();
        shadowOf(aty).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aRecycledRowReportsItsTextForItsOwnGoodsOnly() throws Exception {
        JsonArray goods = order("o4").getAsJsonArray("orderGoods");
        // Five deep copies of the first goods make six rows. That is more than fit on screen, so
        // scrolling reuses row views for later positions.
        for (int i = 0; i < 5; i++) goods.add(goods.get(0).deepCopy());
        PublishCommentsAty aty = open("o4");
        RecyclerView rv = aty.findViewById(R.id.rv);
        // Scrolls far past the end, so the last attached child is a reused row bound to a late
        // adapter position.
        rv.scrollBy(0, 10000);
        View last = rv.getChildAt(rv.getChildCount() - 1);
        int position = rv.getChildAdapterPosition(last);
        ((EditText) last.findViewById(R.id.et_comment)).setText("包装完好");
        Field field = PublishCommentsAty.class.getDeclaredField("commentContents");
        field.setAccessible(true);
        List<String> contents = (List<String>) field.get(aty);
        // commentContents holds one entry per goods row. The typed text must appear only at the
        // position the row is bound to now, and every other entry must stay "".
        for (int i = 0; i < contents.size(); i++) assertEquals(i == position ? "包装完好" : "", contents.get(i));
    }

    @Test
    public void aPhotoPickedAfterAFailedUploadKeepsItsOwnKey_aRefusedReviewIsTold() throws Exception {
        PublishCommentsAty aty = open("o4");
        View row = ((RecyclerView) aty.findViewById(R.id.rv)).getChildAt(0);
        ((EditText) row.findViewById(R.id.et_comment)).setText("音质清楚");
        pick(aty, row.findViewById(R.id.cv), photo("IMG_0001.jpg"));
        // The first publish runs while the server fails, and the test waits for the upload-failure
        // toast, so the first photo's upload never succeeded.
        server.failing(() -> clickText(aty.getWindow().getDecorView(), "发布"),
                () -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView photos = row.findViewById(R.id.rv);
        // After one photo, the row's inner photo list holds that photo at 0 and the add cell at 1;
        // tapping the add cell's camera view picks the second photo.
        pick(aty, photos.getChildAt(1).findViewById(R.id.cv_camera), photo("IMG_0002.jpg"));
        Thread.sleep(850); // the publish button lets one click through in 800 ms
        clickText(aty.getWindow().getDecorView(), "发布");
        ServerRule.follow(aty);
        String[] keys = server.server.db.getAsJsonArray("comments").get(0).getAsJsonObject().get("filesUrl").getAsString().split(",");
        assertEquals(2, keys.length);
        // Two different keys, both found among the uploaded files, show that the photo picked
        // after the failed upload got its own key instead of reusing or overwriting the first one.
        assertNotEquals(keys[0], keys[1]);
        List<String> uploaded = server.server.db.getAsJsonArray("files").asList().stream()
                .map(f -> f.getAsJsonObject().get("key").getAsString()).collect(Collectors.toList());
        assertTrue(uploaded.containsAll(Arrays.asList(keys)));

        // reviewed meanwhile elsewhere: the server's refusal is shown
        PublishCommentsAty again = open("o7");
        ((EditText) ((RecyclerView) again.findViewById(R.id.rv)).getChildAt(0).findViewById(R.id.et_comment)).setText("不错");
        // commentId is set on the server after the screen opened, so the bean the screen holds
        // still shows the order as unreviewed; only the server can refuse it.
        order("o7").addProperty("commentId", "c-elsewhere");
        clickText(again.getWindow().getDecorView(), "发布");
        ServerRule.waitFor(() -> "订单不能评价".equals(ShadowToast.getTextOfLatestToast()));
        // A refused review leaves the screen open so the text is kept.
        assertFalse(again.isFinishing());
    }

    @Test
    public void ordersLeftToReviewPageOnAfterAFailedLoadMore() throws Exception {
        // Ten copies of o7 with new ids, together with the seeded orders awaiting review, make 12
        // in all. The first page shows 10, so the second page must bring the remaining 2.
        for (int i = 0; i < 10; i++) {
            JsonObject copy = order("o7").deepCopy();
            copy.addProperty("id", "review" + i);
            server.server.db.getAsJsonArray("orders").add(copy);
        }
        CommentSuccessAty left = Robolectric.buildActivity(CommentSuccessAty.class).setup().get();
        RecyclerView list = left.findViewById(R.id.rv);
        ServerRule.waitFor(() -> list.getAdapter().getItemCount() == 10);
        SmartRefreshLayout pull = left.findViewById(R.id.sl);
        server.failing(pull::autoLoadMore, () -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        pull.autoLoadMore();
        // The retried load-more reaching 12 shows that the failed page was requested again rather
        // than skipped.
        ServerRule.waitFor(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void reviewWithoutTextIsRefused() throws Exception {
        PublishCommentsAty aty = open("o4");
        clickText(aty.getWindow().getDecorView(), "发布");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        // An empty text is refused before any request is made: no comment is stored, and commentId
        // stays JSON null.
        assertEquals(0, server.server.db.getAsJsonArray("comments").size());
        assertTrue(order("o4").get("commentId").isJsonNull());
    }
}
