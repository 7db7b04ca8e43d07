/*
 * Second login step: shows the number passed from LoginAty, requests a verification code through
 * LoginPresenter on tap, and submits the code that the PhoneCode widget reports. Replies arrive in
 * onObject keyed by tag. The sendAuthCode reply sets whether to log in or register and starts a
 * 60-second countdown. The login or register reply stores the token and asks for the current user,
 * and that reply saves the user, posts CODE_LOGIN and closes the screen.
 */
package com.draberia.shop.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbelio.common.utils.DBLog;
import com.velbelio.common.utils.StringUtils;
import com.velbelio.common.utils.share.SharePFactory;
import com.draberia.shop.R;
import com.draberia.shop.base.BaseMvpActivity;
import com.draberia.shop.entity.EventMessage;
import com.draberia.shop.entity.UserBean;
import com.draberia.shop.presenter.login.LoginPresenter;
import com.draberia.shop.utils.LoginUtil;
import com.draberia.shop.utils.dialog.Progreess;
import com.draberia.shop.widget.PhoneCode;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * des：验证码界面
 */
public class VerificationCodeAty extends BaseMvpActivity<LoginPresenter>
        implements View.OnClickListener {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.pc_1)
    PhoneCode pc1;
    @BindView(R.id.tv_cout_down)
    TextView tvCoutDown;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.tv_cout_down_txt)
    TextView tvCoutDownTxt;

    private String phone;
    private LoginPresenter loginPresenter;
    /**
     * Set from the sendAuthCode reply; "login" or "register" picks which presenter call receives
     * the entered code, and it stays null until a code has been requested.
     */
    private String type;

    private static final String TAG = "VerificationCodeAty";

    @Override
    public int getLayoutId() {
        // The screen must be started with an extras bundle holding "phone", as LoginAty does.
        phone = getIntent().getExtras().getString("phone");
        loginPresenter = new LoginPresenter(this);
        loginPresenter.attachView(this);
        return R.layout.activity_verification_code_aty;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initUI() {
        tvContent.setVisibility(View.INVISIBLE);
        tvBack.setVisibility(View.INVISIBLE);
        tvPhoneNum.setText("+86 " + phone);
    }

    @Override
    public void initEvent() {
        addClick(tvCoutDown, this);
        pc1.setOnInputListener(new PhoneCode.OnInputListener() {
            @Override
            public void onSucess(String code) {
                // A code entered before any request only shows a prompt; a type other than "login"
                // or "register" matches no case and sends nothing.
                if (StringUtils.isEmpty(type)) {
                    DBLog.showToast(VerificationCodeAty.this, "请获取验证码");
                    return;
                }
                switch (type) {
                    case "login"://登录
                        loginPresenter.login(phone, code);
                        break;
                    case "register"://注册
                        loginPresenter.register(phone, code);
                        break;
                }
            }

            @Override
            public void onInput() {

            }
        });
    }

    @Override
    public void onList(List list, String tag) {

    }


    @Override
    public void onObject(Object t, String tag) {
        if (tag.equals("verificationCode")) {
            DBLog.i(TAG, "验证验证码成功");
        }
        if (tag.equals("getVerification")) {
            DBLog.showToast(this, "获取验证码成功");
        }
        if (tag.equals("sendAuthCode")) {
            DBLog.showToast(this, "发送成功");
            // The reply object is kept as text for the flow type, and starting the countdown also
            // blocks further requests until it ends.
            type = String.valueOf(t);
            timer.start();
            Progreess.dismDialog();
        }
        if (tag.equals("loginByPhone") || tag.equals("registerByPhone")) {
            // Login and register replies are handled alike: the result is saved as text under
            // "Token", then the current user is requested.
            SharePFactory.getInstance(this).putString("Token", String.valueOf(t));
            DBLog.i(TAG, "保存token");
            loginPresenter.getCurrentUser();
        }
        if (tag.equals("getCurrentUser")) {
            DBLog.showToast(this, "登录成功");
            SharePFactory.getInstance(this).putObject("user", (UserBean) t);
            SharePFactory.getInstance(this).putString("user_id", ((UserBean) t).getId());
            // Posting CODE_LOGIN lets LoginAty, still below this screen, finish too before this
            // screen closes.
            EventBus.getDefault().post(new EventMessage("CODE_LOGIN"));
            finish();
            Progreess.dismDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen returning RESULT_OK makes this screen return RESULT_OK to its own caller
        // and close; other result codes are ignored.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onError(String error, String type) {
        DBLog.showToast(this, error);
        Progreess.dismDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cout_down:
                // A request is sent only while the label shows one of the two idle texts; during
                // the countdown it shows seconds such as "42s", so taps do nothing.
                if (tvCoutDown.getText().toString().equals("重新获取")
                        || tvCoutDown.getText().toString().equals("立即获取"))
                    loginPresenter.sendAuthCode(phone);
                break;
        }
    }

    /**
     * Runs for 60 seconds with a tick each second, and is started only by a successful
     * sendAuthCode reply.
     */
    CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvCoutDownTxt.setVisibility(View.VISIBLE);
            tvCoutDown.setTextColor(0xff333333);
            // Whole seconds left, truncated: 42300 ms remaining shows "42s".
            tvCoutDown.setText((millisUntilFinished / 1000) + "s");
        }

        @Override
        public void onFinish() {
            tvCoutDownTxt.setVisibility(View.GONE);
            tvCoutDown.setTextColor(0xffff4700);
            // Restoring this idle label is what lets the tap handler in onClick send a new
            // request.
            tvCoutDown.setText("重新获取");
        }
    };

    @Override
    protected void onDestroy() {
        // The countdown must not outlive the screen.
        timer.cancel();
        super.onDestroy();
        LoginUtil.getInstance().setCantLogin();
    }
}
