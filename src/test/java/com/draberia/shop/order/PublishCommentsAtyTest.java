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

import javax.imageio.ImageIO;

import shopserver.ShopServer;

import static com.draberia.shop.ServerRule.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PublishCommentsAtyTest {
    @ClassRule
    public static ServerRule server = new ServerRule();

    @Before
    public void seedOrders() {
        server.server.db.add("orders", new ShopServer().db.get("orders"));
        server.server.db.add("comments", new JsonArray());
        server.login();
    }

    private JsonObject order(String id) {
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
        ImageIO.write(new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB), "jpg", photo);

        PublishCommentsAty aty = open("o4");
        View row = ((RecyclerView) aty.findViewById(R.id.rv)).getChildAt(0);
        LinearLayout stars = row.findViewById(R.id.ratingBar);
        assertEquals(0xFFFFA200, ((TextView) stars.getChildAt(4)).getCurrentTextColor()); // shows the 5 it would send
        stars.getChildAt(3).performClick();
        ((EditText) row.findViewById(R.id.et_comment)).setText("音质清楚，续航够用");
        row.findViewById(R.id.cv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.take_album).performClick();
        Intent pick = shadowOf(aty).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(aty).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        clickText(aty.getWindow().getDecorView(), "发布");
        CommentSuccessAty success = (CommentSuccessAty) ServerRule.follow(aty);
        JsonObject file = server.server.db.getAsJsonArray("files").get(0).getAsJsonObject();
        assertTrue(file.get("key").getAsString().startsWith("shop/good/comment/"));
        assertEquals(photo.length(), file.get("size").getAsLong());
        JsonObject comment = server.server.db.getAsJsonArray("comments").get(0).getAsJsonObject();
        assertEquals(4, comment.get("star").getAsInt());
        assertEquals("音质清楚，续航够用", comment.get("commentContent").getAsString());
        assertEquals(file.get("key").getAsString(), comment.get("filesUrl").getAsString());
        assertEquals(comment.get("id").getAsString(), order("o4").get("commentId").getAsString());

        // the other finished order still waits for its review
        RecyclerView left = success.findViewById(R.id.rv);
        ServerRule.waitFor(() -> left.getChildCount() == 1);
        assertEquals("交易成功", ((TextView) left.getChildAt(0).findViewById(R.id.tv_shop_status)).getText().toString());
    }

    @Test
    public void reviewWithoutTextIsRefused() throws Exception {
        PublishCommentsAty aty = open("o4");
        clickText(aty.getWindow().getDecorView(), "发布");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.server.db.getAsJsonArray("comments").size());
        assertTrue(order("o4").get("commentId").isJsonNull());
    }
}
