package com.draberia.shop.presenter;

import com.draberia.shop.ServerRule;
import com.draberia.shop.base.IBaseView;
import com.draberia.shop.entity.good.GoodTag;
import com.draberia.shop.entity.home.HomeBanner;
import com.draberia.shop.presenter.home.HomePresenter;
import com.draberia.shop.presenter.mine.MinePresenter;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The core: presenter -> model -> HttpPerform -> HttpGetData -> server -> JsonUtil -> the view. */
@RunWith(RobolectricTestRunner.class)
public class HomePresenterTest {
    @ClassRule
    public static ServerRule server = new ServerRule();

    static class View implements IBaseView {
        List list;
        String listName, error, errorName;

        public void onObject(Object response, String msg) {
        }

        public void onList(List data, String msg) {
            list = data;
            listName = msg;
        }

        public void onError(String errorMsg, String msg) {
            error = errorMsg;
            errorName = msg;
        }
    }

    @Test
    public void bannersComeBackAsHomeBanners() throws Exception {
        View view = new View();
        HomePresenter presenter = new HomePresenter(RuntimeEnvironment.getApplication());
        presenter.attachView(view);
        presenter.getHomeBannerList();
        ServerRule.waitFor(() -> view.list != null);
        assertEquals("getHomeBannerList", view.listName);
        assertFalse(view.list.isEmpty());
        HomeBanner banner = (HomeBanner) view.list.get(0);
        assertTrue(banner.getImg().startsWith("http"));
    }

    @Test
    public void searchPageComesBackAsGoodTags() throws Exception {
        View view = new View();
        HomePresenter presenter = new HomePresenter(RuntimeEnvironment.getApplication());
        presenter.attachView(view);
        presenter.getSearchList(1, 3, null, null);
        ServerRule.waitFor(() -> view.list != null);
        assertEquals("getSearchList", view.listName);
        assertEquals(3, view.list.size());
        assertFalse(((GoodTag) view.list.get(0)).getName().isEmpty());
    }

    @Test
    public void failureReachesOnErrorWithServerMessage() throws Exception {
        View view = new View();
        MinePresenter presenter = new MinePresenter(RuntimeEnvironment.getApplication());
        presenter.attachView(view);
        presenter.getOrderNum("1");
        ServerRule.waitFor(() -> view.error != null);
        assertEquals("getOrderNum", view.errorName);
        assertEquals("登录已失效，请重新登录", view.error);
    }
}
