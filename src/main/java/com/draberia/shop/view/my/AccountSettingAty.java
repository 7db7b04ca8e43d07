/*
 * Shows account settings: the stored user's name, phone and avatar, rows that open other screens,
 * and a log-out button. The user is read from the SharePFactory store under "user" when data is
 * first loaded, on login and logout events, and when the profile screen returns RESULT_OK. With no
 * stored user, the header is reset and log-out is hidden. Log-out first asks for confirmation in a
 * warning dialog. onClickComplete then removes the stored user and token, posts logout and home
 * events on EventBus, returns to MainHomeActivity and opens login. getLayoutId creates the dialog
 * helper and the store, which the later steps use.
 */
package com.draberia.shop.view.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbelio.common.utils.DBLog;
import com.velbelio.common.utils.activity.ActivityUtil;
import com.velbelio.common.utils.share.SharePFactory;
import com.draberia.shop.R;
import com.draberia.shop.base.BaseMvpActivity;
import com.draberia.shop.base.MyApplication;
import com.draberia.shop.entity.EventMessage;
import com.draberia.shop.entity.UserBean;
import com.draberia.shop.utils.LoginUtil;
import com.draberia.shop.utils.dialog.DialogUtils;
import com.draberia.shop.utils.glide.GlideUtils;
import com.draberia.shop.view.MainHomeActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AccountSettingAty extends BaseMvpActivity implements View.OnClickListener, DialogUtils.DialogOnclick {


    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_account)
    LinearLayout llAccount;
    @BindView(R.id.ll_voice_notification)
    LinearLayout llVoiceNotification;
    @BindView(R.id.ll_clear)
    LinearLayout llClear;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    @BindView(R.id.btn_log_out)
    TextView btnLogOut;
    private UserBean userBean;
    private DialogUtils dialogUtils;
    private SharePFactory factory;
    /**
     * This code marks the profile screen's start in onClick, so that onActivityResult can tell
     * that screen's result apart from others.
     */
    private final int REQUEST_CODE = 34;

    @Override
    public int getLayoutId() {
        // The dialog helper and the preference store are built here because updateUI, the event
        // handler and the click handlers all read them.
        dialogUtils = new DialogUtils();
        factory = new SharePFactory(this);

        return R.layout.activity_account_setting_aty;
    }

    @Override
    public void initUI() {
        addMarkToTop();
        tvContent.setText("账户设置");
    }

    @Override
    public void initData() {
        updateUI();
    }

    private void updateUI() {
        // The stored object is cast to UserBean. A null result means nobody is signed in and takes
        // the else branch.
        userBean = (UserBean) factory.getObject("user");
        if (userBean != null) {
            tvName.setText(userBean.getUsername());
            tvPhone.setText("用户名：" + userBean.getPhone());
            DBLog.i(TAG, "头像:" + "https://oss.example/" + userBean.getIcon());
            // The avatar address is a fixed host prefix followed by the stored icon path. The
            // default head mipmap is passed to the loader as well.
            GlideUtils.loadCircleImg(this, "https://oss.example/" + userBean.getIcon(), ivHead, R.mipmap.mine_default_head);
            // The log-out button shows only while a user is stored. The else branch hides it with
            // GONE.
            btnLogOut.setVisibility(View.VISIBLE);
        } else {
            ivHead.setImageResource(R.mipmap.mine_default_head);
            tvName.setText("");
            tvPhone.setText("");
            btnLogOut.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEvent(EventMessage message) {
        // The base class handles the event first. Only the codes below add screen updates.
        super.onEvent(message);
        switch (message.code) {
            // Login and logout fall through to the same refresh, which rebuilds the whole header
            // from the store.
            case "CODE_LOGOUT":
            case "CODE_LOGIN":
                //更新
                updateUI();
                break;
            // Only the avatar is reloaded for a profile change. The name and phone keep their
            // current text.
            case "CODE_CHANGEPERSONINFO":
                //修改个人信息成功
                userBean = (UserBean) factory.getObject("user");
                //更新头像框
                GlideUtils.loadCircleImg(this, "https://oss.example/" + userBean.getIcon(), ivHead, R.mipmap.mine_default_head);
                break;
        }
    }

    @Override
    public void initEvent() {
        addClick(tvBack, this);
        addClick(llHead, this);
        addClick(llAddress, this);
        addClick(llAccount, this);
        addClick(llVoiceNotification, this);
        addClick(llClear, this);
        addClick(llAbout, this);
        addClick(btnLogOut, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onList(List list, String type) {

    }

    @Override
    public void onError(String error, String url) {

    }

    @Override
    public void onObject(Object o, String url) {

    }

    @Override
    public void onClick(View v) {
        Bundle mBundle;
        switch (v.getId()) {
            case R.id.tv_back:
                ActivityUtil.goBack(this);
                break;
            case R.id.ll_head:
                mBundle = new Bundle();
                // An empty bundle and REQUEST_CODE are passed, so the profile screen's result
                // comes back to onActivityResult.
                ActivityUtil.next(this, PersonalInformationAty.class, mBundle, REQUEST_CODE);
                break;
            case R.id.ll_address:
                // The address list opens only when the app reports a login. Otherwise the login
                // flow starts instead.
                if (MyApplication.getInstance().isLogin()) {
                    ActivityUtil.next(this, RecycleViewSwipActivity.class);
                } else {
                    LoginUtil.getInstance().login(this);
                }
                break;
            case R.id.ll_account:
                ActivityUtil.next(this, ModifyPasswordAty.class);
                break;
            case R.id.ll_voice_notification:
                ActivityUtil.next(this, VoiceSetAty.class);
                break;
            case R.id.ll_clear:
                ActivityUtil.next(this, ClearAty.class);
                break;
            case R.id.ll_about:
                ActivityUtil.next(this, AboutAty.class);
                break;
            case R.id.btn_log_out:
                // The dialog reports the user's choice back to onClickComplete, because this
                // activity is passed as its DialogOnclick.
                dialogUtils.showWarningDialog(AccountSettingAty.this, this, "是否退出登录？", "取消", "确定").show();
                break;
        }
    }

    @Override
    public void onClickComplete(String content, String button) {
        DBLog.i(TAG, "content:" + content + "--------btA:" + button);
        // Only the "ok" button acts. Any other button value falls through the switch and does
        // nothing.
        switch (button) {
            case "ok":
                // The user and token are removed before the events are posted. A subscriber that
                // re-reads the store on CODE_LOGOUT then finds no user.
                factory.removeKey("user");
                factory.removeKey("Token");
                EventBus.getDefault().post(new EventMessage("CODE_LOGOUT"));
                //切换至首页
                EventBus.getDefault().post(new EventMessage("TRANSFER_HOME"));

                // The app clears back to MainHomeActivity, and only after that is login opened
                // over it.
                ActivityUtil.backActivityWithClearTop(this, MainHomeActivity.class);
                LoginUtil.getInstance().login(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        DBLog.i(TAG, "onActivityResult:" + requestCode + "\t" + resultCode);
        // Only the profile screen's result is handled here. Every request code still reaches
        // super.onActivityResult afterwards.
        switch (requestCode) {
            case REQUEST_CODE:
                // A cancelled profile edit leaves the header unchanged.
                if (RESULT_OK == resultCode) {
                    //更新数据
                    userBean = (UserBean) factory.getObject("user");
                    tvName.setText(userBean.getUsername());
                    DBLog.i(TAG, "头像:" + userBean.getIcon());
                    //更新头像框
                    GlideUtils.loadCircleImg(this, "https://oss.example/" + userBean.getIcon(), ivHead, R.mipmap.mine_default_head);
                    // Other subscribers learn of the profile change through this event.
                    EventBus.getDefault().post(new EventMessage("CODE_CHANGEPERSONINFO"));
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
