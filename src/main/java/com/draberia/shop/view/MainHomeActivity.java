/*
 * Hosts the five-tab home screen and keeps the cart tab's badge in step with the count from the
 * presenter. onCreate binds views, attaches a goods presenter, builds the tab bar with its
 * fragments and registers on EventBus; onDestroy unregisters. Other screens steer it through
 * EventBus messages that pick a tab, ask for a new cart total or clear the badge after logout. The
 * presenter answers through onObject. The back key needs two presses within three seconds to quit.
 */
package com.draberia.shop.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbelio.common.utils.DBLog;
import com.velbelio.common.utils.StringUtils;
import com.velbelio.common.utils.activity.ActivityUtil;
import com.velbelio.common.utils.activity.StatusBarUtil;
import com.velbelio.common.utils.share.SharePFactory;
import com.next.easynavigation.constant.Anim;
import com.next.easynavigation.view.EasyNavigationBar;
import com.draberia.shop.R;
import com.draberia.shop.base.IBaseView;
import com.draberia.shop.base.MyApplication;
import com.draberia.shop.entity.EventMessage;
import com.draberia.shop.entity.UserBean;
import com.draberia.shop.presenter.goods.GoodsPresenter;
import com.draberia.shop.view.fragment.BusinessFragment;
import com.draberia.shop.view.fragment.CategoryFragment;
import com.draberia.shop.view.fragment.HomeFragment;
import com.draberia.shop.view.fragment.MineFragment;
import com.draberia.shop.view.fragment.ShoppingFragment;
import com.draberia.shop.view.login.LoginAty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainHomeActivity extends AppCompatActivity implements IBaseView {

    private final String TAG = MainHomeActivity.class.getSimpleName();

    @BindView(R.id.navigationBar)
    EasyNavigationBar navigationBar;

    /**
     * Tab titles. Their index order must match normalIcon, selectIcon and the fragments added in
     * loadFragment, since index 3 is treated as the cart everywhere below.
     */
    private String[] tabText = {"首页", "分类", "附近商家", "购物车", "我的"};

    private int[] normalIcon = {R.mipmap.main_false, R.mipmap.category_false, R.mipmap.business_false, R.mipmap.shop_false, R.mipmap.mine_false};
    private int[] selectIcon = {R.mipmap.main_true, R.mipmap.category_true, R.mipmap.business_true, R.mipmap.shop_true, R.mipmap.mine_true};

    private List<Fragment> fragments = new ArrayList<>();


    private HomeFragment homeFragment;
    private ShoppingFragment shoppingFragment;
    private CategoryFragment categoryFragment;
    private BusinessFragment businessFragment;
    private MineFragment mineFragment;

    private FragmentManager mFragmentManager;
    private GoodsPresenter goodsPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DBLog.i(TAG, "首页的启动：onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_main);
        ButterKnife.bind(this);
        goodsPresenter = new GoodsPresenter(this);
        // The presenter is set up before onResume, which may ask it for the cart total.
        goodsPresenter.attachView(this);
        mFragmentManager = getSupportFragmentManager();
        loadFragment();
        StatusBarUtil.immersive(this);
        StatusBarUtil.darkMode(this, true);
        // Registered here and unregistered in onDestroy, so tab and badge events reach this screen
        // for its whole life.
        EventBus.getDefault().register(this);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the badge each time the screen comes back, but only for a logged-in user.
        if (MyApplication.getInstance().isLogin()) {
            fetchShoppingTotal();
        }
    }

    private void fetchShoppingTotal() {
        // Reads the stored user to get the id the cart total request needs; the answer comes back
        // in onObject under the name getShoppingCartTotal.
        UserBean bean = (UserBean) SharePFactory.getInstance(this).getObject("user");
        goodsPresenter.getShoppingCartTotal(bean.getId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        // Codes map to tab indexes 0 to 4 in loadFragment's order, and unknown codes are ignored.
        // Logout sets the cart badge at index 3 to 0.
        switch (message.code) {
            case "TRANSFER_HOME":
                navigationBar.selectTab(0);
                break;
            case "TRANSFER_CATEGORY":
                navigationBar.selectTab(1);
                break;
            case "TRANSFER_BUSINESS":
                navigationBar.selectTab(2);
                break;
            case "TRANSFER_SHOPPING":
                navigationBar.selectTab(3);
                break;
            case "TRANSFER_MINE":
                navigationBar.selectTab(4);
                break;
            case "FETCH_SHOPPING_TOTAL":
                fetchShoppingTotal();
                break;
            case "CODE_LOGOUT":
                navigationBar.setMsgPointCount(3,0);
                break;
        }
    }


    private void loadFragment() {
        fragments.add(new HomeFragment());
        fragments.add(new CategoryFragment());
        fragments.add(new BusinessFragment());
        shoppingFragment = new ShoppingFragment();
        fragments.add(shoppingFragment);
        fragments.add(new MineFragment());

        // Builds the bar from the parallel arrays and the fragment list. The colors are ARGB
        // values with a fully opaque alpha byte.
        navigationBar.titleItems(tabText)
                .normalIconItems(normalIcon)
                .selectIconItems(selectIcon)
                .fragmentList(fragments)
                .mode(0)
                .fragmentManager(getSupportFragmentManager())
                .normalTextColor(0xFFA1A1A1)
                .selectTextColor(0xFF333333)
                .scaleType(ImageView.ScaleType.CENTER_INSIDE)
                .navigationBackground(0xFFFFFFFF)
                .anim(Anim.ZoomIn)
                .navigationHeight(55)
                .iconSize(22)
                .tabTextSize(10)
                .tabTextTop(3)
                .lineColor(0xFF333333)
                .hasPadding(true)
                .msgPointTextSize(8)
                .msgPointSize(14)
                .onTabClickListener(new EasyNavigationBar.OnTabClickListener() {
                    @Override
                    public boolean onTabClickEvent(View view, int position) {
                        // The cart tab needs a login. For a guest, the click opens the login
                        // screen and returns true to mark it handled. Every other case returns
                        // false and leaves the click to the bar.
                        if (position == 3 && !MyApplication.getInstance().isLogin()) {
                            ActivityUtil.next(MainHomeActivity.this, LoginAty.class);
                            return true;
                        }
                        return false;
                    }
                })
                .build();
    }


    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always counts as a first tap.
     */
    private long firstTime; // 记录时间

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                long secondTime = System.currentTimeMillis();
                long interval = secondTime - firstTime;
                DBLog.i(TAG, "事件差：" + interval);
                // Example: a press at 10000 ms gives an interval above 3000, stores 10000 and
                // shows the toast. A second press at 11500 gives 1500 and exits. A press at 14000
                // instead gives 4000 and starts over.
                if (interval > 3000) {//三秒钟内再次按动才退出
                    firstTime = secondTime;
                    DBLog.showToast("再次点击退出程序", MainHomeActivity.this);
                    return true;
                } else {
                    DBLog.i(TAG, "退出成功");
                    finish();
                    // Ends the whole process, not just this screen.
                    System.exit(0);//直接退出程序
                }

                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onObject(Object result, String name) {
        switch (name) {
            case "getShoppingCartTotal":
                // Only a count of 0 or more updates the cart badge; a negative result leaves the
                // old badge as it was.
                int count = StringUtils.toInt(result.toString());
                if (count >= 0) {
                    navigationBar.setMsgPointCount(3, count);
                }
                break;
        }
    }

    @Override
    public void onList(List list, String name) {

    }

    @Override
    public void onError(String msg, String flag) {

    }
}
