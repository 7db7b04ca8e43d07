package com.draberia.shop.address;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draberia.shop.R;
import com.draberia.shop.ServerRule;
import com.draberia.shop.entity.address.MyAddressBean;
import com.draberia.shop.entity.address.TreeNode;
import com.draberia.shop.utils.AreaUtils;
import com.draberia.shop.view.my.AddAddressActivity;
import com.draberia.shop.view.my.RecycleViewSwipActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import shopserver.ShopServer;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    @ClassRule
    public static ServerRule server = new ServerRule();

    /** The app's start loads the area tree; a user reaches the address screens after that. */
    @Before
    public void loginAndAreas() throws Exception {
        server.server.db.add("addresses", new ShopServer().db.get("addresses"));
        server.login();
        areasReloaded(null);
    }

    private static List<TreeNode> areasReloaded(List<TreeNode> before) throws Exception {
        AreaUtils areas = AreaUtils.getInstance(RuntimeEnvironment.getApplication());
        List<TreeNode> old = before != null ? before : areas.getTreeNodeList();
        ServerRule.waitFor(() -> areas.getTreeNodeList() != null && areas.getTreeNodeList() != old);
        return areas.getTreeNodeList();
    }

    private JsonObject address(String id) {
        for (Object e : server.server.db.getAsJsonArray("addresses")) {
            if (((JsonObject) e).get("id").getAsString().equals(id)) return (JsonObject) e;
        }
        return null;
    }

    private static RecyclerView shown(Activity activity, int rows) throws Exception {
        RecyclerView rv = activity.findViewById(R.id.recycleView);
        ServerRule.waitFor(() -> rv.getAdapter().getItemCount() == rows);
        return laidOut(rv);
    }

    private static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static String text(RecyclerView rv, int row, int id) {
        return ((TextView) rv.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static void click(RecyclerView rv, int row, int id) {
        rv.getChildAt(row).findViewById(id).performClick();
    }

    private static void toast(String text) throws Exception {
        ServerRule.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void listShowsAreaNamesSetsDefaultAndDeletes() throws Exception {
        Activity list = Robolectric.buildActivity(RecycleViewSwipActivity.class).setup().get();
        RecyclerView rv = shown(list, 2);
        assertEquals("张三", text(rv, 0, R.id.tv_name));
        assertEquals("广东省广州市天河区天河路100号", text(rv, 0, R.id.tv_address));
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.iv_default).getVisibility());
        assertEquals("北京市北京市朝阳区建国路88号", text(rv, 1, R.id.tv_address));
        click(rv, 1, R.id.slideItem);
        assertFalse("not opened to choose", list.isFinishing());

        click(rv, 1, R.id.tv_default);
        ServerRule.waitFor(() -> address("a2").get("isDefaultAddress").getAsInt() == 1);
        assertEquals(0, address("a1").get("isDefaultAddress").getAsInt());
        ServerRule.waitFor(() -> "李四".equals(text(laidOut(rv), 0, R.id.tv_name)));

        click(rv, 1, R.id.tv_delete);
        toast("删除成功");
        assertNull(address("a1"));
        shown(list, 1);
        assertEquals("李四", text(rv, 0, R.id.tv_name));
    }

    @Test
    public void choosingAnAddressHandsItBack() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecycleViewSwipActivity.class).putExtra("checkAddress", true);
        Activity list = Robolectric.buildActivity(RecycleViewSwipActivity.class, intent).setup().get();
        click(shown(list, 2), 1, R.id.slideItem);
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        MyAddressBean chosen = (MyAddressBean) shadowOf(list).getResultIntent().getSerializableExtra("myAddressBean");
        assertEquals("a2", chosen.getId());
    }

    @Test
    public void addWithTheAreaPicker() throws Exception {
        Activity list = Robolectric.buildActivity(RecycleViewSwipActivity.class).setup().get();
        shown(list, 2);
        list.findViewById(R.id.btn_add_address).performClick();
        Activity add = ServerRule.follow(list);
        assertEquals("新建收货地址", ((TextView) add.findViewById(R.id.tv_content)).getText().toString());
        ((TextView) add.findViewById(R.id.et_name)).setText("王五");
        ((TextView) add.findViewById(R.id.et_phone)).setText("13700000003");
        ((TextView) add.findViewById(R.id.et_street)).setText("科技园1号");
        add.findViewById(R.id.tv_area).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        RecyclerView areas = picker.findViewById(R.id.rv_area);
        for (String name : new String[]{"广东省", "深圳市", "南山区"}) {
            laidOut(areas);
            View row = ServerRule.findText(areas, name);
            row.performClick();
        }
        assertFalse(picker.isShowing());
        assertEquals("广东省-深圳市-南山区", ((TextView) add.findViewById(R.id.tv_area)).getText().toString());
        add.findViewById(R.id.tb).performClick();
        add.findViewById(R.id.btn_save_address).performClick();
        ServerRule.waitFor(add::isFinishing);

        JsonArray all = server.server.db.getAsJsonArray("addresses");
        assertEquals(3, all.size());
        JsonObject made = all.get(2).getAsJsonObject();
        assertEquals("u1", made.get("userId").getAsString());
        assertEquals("440000/440300/440305/科技园1号/1", made.get("province").getAsString() + "/" + made.get("city").getAsString() + "/"
                + made.get("region").getAsString() + "/" + made.get("detailAddress").getAsString() + "/" + made.get("isDefaultAddress").getAsInt());
        assertEquals(0, address("a1").get("isDefaultAddress").getAsInt());
        shadowOf(list).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), null);
        RecyclerView rv = list.findViewById(R.id.recycleView);
        ServerRule.waitFor(() -> "王五".equals(text(shown(list, 3), 0, R.id.tv_name)));
        assertEquals("广东省深圳市南山区科技园1号", text(rv, 0, R.id.tv_address));
    }

    @Test
    public void editKeepsTheIdAndChangesTheRow() throws Exception {
        Activity list = Robolectric.buildActivity(RecycleViewSwipActivity.class).setup().get();
        click(shown(list, 2), 1, R.id.ibtn_edit);
        Activity edit = ServerRule.follow(list);
        assertEquals("编辑收货地址", ((TextView) edit.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("北京市-北京市-朝阳区", ((TextView) edit.findViewById(R.id.tv_area)).getText().toString());
        ((TextView) edit.findViewById(R.id.et_name)).setText("李四新");
        edit.findViewById(R.id.btn_save_address).performClick();
        ServerRule.waitFor(edit::isFinishing);

        assertEquals(2, server.server.db.getAsJsonArray("addresses").size());
        JsonObject a2 = address("a2");
        assertEquals("李四新", a2.get("name").getAsString());
        assertEquals("110105", a2.get("region").getAsString());
        shadowOf(list).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), null);
        ServerRule.waitFor(() -> "李四新".equals(text(shown(list, 2), 1, R.id.tv_name)));
    }

    @Test
    public void anEmptyFieldIsRefused() throws Exception {
        Activity add = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        View save = add.findViewById(R.id.btn_save_address);
        save.performClick();
        toast("请填写收货人姓名");
        ((TextView) add.findViewById(R.id.et_name)).setText("王五");
        ((TextView) add.findViewById(R.id.et_phone)).setText("13700000003");
        ((TextView) add.findViewById(R.id.et_street)).setText("科技园1号");
        Thread.sleep(900);
        save.performClick();
        toast("请选择所在地区");
        assertFalse(add.isFinishing());
        assertEquals(2, server.server.db.getAsJsonArray("addresses").size());
    }

    @Test
    public void aFailedAreaDownloadKeepsTheCacheAndIsDoneAgainNextTime() throws Exception {
        AreaUtils areas = AreaUtils.getInstance(RuntimeEnvironment.getApplication());
        int provinces = areas.getTreeNodeList().size();
        JsonElement list = server.server.db.get("areas"), version = server.server.db.get("areaVersion");
        server.server.db.addProperty("areaVersion", "3");
        try {
            server.server.db.add("areas", JsonNull.INSTANCE); // the area list answers with an error
            areas.init();
            assertEquals(provinces, areasReloaded(areas.getTreeNodeList()).size());

            JsonArray more = list.deepCopy().getAsJsonArray();
            more.add(JsonParser.parseString("{\"code\":\"120000\",\"dname\":\"天津市\",\"children\":[]}"));
            server.server.db.add("areas", more);
            areas.init();
            assertEquals(provinces + 1, areasReloaded(areas.getTreeNodeList()).size());
        } finally {
            server.server.db.add("areas", list);
            server.server.db.add("areaVersion", version);
        }
    }

    @Test
    public void areaCacheIsRefreshedOnlyWhenTheVersionChanges() throws Exception {
        AreaUtils areas = AreaUtils.getInstance(RuntimeEnvironment.getApplication());
        server.server.db.getAsJsonArray("areas").add(JsonParser.parseString(
                "{\"code\":\"500000\",\"dname\":\"重庆市\",\"children\":[{\"code\":\"500100\",\"dname\":\"重庆市\",\"children\":[{\"code\":\"500103\",\"dname\":\"渝中区\"}]}]}"));
        areas.init();
        assertEquals(3, areasReloaded(areas.getTreeNodeList()).size());
        assertNull(areas.getAddressBean("500103").getDname());

        server.server.db.addProperty("areaVersion", "2");
        areas.init();
        List<TreeNode> tree = areasReloaded(areas.getTreeNodeList());
        assertEquals(4, tree.size());
        assertEquals("渝中区", areas.getAddressBean("500103").getDname());
    }
}
