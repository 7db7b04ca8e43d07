/*
 * Builds the shop's pop-up dialogs. Most slide in from the bottom and some sit centred: product
 * parameters, red-packet range, comment input, camera or album choice, delete confirmation,
 * payment method, gender choice, a warning, a home bonus and a full-screen image viewer. Each
 * builder inflates a layout into a Dialog with a frame style and sets the window animation,
 * gravity and size. Its buttons report a value and a fixed tag through DialogOnclick and then
 * dismiss. Every builder stores its dialog in the shared field dialog, and the listeners read that
 * field only when clicked. Most builders return the dialog unshown; showInsufficientRedDialog and
 * showImageListDialog show it themselves.
 */
package com.draberia.shop.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velbelio.common.utils.DBLog;
import com.velbelio.common.utils.activity.ActivityUtil;
import com.draberia.shop.R;
import com.draberia.shop.adapter.goods.GoodsParamAdapter;
import com.draberia.shop.entity.EventMessage;
import com.draberia.shop.entity.good.GoodDetail;
import com.draberia.shop.utils.AmountUtils;
import com.draberia.shop.utils.glide.GlideImagePinLoader;
import com.draberia.shop.view.MainHomeActivity;
import com.draberia.shop.view.order.MyOrderAty;
import com.draberia.shop.widget.MoneyView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.view.BannerViewPager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DialogUtils {
    /**
     * Instance field rather than a local so the anonymous listeners in payDialog can reassign it.
     * It outlives the dialog and is reset to 2 each time payDialog builds one.
     */
    int payType;
    /**
     * Most recently built dialog of this instance. Listeners and the delayed task look this field
     * up when they run, so they act on whichever dialog this instance built last.
     */
    public Dialog dialog;
    private final String TAG = "DialogUtils";

    /**
     * 商品参数弹框
     *
     * @param activity
     * @param params
     * @return
     */
    public Dialog productParameters(final Activity activity, List<GoodDetail.Params> params) {
        // The layout is inflated without a parent, so its root layout params are dropped;
        // setContentView below supplies full width and content height instead.
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_product_param, null);
        dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view,
                new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // wl is the object returned by getAttributes, so these assignments change the window's own
        // attributes before they are handed back below.
        wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Hands the edited attributes back to the dialog so the window takes the full-width,
        // content-height size at the bottom of the screen.
        dialog.onWindowAttributesChanged(wl);
        // Neither outside touches nor the back key close this dialog, so the delete view wired
        // below is the only way out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        RecyclerView list = view.findViewById(R.id.dialog_param_list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Each entry of params becomes one row of the vertical list through GoodsParamAdapter.
        list.setAdapter(new GoodsParamAdapter(activity, params));
        TextView delete = view.findViewById(R.id.dialog_product_delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * 兑换红包弹框
     *
     * @param activity
     * @param minPrice
     * @param maxPrice
     * @return
     */
    public Dialog salesParameters(final Activity activity, long minPrice, long maxPrice) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_saler_param, null);
        dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view,
                new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        // Unlike productParameters, no gravity is set here; only the size and animation are
        // applied.
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(false);
        // Not cancelable, so the dialog_saler_delete view is the only way to close it.
        dialog.setCancelable(false);
        TextView redTxt = view.findViewById(R.id.dialog_red_txt);
        // Any exception while formatting either amount is caught and printed, and the text view
        // keeps its layout text, so the dialog still opens.
        try {
            // The text is a heading line, a newline, then the range; for example, two formatted
            // amounts a and b give "￥a-￥b" on the second line.
            redTxt.setText("限时红包兑换\n" + "当前商品可使用抵扣红包￥" + AmountUtils.changeF2Y(minPrice) + "-￥"
                    + AmountUtils.changeF2Y(maxPrice));
        } catch (Exception e) {
            e.printStackTrace();
        }
        TextView delete = view.findViewById(R.id.dialog_saler_delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * 评论弹框
     *
     * @param activity
     * @param listener
     * @return
     */
    public Dialog evaluateDialog(final Activity activity, DialogOnclick listener) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_evaluate, null);
        dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        // Only outside touches are blocked here. The back key still cancels, and nothing else in
        // this method dismisses the dialog apart from a non-empty send.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        // The content is set on the window directly, so the size comes only from the attributes
        // written below.
        window.setContentView(view);
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Zeroes the decor view's padding so MATCH_PARENT reaches the screen edges instead of
        // stopping at the frame's inset.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(wl);

        // Views are looked up through the window because the content was set on it, not through
        // setContentView of the dialog.
        final TextView sendView = window.findViewById(R.id.evaluate_dianzan);
        EditText et = window.findViewById(R.id.evaluate_edit);
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets the text with tag "发送" only after the empty check, so empty
                // input is refused with a toast and the dialog stays open.
                if(TextUtils.isEmpty(et.getText().toString())){
                    DBLog.showToast(activity, "评论内容不能为空");
                } else {
                    listener.onClickComplete(et.getText().toString(), "发送");
                    dialog.dismiss();
                }
            }
        });
        return dialog;
    }

    /**
     * 拍照弹框
     *
     * @param activity
     * @param listener
     * @return
     */
    public Dialog openCameraDialog(Activity activity, DialogOnclick listener) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_camera, null);
        dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view,
                new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(false);
        // Not cancelable, so one of the three buttons must be tapped, and each one reports to the
        // listener before dismissing.
        dialog.setCancelable(false);
        final TextView takeCamera = view.findViewById(R.id.take_camera);
        final TextView takeAlbum = view.findViewById(R.id.take_album);
        final TextView btn_cancel = view.findViewById(R.id.btn_cancel);
        // value is the button's displayed text from the layout, while the tag ("拍照", "相册" or "取消")
        // is fixed, so callers should branch on the tag.
        takeCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickComplete(takeCamera.getText().toString(), "拍照");
                dialog.dismiss();
            }
        });
        takeAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickComplete(takeAlbum.getText().toString(), "相册");
                dialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickComplete(btn_cancel.getText().toString(), "取消");
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * 删除弹框
     *
     * @param activity
     * @param listener
     * @return
     */
    public Dialog openClearDialog(Activity activity, DialogOnclick listener) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_clear, null);
        dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view,
                new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(false);
        // Not cancelable, so the dialog ends only through sure or cancel, both of which call the
        // listener.
        dialog.setCancelable(false);
        TextView title = view.findViewById(R.id.tv_title);
        final TextView sure = view.findViewById(R.id.btn_sure);
        final TextView cancel = view.findViewById(R.id.btn_cancel);
        // Reports the button text with tag "确定"; the cancel button below reports its own text with
        // tag "取消".
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickComplete(sure.getText().toString(), "确定");
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickComplete(cancel.getText().toString(), "取消");
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Defaults payIntime to false, so closing this dialog never redirects to the order list.
     */
    public Dialog payDialog(Activity activity, String money, DialogOnclick listener) {
        return payDialog(activity, money, listener, false);
    }

    /**
     * When payIntime is true, closing the dialog with the close icon sends the user to the order
     * list and finishes the calling activity.
     */
    public Dialog payDialog(Activity activity, String money, DialogOnclick listener, boolean payIntime) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_pay, null);
        dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setContentView(view);
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(wl);

        final TextView payView = view.findViewById(R.id.tv_pay);
        final LinearLayout wechat = view.findViewById(R.id.ll_wechat);
        final LinearLayout alipay = view.findViewById(R.id.ll_alipay);
        final ImageView ivWechat = view.findViewById(R.id.iv_wechat);
        final ImageView ivAlPay = view.findViewById(R.id.iv_alipay);
        final ImageView close = view.findViewById(R.id.iv_close);
        final MoneyView mvMoney = view.findViewById(R.id.mv_price);
        // The amount string is passed to MoneyView unchanged; no formatting happens here.
        mvMoney.setMoneyText(money);

        // 2: WeChat, 1: Alipay, -1: closed without paying
        payType = 2;
        ivWechat.setImageResource(R.mipmap.icon_activities_check);
        ivAlPay.setImageResource(R.mipmap.icon_activities_uncheck);
        payView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pay is refused with a toast while payType is negative; the close handler sets -1
                // only together with dismiss.
                if (payType < 0) {
                    DBLog.showToast(activity, "请选择支付方式");
                    return;
                }
                // The choice is sent as a decimal string; for example, selecting Alipay sends
                // value "1" with tag "pay".
                listener.onClickComplete(payType + "", "pay");
                dialog.dismiss();
            }
        });
        // The WeChat and Alipay rows are mutually exclusive: each sets payType and swaps the two
        // check icons, so exactly one icon shows checked.
        wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 2;
                ivWechat.setImageResource(R.mipmap.icon_activities_check);
                ivAlPay.setImageResource(R.mipmap.icon_activities_uncheck);
            }
        });
        alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 1;
                ivAlPay.setImageResource(R.mipmap.icon_activities_check);
                ivWechat.setImageResource(R.mipmap.icon_activities_uncheck);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // payType is set before dismiss because the dismiss listener reads it to decide
                // whether to redirect.
                payType = -1;
                dialog.dismiss();
            }
        });
        // Runs on every dismissal, including after pay. The back key still cancels this dialog and
        // leaves payType at 2 or 1, so only the close icon leads to the redirect.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Example: with payIntime true, tapping close sets -1, and this opens MyOrderAty
                // with category 1 and finishes the current activity. After a pay tap, payType is 1
                // or 2 and nothing happens.
                if (payType < 0 && payIntime) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("category", 1);
                    ActivityUtil.next(activity, MyOrderAty.class, bundle);
                    activity.finish();
                }
            }
        });
        return dialog;
    }

    /**
     * Defaults hasNotpay to false, so the nearby-shops text and the TRANSFER_BUSINESS event are
     * used.
     */
    public void showInsufficientRedDialog(Context context) {
        this.showInsufficientRedDialog(context, false);
    }

    /**
     * context must be an Activity, since the delayed task casts it for navigation.
     */
    public void showInsufficientRedDialog(final Context context, final boolean hasNotpay) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_insufficient_red, null);

        ((TextView) view.findViewById(R.id.tv_content)).setText(hasNotpay ? "您还有未支付的订单" : "去附近的商家转转吧~");
        dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view);
        // The user cannot close this dialog; the task posted below dismisses it after 2000 ms.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // A Handler created with no arguments binds to the calling thread's Looper, so this method
        // must run on a thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putInt("category", 1);
                if (!hasNotpay) {
                    // The event is posted before navigation, and only when there is no unpaid
                    // order.
                    EventBus.getDefault().post(new EventMessage("TRANSFER_BUSINESS"));
                }
                // The return to MainHomeActivity always happens; for an unpaid order, MyOrderAty
                // with category 1 is started after it.
                ActivityUtil.backActivityWithClearTop((Activity) context, MainHomeActivity.class);
                if (hasNotpay) {
                    ActivityUtil.next((Activity) context, MyOrderAty.class, bundle);
                }
            }
        }, 2000);
    }

    /**
     * 性别弹框
     *
     * @param activity
     * @param listener
     * @return
     */
    public Dialog openGenderDialog(Activity activity, DialogOnclick listener) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_gender, null);
        dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view,
                new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(false);
        // Not cancelable, so one of the three buttons must be used; each reports its text with tag
        // "男", "女" or "取消".
        dialog.setCancelable(false);
        final TextView male = view.findViewById(R.id.tv_male);
        final TextView female = view.findViewById(R.id.tv_female);
        final TextView btn_cancel = view.findViewById(R.id.btn_cancel);
        male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickComplete(male.getText().toString(), "男");
                dialog.dismiss();
            }
        });
        female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickComplete(female.getText().toString(), "女");
                dialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickComplete(btn_cancel.getText().toString(), "取消");
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * 提醒弹框
     *
     * @param context
     * @param listener
     * @param message
     * @return
     */
    public Dialog showWarningDialog(Activity context, DialogOnclick listener, String message, String cancelText, String okText) {

        // Uses a different style from the other builders and is centred rather than pinned to the
        // bottom.
        dialog = new Dialog(context, R.style.date_picker_dialog);
        dialog.setCanceledOnTouchOutside(false);
        // requestWindowFeature must come before any content is set on the window, which is why it
        // precedes setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setTitle("1111");
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_warn);
        // A fully transparent background, so only the layout's own shape is visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);

        TextView tv_wr_message = window.findViewById(R.id.tv_wr_message);
        TextView btn_ok = window.findViewById(R.id.btn_ok);
        TextView btn_cancel = window.findViewById(R.id.btn_cancel);
        // The button labels and message come from the parameters. The listener, however, gets
        // fixed values: "确定" with tag "ok" or "否" with tag "取消".
        btn_ok.setText(okText);
        btn_cancel.setText(cancelText);
        tv_wr_message.setText(message);
        // Only outside touches are blocked, so the back key closes the dialog without calling the
        // listener.
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClickComplete("确定", "ok");
                dialog.dismiss();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickComplete("否", "取消");
                dialog.dismiss();
            }
        });

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
        return dialog;
    }

    /**
     * 首页红包弹框
     */
    public Dialog showHomeBonusDialog(Activity activity, DialogOnclick listener) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_home_bonus, null);
        dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setContentView(view);
        // Uses the centre animation style instead of the bottom-sheet one used by most other
        // builders.
        window.setWindowAnimations(R.style.main_center_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(wl);

        final ImageView closeView = view.findViewById(R.id.iv_close);
        final ImageView bgView = view.findViewById(R.id.iv_bg);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DBLog.i(TAG, "关闭弹框");
                // value is null for both actions here, so callers must branch on the tag, "关闭" or
                // "立即领取". The back key dismisses the dialog without calling the listener.
                listener.onClickComplete(null, "关闭");
                dialog.dismiss();
            }
        });
        bgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClickComplete(null, "立即领取");
                dialog.dismiss();
            }
        });

        return dialog;
    }

    /**
     * 显示全屏图片列表 dialog
     *
     * @param activity
     * @param strings
     * @return
     */
    public Dialog showImageListDialog(Activity activity, List<String> strings) {
        // Opens at the first image.
        return showImageListDialog(activity, strings, 0);
    }

    public Dialog showImageListDialog(Activity activity, List<String> strings, int selectPosition) {
        // Returns null for a null or empty list without building a dialog, so callers must check
        // the result; the dialog field keeps its previous value.
        if (strings == null || strings.size() == 0) {
            return null;
        }
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_image_list, null);
        dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        Window window = dialog.getWindow();
        window.setContentView(view);
        window.setWindowAnimations(R.style.main_center_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(wl);
        Banner b_image_list = view.findViewById(R.id.b_image_list);
        // Configures a banner with a numeric page indicator and no auto-play; start is called
        // after the images and options are set.
        b_image_list.setImageLoader(new GlideImagePinLoader());
        b_image_list.setBannerStyle(BannerConfig.NUM_INDICATOR);
        b_image_list.setIndicatorGravity(BannerConfig.CENTER);
        b_image_list.setImages(strings);
        b_image_list.isAutoPlay(false);
        b_image_list.setBannerAnimation(Transformer.Default);
        b_image_list.start();
        // Tapping any image closes the viewer.
        b_image_list.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                dialog.dismiss();
            }
        });
        // The banner's inner pager is found by id so the starting page can be set after start.
        BannerViewPager viewPager = b_image_list.findViewById(R.id.bannerViewPager);
        // the banner pager keeps an extra leading page, so shift by one
        viewPager.setCurrentItem(selectPosition + 1);
        // This builder shows the dialog itself, unlike most others here.
        dialog.show();
        return dialog;
    }

    /**
     * value carries button text, typed text or the payment choice as a string, and may be null
     * (home bonus). tag names the action, so callers should switch on tag.
     */
    public interface DialogOnclick {

        void onClickComplete(String value, String tag);
    }

}
