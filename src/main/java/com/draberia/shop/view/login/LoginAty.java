/*
 * Phone-number step of the login flow. The user types a number, and the login button becomes
 * usable only at exactly 11 characters. A tap checks the first digit, then opens
 * VerificationCodeAty with the number in a bundle under "phone". This screen stays open behind the
 * code screen and finishes when a CODE_LOGIN event arrives, which VerificationCodeAty posts once
 * the current user has been loaded.
 */
package com.draberia.shop.view.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbelio.common.utils.DBLog;
import com.velbelio.common.utils.StringUtils;
import com.velbelio.common.utils.activity.ActivityUtil;
import com.draberia.shop.R;
import com.draberia.shop.base.BaseMvpActivity;
import com.draberia.shop.entity.EventMessage;
import com.draberia.shop.presenter.login.LoginPresenter;
import com.draberia.shop.utils.LoginUtil;
import com.draberia.shop.utils.dialog.Progreess;

import java.util.List;

/**
 * des：登录
 */
public class LoginAty extends BaseMvpActivity<LoginPresenter> implements View.OnClickListener {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.ibtn_delete)
    ImageButton ibtnDelete;
    @BindView(R.id.login_btn)
    TextView loginBtn;
    /**
     * Holds the number read at the last login tap; only onClick writes it.
     */
    private String phone;
    private LoginPresenter loginPresenter;

    @Override
    public int getLayoutId() {
        // The presenter is created and attached inside getLayoutId as a side effect of supplying
        // the layout; nothing else on this screen calls it.
        loginPresenter = new LoginPresenter(this);
        loginPresenter.attachView(this);
        return R.layout.activity_login_aty;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUI() {
        addMarkToTop();
        tvContent.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onList(List list, String tag) {

    }

    @Override
    public void onObject(Object t, String tag) {

    }

    @Override
    public void initEvent() {
        addClick(tvBack, this);
        addClick(ibtnDelete, this);
        addClick(loginBtn, this);
        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is tested: any 11-character text, for example 12345678901,
                // enables the button with the checked background, while 10 or 12 characters
                // disable it again.
                if (s.toString().length()==11){
                    loginBtn.setEnabled(true);
                    loginBtn.setBackgroundResource(R.mipmap.login_check);
                }else {
                    loginBtn.setEnabled(false);
                    loginBtn.setBackgroundResource(R.mipmap.login_un_check);
                }
                // The clear button shows whenever there is any text and hides once the field is
                // empty.
                if (StringUtils.isEmpty(s.toString())){
                    ibtnDelete.setVisibility(View.INVISIBLE);
                }else {
                    ibtnDelete.setVisibility(View.VISIBLE);
                }
            }
        });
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
            case R.id.tv_back:
                ActivityUtil.goBack(this);
                break;
            case R.id.ibtn_delete:
                etPhoneNum.setText("");
                break;
            case R.id.login_btn:
                phone = etPhoneNum.getText().toString();
                // Only the first character is checked here; the length rule comes from the text
                // watcher, which disables the button unless the text has 11 characters.
                if (!phone.substring(0, 1).equals("1")) {
                    DBLog.showToast(this, "手机号格式不对，请重新输入");
                    return;
                }
                // The number travels under the key "phone", which VerificationCodeAty reads in its
                // getLayoutId.
                Bundle bundle = new Bundle();
                bundle.putString("phone", phone);
                ActivityUtil.next(this, VerificationCodeAty.class, bundle);
                break;
        }
    }

    @Override
    public void onEvent(EventMessage event) {
        super.onEvent(event);
        switch (event.code) {
            // Posted by VerificationCodeAty after the user record is saved, so the number screen
            // closes along with the code screen once login completes.
            case "CODE_LOGIN":
                DBLog.i(TAG, "登录成功");
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy of this screen, after the base teardown, whether login succeeded
        // or the user went back.
        LoginUtil.getInstance().setCantLogin();
    }
}
