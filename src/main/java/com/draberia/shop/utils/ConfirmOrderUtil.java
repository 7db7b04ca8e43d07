/*
 * Starts checkout for either one product or a set of cart items, and opens the order screen only
 * after checks on the goods and the balance pass. Both confirmOrder forms end in the list form,
 * which asks the server for current data on the chosen goods ids. The account balance is fetched
 * only when every returned good has status 1 and no tagged limited good is ordered more than once.
 * A large enough balance then opens ConfirmOrderAty with the cart list. Each server step uses its
 * own OrderPresenter with an anonymous view, so results arrive in callbacks and not as return
 * values.
 */
package com.draberia.shop.utils;

import android.app.Activity;
import android.os.Bundle;

import com.velbelio.common.utils.DBLog;
import com.velbelio.common.utils.StringUtils;
import com.velbelio.common.utils.activity.ActivityUtil;
import com.velbelio.common.utils.share.SharePFactory;
import com.draberia.shop.base.IBaseView;
import com.draberia.shop.entity.EventMessage;
import com.draberia.shop.entity.UserBean;
import com.draberia.shop.entity.good.GoodDetail;
import com.draberia.shop.entity.order.ConfirmGoodsBean;
import com.draberia.shop.entity.shoppingcar.ShoppingCartDetailBean;
import com.draberia.shop.presenter.order.OrderPresenter;
import com.draberia.shop.utils.dialog.DialogUtils;
import com.draberia.shop.utils.dialog.Progreess;
import com.draberia.shop.view.order.ConfirmOrderAty;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConfirmOrderUtil {

    private static ConfirmOrderUtil instance;

    /**
     * Lazily creates a shared instance, though the checkout methods are static and need none.
     */
    public static ConfirmOrderUtil getInstance() {
        if (instance == null) {
            instance = new ConfirmOrderUtil();
        }
        return instance;
    }

    /**
     * 直接购买
     */
    public static void confirmOrder(Activity activity, GoodDetail.Goods data, int orderNum) {
        // Copies the good into one cart entry. The numeric prices and the order count become
        // strings for the bean's setters, and getAccountBalance later parses them back.
        ShoppingCartDetailBean shopCar = new ShoppingCartDetailBean();
        shopCar.setGoodsNum(orderNum + "");
        shopCar.setGoodId(data.getId());
        shopCar.setItemImages(data.getImg());
        shopCar.setPrice(data.getMarketPrice() + "");
        shopCar.setMaxRedPrice(data.getMaxRedPrice()+"");
        shopCar.setProductId(data.getProductId());
        shopCar.setSkuCodes(data.getSkuCodes());
        shopCar.setMinRedPrice(data.getMinRedPrice()+"");
        shopCar.setCurrentPrice(data.getPrice() + "");
        shopCar.setGoodName(data.getSkuNames());
        shopCar.setProductName(data.getName());
        shopCar.setStock(data.getStock());
        ArrayList<ShoppingCartDetailBean> shopCartDatas = new ArrayList<>();
        shopCartDatas.add(shopCar);
        confirmOrder(activity, shopCartDatas);
    }


    /**
     * 购物车
     */
    public static void confirmOrder(Activity activity, ArrayList<ShoppingCartDetailBean> shopCartDatas) {
        // A null or empty list stops here with a toast, and no request is sent.
        if (shopCartDatas == null || shopCartDatas.size() == 0) {
            DBLog.showToast(activity, "请选择商品！");
            return;
        }

        // The view must be attached before goodsList is called below, so that the reply has
        // somewhere to go.
        OrderPresenter orderPresenter = new OrderPresenter(activity);
        orderPresenter.attachView(new IBaseView() {
            @Override
            public void onError(String message, String mode) {
                DBLog.showToast(activity, message);
                Progreess.dismDialog();
            }

            @Override
            public void onObject(Object data, String mode) {
            }

            @Override
            public void onList(List dataList, String mode) {
                // Only the goodsList mode is handled, and replies with any other mode are ignored.
                switch (mode) {
                    case "goodsList":
                        // The progress dialog is dismissed on every goodsList reply, before any of
                        // the checks.
                        Progreess.dismDialog();
                        if (dataList == null || dataList.size() <= 0) {
                            DBLog.showToast(activity, "商品信息有误，请联系管理员！");
                            return;
                        }
                        boolean hasOffShelf = false;
                        for (ConfirmGoodsBean good : (List<ConfirmGoodsBean>) dataList) {
                            // hasOffShelf becomes true as soon as any good has a status other than
                            // 1.
                            if (good.getStatus() != 1) {
                                hasOffShelf = true;
                                break;
                            }
                        }
                        if (hasOffShelf) {
                            // The toast wording depends on whether one item or several were
                            // ordered. The CODE_CHANGE_ORDER_STATUS event is posted for
                            // subscribers, and checkout stops.
                            DBLog.showToast(activity, shopCartDatas.size() == 1 ? "商品已失效，请刷新商品！" : "有商品已失效，请重新选择！");
                            EventBus.getDefault().post(new EventMessage("CODE_CHANGE_ORDER_STATUS"));
                        } else {

                            boolean isAreaLimit = false;
                            String limitArea1 = SharePFactory.getInstance(activity).getString("LIMITED_REPLACEMENT_AREA", "eb6537fc50bc49f2a08a4f52fa5728e0");
                            String limitArea2 = SharePFactory.getInstance(activity).getString("LIMITED_REPLACEMENT_AREA", "5f65b1379f3949e58c5ba442bbe6240f");
                            // A good counts as limited when its tags contain either limit value,
                            // and such a good with a cart quantity above 1 blocks checkout.
                            // Example: a tagged good with quantity 2 shows the one-per-order
                            // toast, while quantity 1 passes.
                            for (ConfirmGoodsBean good : (List<ConfirmGoodsBean>) dataList) {
                                if (good.getTags() != null
                                        && (good.getTags().contains(limitArea1) || good.getTags().contains(limitArea2))) {
                                    if (getGoodNum(shopCartDatas, good.getId()) > 1) {
                                        isAreaLimit = true;
                                        break;
                                    }
                                }
                            }

                            if (isAreaLimit) {
                                DBLog.showToast(activity, "同一限量抢兑商品每次只能购买一件！");
                            } else {
                                getAccountBalance(activity, shopCartDatas);
                            }
                        }
                        break;
                }
            }
        });
        // Joins the goods ids with commas, so ids a, b and c become "a,b,c"; the trailing comma is
        // cut off.
        StringBuffer buffer = new StringBuffer();
        for (ShoppingCartDetailBean shoppingCartDetailBean : shopCartDatas) {
            buffer.append(shoppingCartDetailBean.getGoodId());
            buffer.append(",");
        }
        if (buffer.length() > 0) {
            buffer.replace(buffer.length() - 1, buffer.length(), "");
        }
        orderPresenter.goodsList(buffer.toString());
    }

    /**
     * Returns the quantity of the first cart entry whose id matches, converted with
     * StringUtils.toInt; num stays null when no entry matches.
     */
    private static int getGoodNum(ArrayList<ShoppingCartDetailBean> cartDetails, String id) {
        String num = null;
        for (ShoppingCartDetailBean cartDetail : cartDetails) {
            if (cartDetail.getGoodId().equals(id)) {
                num = cartDetail.getGoodsNum();
                break;
            }
        }
        return StringUtils.toInt(num);
    }

    /**
     * 获取红包余额
     */
    private static void getAccountBalance(Activity activity, ArrayList<ShoppingCartDetailBean> shopCartDatas) {
        // A fresh presenter and view for this call keep the balance reply apart from the goods
        // reply.
        OrderPresenter orderPresenter = new OrderPresenter(activity);
        orderPresenter.attachView(new IBaseView() {
            // A failed balance request shows its error to the user.
            @Override
            public void onError(String message, String mode) {
                DBLog.showToast(activity, message);
            }

            @Override
            public void onObject(Object data, String mode) {
                if ("getAccountBalance".equals(mode)) {
                        try {
                            // balance comes from the server reply, and allMoney is the amount held
                            // on the stored user.
                            BigDecimal balance = new BigDecimal(String.valueOf(data));
                            UserBean user = (UserBean)SharePFactory.getInstance(activity).getObject("user");
                            BigDecimal allMoney = user.getAmount();
                            BigDecimal minMoney = new BigDecimal("0");
                            // minMoney is the sum of each minimum red price times its quantity:
                            // 2.50 x 2 plus 1.00 x 1 gives 6.00.
                            for (ShoppingCartDetailBean item : shopCartDatas) {
                                BigDecimal money = new BigDecimal(item.getMinRedPrice());
                                minMoney = minMoney.add(money.multiply(new BigDecimal(item.getGoodsNum())));
                            }
                            // The smaller of the server balance and the stored amount is compared
                            // with minMoney. Example: balance 5, stored 8 and minMoney 6 show the
                            // dialog with true. Balance 9, stored 8 and minMoney 6 go to the else
                            // branch, and since 8 is not below 6 the order screen opens.
                            if (balance.compareTo(allMoney) < 0) {
                                if (balance.compareTo(minMoney) < 0) {
                                    new DialogUtils().showInsufficientRedDialog(activity, true);
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("payInfo", shopCartDatas);
                                    ActivityUtil.next(activity, ConfirmOrderAty.class, bundle);
                                }
                            } else {
                                if (allMoney.compareTo(minMoney) < 0) {
                                    new DialogUtils().showInsufficientRedDialog(activity);
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("payInfo", shopCartDatas);
                                    ActivityUtil.next(activity, ConfirmOrderAty.class, bundle);
                                }
                            }
                        } catch (Exception e) {
                            DBLog.showToast(activity, "数据有误，请联系客服");
                        }
                }
            }

            @Override
            public void onList(List dataList, String mode) {
            }
        });
        orderPresenter.getAccountBalance();
    }
}
