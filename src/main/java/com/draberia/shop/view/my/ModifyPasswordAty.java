/*
 * Checks a new password that is typed twice and, when it is valid, sends it through
 * PersonInfoPresenter for the user stored under the key user. Validation runs in a fixed order:
 * format first, then whether both entries match, then whether a stored user exists. A missing user
 * starts login instead of a request. A success reply closes the progress dialog and goes back, and
 * presenter errors are shown as a toast.
 */
package com.draberia.shop.view.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.velbelio.common.utils.DBLog;
import com.velbelio.common.utils.activity.ActivityUtil;
import com.velbelio.common.utils.share.SharePFactory;
import com.draberia.shop.R;
import com.draberia.shop.base.BaseMvpActivity;
import com.draberia.shop.entity.UserBean;
import com.draberia.shop.presenter.personInfo.PersonInfoPresenter;
import com.draberia.shop.utils.LoginUtil;
import com.draberia.shop.utils.dialog.Progreess;

import java.util.List;

/**
 * 修改密码：校验新密码的输入，通过后为当前用户设置新密码，成功后返回
 */
public class ModifyPasswordAty extends BaseMvpActivity implements View.OnClickListener {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.btn_save)
    TextView btnSave;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_again)
    EditText etPasswordAgain;
    private PersonInfoPresenter presenter;

    @Override
    public int getLayoutId() {
        presenter = new PersonInfoPresenter(this);
        // Attached to this activity so the presenter's replies arrive in onObject and onError.
        presenter.attachView(this);
        return R.layout.activity_modify_password_aty;
    }

    @Override
    public void initUI() {
        addMarkToTop();
        tvContent.setText("修改密码");
    }

    @Override
    public void initData() {
        UserBean userBean = (UserBean) SharePFactory.getInstance(this).getObject("user");
        if (userBean != null) {
            // The account line is filled only when a user is stored; otherwise the label keeps its
            // layout text.
            tvPhone.setText("账号：" + userBean.getPhone());
        }
    }

    @Override
    public void initEvent() {
        addClick(tvBack, this);
        addClick(btnSave, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                ActivityUtil.goBack(this);
                break;
            case R.id.btn_save:
                String password = etPassword.getText().toString();
                // The whole string must be 6 to 16 ASCII letters or digits: abc12 (5 characters)
                // and abc_123 (underscore) fail, while abc123 passes.
                if (!password.matches("[0-9a-zA-Z]{6,16}")) {
                    DBLog.showToast(this, "密码为6-16位字母或数字");
                } else if (!password.equals(etPasswordAgain.getText().toString())) {
                    DBLog.showToast(this, "两次输入的密码不一致");
                } else {
                    // The user is read again at save time instead of being kept from initData, so
                    // a login made in between is used.
                    UserBean userBean = (UserBean) SharePFactory.getInstance(this).getObject("user");
                    if (userBean == null) {
                        LoginUtil.getInstance().login(this);
                    } else {
                        // 5 is the type code used for this password change; the stored id and
                        // phone go along with it.
                        presenter.modifyPersonInfo(5, userBean.getId(), userBean.getPhone(), password);
                    }
                }
                break;
        }
    }

    @Override
    public void onObject(Object o, String action) {
        // Only a modifyPersonInfo reply whose value is 1 counts as success; any other reply leaves
        // the screen open.
        if ("modifyPersonInfo".equals(action) && (int) o == 1) {
            Progreess.dismDialog();
            DBLog.showToast(this, "修改成功");
            ActivityUtil.goBack(this);
        }
    }

    @Override
    public void onList(List list, String action) {

    }

    @Override
    public void onError(String msg, String action) {
        // Closes the progress dialog on failure too, so it does not stay up after an error.
        Progreess.dismDialog();
        DBLog.showToast(this, msg);
    }
}
