/*
 * Builds and runs a bottom dialog in which the user picks a SKU of a goods item and a count, then
 * adds it to the cart or buys it at once. selectedSkuDialog inflates the view, wires the listeners
 * and returns the dialog. The SKU scroll view reports each choice back through onSkuSelected,
 * which stores it in selectGood and refreshes the image, price, red-packet range and stock through
 * showGoods. The text watcher, the plus and minus buttons and showGoods all keep the count field
 * in range against selectGood. Button clicks arrive through throttled RxView streams and end in
 * SkuCallback calls.
 */
package com.draberia.shop.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velbelio.common.utils.DBLog;
import com.velbelio.common.utils.StringUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.draberia.shop.R;
import com.draberia.shop.entity.good.GoodDetail;
import com.draberia.shop.utils.AmountUtils;
import com.draberia.shop.utils.KeyboardStateObserver;
import com.draberia.shop.utils.glide.GlideUtils;
import com.draberia.shop.view.sku.view.OnSkuListener;
import com.draberia.shop.view.sku.view.SkuSelectScrollView;
import com.draberia.shop.widget.MoneyView;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class SkuDialog implements OnSkuListener, TextWatcher {


    private final String TAG = "SkuDialog";
    public Dialog dialog;
    private SkuCallback listener;
    private SkuSelectScrollView scrollView;
    private Activity activity;

    private MoneyView goodsPrice;
    private TextView redPacket, stock, btn_cancel, buyNew;
    /**
     * The SKU currently shown. It is null until one is passed in or picked, which is why the add,
     * cancel and text-watcher paths check it.
     */
    private GoodDetail.Goods selectGood;
    private ImageView goodsImage, add, reduce;
    private EditText selectCount;
    private GoodDetail goodDetail;
    /**
     * Chooses which callback the buy button fires: onImmediatelyBuy when true, onAdded when false.
     */
    private boolean immediatelyl;

    public Dialog selectedSkuDialog(Activity activity, GoodDetail good, GoodDetail.Goods selectedGoods, SkuCallback skuCallback, int openType, boolean isBuyNew) {
        this.selectGood = selectedGoods;
        listener = skuCallback;
        goodDetail = good;
        this.activity = activity;
        this.immediatelyl = isBuyNew;
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_selected_param, null);
        dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // The vertical offset is set to the full display height, which pushes the window down
        // toward the bottom of the screen.
        wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();

        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        dialog.onWindowAttributesChanged(wl);
        //点击外围不解散
        dialog.setCanceledOnTouchOutside(false);
        //键盘拦截事件
        dialog.setCancelable(false);
        //初始化控件
        goodsImage = view.findViewById(R.id.selected_view);
        add = view.findViewById(R.id.selected_add);
        reduce = view.findViewById(R.id.selected_reduce);
        stock = view.findViewById(R.id.selected_stock);
        redPacket = view.findViewById(R.id.selected_red_packet);
        goodsPrice = view.findViewById(R.id.selected_goods_price);
        scrollView = view.findViewById(R.id.scroll_sku_list);
        btn_cancel = view.findViewById(R.id.dialog_select_delete);
        buyNew = view.findViewById(R.id.bottom_cart_buy);
        selectCount = view.findViewById(R.id.selected_count);
        // The dialog is its own text watcher, so every edit of the count, typed or set in code,
        // passes through afterTextChanged.
        selectCount.addTextChangedListener(this);
        KeyboardStateObserver.getKeyboardStateObserver(activity).
                setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
                    @Override
                    public void onKeyboardShow() {

                    }

                    @Override
                    public void onKeyboardHide() {
                        // When the keyboard closes with the count field left empty, the field is
                        // reset to 1 so that the count is never blank.
                        if (StringUtils.isEmpty(selectCount.getText().toString())) {
                            selectCount.setText("1");
                        }
                    }
                });

        //初始化显示
        scrollView.setSkuList(good.getGoodsList(), good.getAttrList(), this);
        // Pre-selects and shows the given SKU only when one was passed. Without one, the goods
        // are shown once the user picks a SKU (onSkuSelected).
        if (null != selectedGoods) {
            scrollView.setSelectedSku(selectedGoods);
            showGoods();
        }
        // All four buttons share the one click handler in addClick, which branches on the view id.
        addClick(btn_cancel);
        addClick(add);
        addClick(reduce);
        addClick(buyNew);
        return dialog;
    }

    @Override
    public void onSkuSelected(GoodDetail.Goods goods) {
        // A null selection is ignored, so the previous selectGood and the values on screen stay as
        // they were.
        if (goods != null) {
            DBLog.i(TAG, "sku:" + goods.toString());
            selectGood = goods;
            showGoods();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // A lone "0" is turned into "1", which keeps the minimum count at one. That setText runs
        // this watcher again with the new text.
        if (s.length() == 1 && s.toString().equals("0")) {
            selectCount.setText("1");

        }
        int currentNum = StringUtils.toInt(s.toString(), 1);
        // A count above a positive stock is cut down to the stock; for example, stock 5 and a
        // typed 8 becomes 5. A stock of 0 skips this cap.
        if (selectGood!=null&&selectGood.getStock() > 0 && currentNum > selectGood.getStock()) {
            selectCount.setText(String.valueOf(selectGood.getStock()));
        }
        // Moves the caret back to the end after any rewrite of the text.
        selectCount.setSelection(selectCount.getText().length());
    }

    /**
     * Implemented by the caller. onAdded or onImmediatelyBuy receives the SKU and count from the
     * buy button. upDateGoods receives the current SKU when the cancel button closes the dialog.
     */
    public interface SkuCallback {
        //加入购物车
        void onAdded(GoodDetail.Goods good, int count);

        //立即购买
        void onImmediatelyBuy(GoodDetail.Goods good, int count);

        //选中的sku
        void upDateGoods(GoodDetail.Goods selectedGoods);
    }

    /**
     * Needs a non-null selectGood. The image is the first entry of the SKU's comma-separated img
     * list; for example, "a.jpg,b.jpg" loads a.jpg. When that list is empty, the goods item's own
     * picture is loaded instead.
     */
    private void showGoods() {
        if (!StringUtils.isEmpty(selectGood.getImg())) {
            String headUrl = "https://cdn.shop.example/" + selectGood.getImg().split(",")[0];
            GlideUtils.loadImg(activity, headUrl, R.mipmap.image_defualt, goodsImage);
        } else {
            String headUrl = "https://cdn.shop.example/" + goodDetail.getPictureUrl();
            GlideUtils.loadImg(activity, headUrl, R.mipmap.image_defualt, goodsImage);
        }
        try {
            // The price shown is the price minus the largest red-packet deduction; for example,
            // price 1000 and max red 200 pass 800 to changeF2Y. If the conversion throws, "0.00"
            // is shown.
            goodsPrice.setMoneyText(AmountUtils.changeF2Y(selectGood.getPrice() - selectGood.getMaxRedPrice()));
        } catch (Exception e) {
            e.printStackTrace();
            goodsPrice.setMoneyText("0.00");
        }
        // The red-packet line is hidden when both bounds are zero; otherwise it shows the range
        // from min to max.
        if (selectGood.getMinRedPrice() == 0 && selectGood.getMaxRedPrice() == 0) {
            redPacket.setVisibility(View.GONE);
        } else {
            redPacket.setVisibility(View.VISIBLE);
            try {
                String tipMoney = "红包抵现 ￥" + AmountUtils.changeF2Y(selectGood.getMinRedPrice()) + "-￥" + AmountUtils.changeF2Y(selectGood.getMaxRedPrice());
                redPacket.setText(tipMoney);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        stock.setText("库存" + selectGood.getStock() + "件");
        int currentNum = StringUtils.toInt(selectCount.getText().toString().trim(), 1);
        // The count is clamped to the new SKU's stock; for example, 7 with a stock of 3 becomes 3.
        // A stock of 0 writes "0", which the text watcher then turns into "1".
        if (currentNum <= selectGood.getStock()) {
            selectCount.setText(String.valueOf(currentNum));
        } else {
            selectCount.setText(String.valueOf(selectGood.getStock()));
        }
    }

    /**
     * throttleFirst drops any click within 500 ms of one that was accepted, so a quick double tap
     * counts once. The map hands on the clicked view itself so that the handler can switch on its
     * id.
     */
    protected void addClick(final View view) {
        RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS).map(new Function<Object, View>() {
            @Override
            public View apply(Object o) throws Exception {
                return view;
            }
        }).subscribe(new Consumer<View>() {
            @Override
            public void accept(View view) throws Exception {
                switch (view.getId()) {
                    case R.id.selected_add:
                        int addCount = StringUtils.toInt(selectCount.getText().toString().trim(), 1);
                        // A count at or below the stock is raised by one; for example, 3 becomes
                        // 4. The text watcher then caps any value above a positive stock.
                        if (selectGood != null && addCount > selectGood.getStock()) {
                            DBLog.showToast(activity, "已超过库存数量");
                            selectCount.setText(String.valueOf(selectGood.getStock()));
                        } else {
                            addCount = addCount + 1;
                        }
                        selectCount.setText(String.valueOf(addCount));
                        break;
                    case R.id.selected_reduce:
                        DBLog.i(TAG, "数量减");
                        int reduceCount = StringUtils.toInt(selectCount.getText().toString().trim(), 1);
                        // This button never takes the count below 1. At 1 a toast is shown and 1
                        // is written back.
                        if (reduceCount == 1) {
                            DBLog.showToast(activity, "最少购买一件哦");
                        } else {
                            reduceCount = reduceCount - 1;
                        }
                        selectCount.setText(String.valueOf(reduceCount));
                        break;
                    // The current SKU is reported before the dialog closes, so the caller can keep
                    // the user's choice.
                    case R.id.dialog_select_delete:
                        if (selectGood != null) {
                            listener.upDateGoods(selectGood);
                        }
                        dialog.dismiss();
                        break;
                    case R.id.bottom_cart_buy:
                        // A non-empty name here means an attribute still has no value chosen, and
                        // the toast names it. The stock is checked on selectGood, while the SKU
                        // passed on is the scroll view's own selection. The dialog closes only
                        // after a callback has fired.
                        String key = scrollView.getFirstUnelectedAttributeName();
                        if (StringUtils.isEmpty(key)) {
                            GoodDetail.Goods selectedSku = scrollView.getSelectedSku();
                            if (selectGood.getStock() == 0) {
                                DBLog.showToast(activity, "商品库存不足");
                            } else {
                                if (immediatelyl) {
                                    listener.onImmediatelyBuy(selectedSku, StringUtils.toInt(selectCount.getText().toString().trim(), 1));
                                } else {
                                    listener.onAdded(selectedSku, StringUtils.toInt(selectCount.getText().toString().trim(), 1));
                                }
                                dialog.dismiss();
                            }
                        } else {
                            DBLog.showToast(activity, "请选择商品" + key);
                        }
                        break;
                }
            }
        });

    }


}
