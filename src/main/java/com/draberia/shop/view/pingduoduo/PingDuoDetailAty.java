/*
 * Shows the detail for one goods item that the list screen passes in under "pinGoodTag". A
 * pull-to-refresh asks the presenter for the detail by goods id. onObject then fills the banner,
 * prices, coupon text and image list. The coupon buttons ask the presenter for a coupon, and that
 * answer opens its URL in WebActivity. Both answers arrive through onObject and are told apart by
 * the type string.
 */
package com.draberia.shop.view.pingduoduo;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbelio.common.utils.DBLog;
import com.velbelio.common.utils.StringUtils;
import com.velbelio.common.utils.activity.ActivityUtil;
import com.velbelio.common.widget.recyclerview.MyReyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.draberia.shop.R;
import com.draberia.shop.adapter.pinduoduo.ImageAdapter;
import com.draberia.shop.base.BaseMvpActivity;
import com.draberia.shop.entity.good.PinGoodTag;
import com.draberia.shop.entity.pinduoduo.GoodsCoupon;
import com.draberia.shop.presenter.pinduoduo.PinDuoDuoPresenter;
import com.draberia.shop.utils.AmountUtils;
import com.draberia.shop.utils.dialog.Progreess;
import com.draberia.shop.utils.glide.GlideImagePinLoader;
import com.draberia.shop.view.MainHomeActivity;
import com.draberia.shop.view.other.WebActivity;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class PingDuoDetailAty extends BaseMvpActivity<PinDuoDuoPresenter> implements OnRefreshListener,
        View.OnClickListener {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.pin_detail_name)
    TextView pinDetailName;
    @BindView(R.id.pin_detail_price)
    TextView pinDetailPrice;
    @BindView(R.id.pin_detail_yuanjia)
    TextView pinDetailYuanjia;
    @BindView(R.id.pin_detail_count)
    TextView pinDetailCount;
    @BindView(R.id.zhe_kou_jin_e)
    TextView zheKouJinE;
    @BindView(R.id.zhe_kou_jin_date)
    TextView zheKouJinDate;
    @BindView(R.id.pin_detail_lingqu)
    TextView pinDetailLingqu;
    @BindView(R.id.zhekou_bg)
    LinearLayout zhekouBg;
    @BindView(R.id.pin_detail_introduce)
    TextView pinDetailIntroduce;
    @BindView(R.id.pin_detail_get)
    TextView pinDetailGet;
    @BindView(R.id.home_btn)
    TextView homeBtn;
    @BindView(R.id.home_item_banner)
    Banner homeItemBanner;
    @BindView(R.id.home_list)
    MyReyclerView homeList;
    private PinDuoDuoPresenter pinDuoDuoPresenter;
    private PinGoodTag pinGoodTag;
    private ImageAdapter imageAdapter;

    /**
     * pinGoodTag must be read here, because onRefresh and onClick both take the goods id from it.
     */
    @Override
    public int getLayoutId() {
        pinDuoDuoPresenter = new PinDuoDuoPresenter(this);
        pinDuoDuoPresenter.attachView(this);
        pinGoodTag = (PinGoodTag) StringUtils.GetObject(this, "pinGoodTag");
        DBLog.i(TAG, "pinGoodTag:" + pinGoodTag.toString());
        return R.layout.activity_ping_duo_detail;
    }

    @Override
    public void initUI() {
        // The listener is set before autoRefresh, so the triggered refresh reaches onRefresh and
        // loads the detail.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.autoRefresh();
    }

    @Override
    public void initData() {
        // Creates imageAdapter, which onObject later fills through addAndClear.
        loadImage();
    }

    @Override
    public void initEvent() {
        addClick(homeBtn, this);
        addClick(pinDetailGet, this);
        addClick(pinDetailLingqu, this);
    }

    @Override
    public void onList(List list, String type) {

    }

    @Override
    public void onObject(Object obj, String type) {
        // Runs for both response types, so the refresh indicator also stops after a coupon answer.
        refreshLayout.finishRefresh();
        // These type strings must match, exactly as written, the ones the presenter reports.
        if (type.equals("getPinDuoDuDetail")) {
            zhekouBg.setVisibility(View.VISIBLE);
            PinGoodTag pinDuoDetailTag = (PinGoodTag) obj;
            loadBanner(pinDuoDetailTag.getGoodsGalleryUrls());
            // Each amount goes through AmountUtils.changeF2Y in its own try block, so a value that
            // fails only turns that one field into ￥0.00 and leaves the rest of the screen intact.
            try {
                pinDetailPrice.setText("￥" + AmountUtils.changeF2Y(pinDuoDetailTag.getMinGroupPrice()));
            } catch (Exception e) {
                e.printStackTrace();
                pinDetailPrice.setText("￥0.00");
            }
            pinDetailName.setText(pinDuoDetailTag.getGoodsName());
            try {
                pinDetailYuanjia.setText("￥" + AmountUtils.changeF2Y(pinDuoDetailTag.getMinNormalPrice()));
                // ORing with the current flags adds strike-through without dropping the flags
                // already set. It is only applied when the conversion succeeded.
                pinDetailYuanjia.getPaint().setFlags(pinDetailYuanjia.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } catch (Exception e) {
                e.printStackTrace();
                pinDetailYuanjia.setText("￥0.00");
            }
            pinDetailCount.setText(pinDuoDetailTag.getSalesTip());
            try {
                zheKouJinE.setText(AmountUtils.changeF2Y(pinDuoDetailTag.getCouponDiscount()) + "元优惠券");//优惠券金额
            } catch (Exception e) {
                e.printStackTrace();
                zheKouJinE.setText("0元优惠券");//优惠券金额
            }
            // Shows the coupon period as start~end, with each end formatted by
            // StringUtils.toStringDate.
            String date = "使用期限：" + StringUtils.toStringDate(pinDuoDetailTag.getCouponStartTime()) + "~" +
                    StringUtils.toStringDate(pinDuoDetailTag.getCouponEndTime());
            zheKouJinDate.setText(date);//使用日期
            pinDetailIntroduce.setText(pinDuoDetailTag.getGoodsDesc());//商品介绍
            // The same gallery URL list feeds both the banner and this vertical image list.
            imageAdapter.addAndClear(pinDuoDetailTag.getGoodsGalleryUrls());//加载商品图片
        } else if (type.equals("getGenerateCoupon")) {
            // Closes the progress dialog before leaving for WebActivity, which gets the returned
            // link as its "url" extra.
            Progreess.dismDialog();
            GoodsCoupon goodsCoupon = (GoodsCoupon) obj;
            DBLog.i(TAG, "goodsCoupon:" + goodsCoupon.toString());
            Bundle bundle = new Bundle();
            bundle.putString("url", goodsCoupon.getWeAppWebViewUrl());//链接
            ActivityUtil.next(this, WebActivity.class, bundle);
        }
    }

    /**
     * Every failure stops the refresh indicator and closes the progress dialog. Messages
     * containing "token" are only logged, with no toast.
     */
    @Override
    public void onError(String message, String type) {
        DBLog.i(TAG, "des:" + message);
        if (!message.contains("token")) {
            DBLog.showToast(this, message);
        }
        refreshLayout.finishRefresh();
        Progreess.dismDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The goods id is sent as a string, and the detail comes back in onObject as
        // "getPinDuoDuDetail".
        pinDuoDuoPresenter.getPinDuoDuoDetail(String.valueOf(pinGoodTag.getGoodsId()));
    }

    /**
     * Uses a circle indicator and the Glide-based loader. A banner tap only logs the position.
     * start() is needed to begin showing the images.
     */
    private void loadBanner(List<String> bannerUrls) {
        homeItemBanner.updateBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        homeItemBanner.setImages(bannerUrls)
                .setImageLoader(new GlideImagePinLoader())
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        DBLog.i(TAG, "首页广告:" + position);
                    }
                }).start();
    }

    private void loadImage() {
        imageAdapter = new ImageAdapter(this, new ArrayList<>(), null);
        homeList.setLayoutManager(new LinearLayoutManager(this));
        homeList.setAdapter(imageAdapter);
    }

    /**
     * Both coupon views share one case, and each tap sends a new coupon request.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_btn://回到首页
                DBLog.i(TAG, "回到首页");
                ActivityUtil.next(this, MainHomeActivity.class);
                break;
            case R.id.pin_detail_get://领券
            case R.id.pin_detail_lingqu:
                DBLog.i(TAG, "领券");
                pinDuoDuoPresenter.getGenerateCoupon(String.valueOf(pinGoodTag.getGoodsId()));
                break;
        }
    }

}
