/*
 * Loads the region list and builds it into a tree, using a version check to choose between the
 * cached copy and a full download. init asks the server for the area version. A version equal to
 * the one stored in shared preferences uses the cached JSON. Otherwise, or on any failure, the
 * full list is requested with this object as callback. Either way the JSON becomes the flat
 * nodeList, and AddTask builds treeNodeList from it off the main thread.
 */
package com.draberia.shop.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.velbelio.common.utils.DBLog;
import com.velbelio.common.utils.StringUtils;
import com.velbelio.common.utils.share.SharePFactory;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.vector.update_app.HttpManager;
import com.draberia.shop.R;
import com.draberia.shop.entity.address.TreeNode;
import com.draberia.shop.utils.upgrade.OkGoUpdateHttpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地区数据加载
 */
public class AreaUtils implements HttpManager.Callback {

    private final String TAG = "AreaUtils";

    /**
     * The single shared instance keeps the first caller's Context for as long as the static field
     * holds it.
     */
    private static AreaUtils areaUtils;

    private OkGoUpdateHttpUtil okGoUpdateHttpUtil;

    private Context context;

    /**
     * Flat list of every parsed node; getAddressBean searches it, and list2tree links its nodes in
     * place.
     */
    private List<TreeNode> nodeList;

    /**
     * Version from the last version reply, written as address_version together with a downloaded
     * list.
     */
    private static String newAreaToken;

    private SharePFactory factory;

    /**
     * Top level of the tree; it stays null until AddTask's onPostExecute runs.
     */
    private List<TreeNode> treeNodeList;

    public static AreaUtils getInstance(Context context) {
        if (areaUtils == null) {
            synchronized (AreaUtils.class) {
                if (areaUtils == null) {
                    areaUtils = new AreaUtils(context);
                }
            }
        }
        return areaUtils;
    }

    public AreaUtils(Context context) {
        this.context = context;
        factory = SharePFactory.getInstance(context);
        okGoUpdateHttpUtil = new OkGoUpdateHttpUtil();
    }

    public void init() {
        judgeAreaToken();
    }

    private void judgeAreaToken() {
        okGoUpdateHttpUtil.asyncGet(context.getString(R.string.server_url) + "/api/upms-service/base-area/area-version", null,
                new HttpManager.Callback() {
                    @Override
                    public void onResponse(String response) {
                        if (StringUtils.isEmpty(response) || !response.contains("data")) {
                            initAreaList();
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            newAreaToken = jsonObject.getString("data");
                            //获取本地的token
                            String address_version = factory.getString("address_version", null);
                            // A missing stored version never equals the server version, so a first
                            // start always downloads the full list.
                            if (newAreaToken.equals(address_version)) {  //相等时 取本地数据
                                String address = factory.getString("address", "");  //本地数据
                                // With a matching version but no cached list, nothing is loaded,
                                // and both lists keep their previous values.
                                if (!StringUtils.isEmpty(address)) {
                                    nodeList = AreaUtils.fromJsonList(TreeNode.class, address);
                                    new AddTask().execute(nodeList);    //转换数据
                                }
                            } else {  //与本地的token不等时重新请求服务器
                                initAreaList();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            initAreaList();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        initAreaList();
                    }
                });
    }

    private void initAreaList() {
        //从网络上获得数据
        okGoUpdateHttpUtil.asyncGet(context.getString(R.string.server_url) + "/api/upms-service/base-area/all", null, this);
    }

    /**
     * 按地区编码从本地地区列表中查找
     */
    public TreeNode getAddressBean(String areaId) {
        TreeNode addressBean = new TreeNode();
        // Until a list has loaded, callers get an empty TreeNode and a toast rather than null.
        if (nodeList == null || nodeList.size() == 0) {
            DBLog.showToast(context, "数据正在加载中，稍后重试");
            return addressBean;
        }
        // Linear scan of the flat list by code; the first match wins, and an unknown code also
        // yields an empty TreeNode.
        for (int i = 0; i < nodeList.size(); i++) {
            if (areaId.equals(nodeList.get(i).getCode())) {
                return nodeList.get(i);
            }
        }
        return addressBean;
    }

    /**
     * 联网成功
     */
    @Override
    public void onResponse(String response) {
        // An empty reply, or one without "data", is dropped without touching the cache or the
        // lists.
        if (StringUtils.isEmpty(response) || !response.contains("data")) {
            return;
        }
        try {
            //将数据转换为json
            JSONObject addressData = new JSONObject(response);
            JSONArray jsonData = addressData.optJSONArray("data");
            // A reply without the list, such as an error reply, falls back to the cache.
            if (jsonData == null) {
                onError(response);
                return;
            }

            //缓存地址数据
            factory.putString("address", jsonData.toString());
            // The version is stored only with its data, so a failed download is fetched again on
            // the next start. newAreaToken is still null here if the version request itself
            // failed and the code came through onError.
            factory.putString("address_version", newAreaToken);
            //将数据转成bean
            nodeList = AreaUtils.fromJsonList(TreeNode.class, jsonData.toString());
            new AddTask().execute(nodeList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {
        // Falls back to the list cached by an earlier download; with no cache, the lists keep
        // their previous values.
        String address = factory.getString("address", "");
        if (!StringUtils.isEmpty(address)) {
            nodeList = AreaUtils.fromJsonList(TreeNode.class, address);
            new AddTask().execute(nodeList);
        }
    }


    /**
     * Builds the tree on a background thread and assigns treeNodeList only in onPostExecute, which
     * runs on the main thread.
     */
    private class AddTask extends AsyncTask<List<TreeNode>, Void, List<TreeNode>> {
        @Override
        protected List<TreeNode> doInBackground(List<TreeNode>... params) {
            //完成地址树结构的分析
            return AreaUtils.list2tree(params[0], "100000");
        }

        @Override
        protected void onPostExecute(List<TreeNode> result) {
            super.onPostExecute(result);
            treeNodeList = result;
            DBLog.i(TAG, "treeNodeList:" + treeNodeList.size());
        }
    }

    /**
     * 列表转成树
     */
    public static List<TreeNode> list2tree(List<TreeNode> nodes, String parent) {
        // Each call scans the whole list for children of parent and recurses into each hit, so n
        // nodes cost about n squared checks. The treed flag lets a node be attached only once,
        // which bounds the recursion and makes a second call on the same list return nothing.
        // Example: A(code 110000, parent 100000) and B(code 110100, parent 110000) give [A], with
        // B as A's only child.
        List<TreeNode> results = new ArrayList<>();
        for (TreeNode node : nodes) {
            if (node != null && !node.isTreed() && Objects
                    .equals(parent, node.getPcode())) {
                node.setTreed(true);
                node.setChildren(list2tree(nodes, node.getCode()));
                results.add(node);
            }
        }
        return results;
    }

    /**
     * 从一个JSON 数组得到一个java对象集合
     */
    public static <T> ArrayList<T> fromJsonList(Class<T> cls, String json) {
        ArrayList<T> mList = new ArrayList<>();
        Gson gson = new Gson();
        // The input must be a JSON array, since Gson throws on any other JSON; each element
        // becomes one cls object, in order.
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        for (final JsonElement elem : array) {
            mList.add(gson.fromJson(elem, cls));
        }
        return mList;
    }


    public List<TreeNode> getTreeNodeList() {
        return treeNodeList;
    }
}
