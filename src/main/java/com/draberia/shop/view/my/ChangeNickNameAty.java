/*
 * Edits the user's nickname. It fills the field from the user stored under "user", lets the user
 * clear and retype it, and on save checks the text and asks PersonInfoPresenter to change it. When
 * the presenter reports code 1 for "modifyPersonInfo", the new name is written into the stored
 * user, RESULT_OK is set and the screen closes. Errors close the progress dialog and show the
 * message.
 */
package com.draberia.shop.view.my;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.velbelio.common.utils.DBLog;
import com.velbelio.common.utils.StringUtils;
import com.velbelio.common.utils.activity.ActivityUtil;
import com.velbelio.common.utils.share.SharePFactory;
import com.draberia.shop.R;
import com.draberia.shop.base.BaseMvpActivity;
import com.draberia.shop.entity.UserBean;
import com.draberia.shop.presenter.personInfo.PersonInfoPresenter;
import com.draberia.shop.utils.LoginUtil;
import com.draberia.shop.utils.dialog.Progreess;

import java.util.List;

public class ChangeNickNameAty extends BaseMvpActivity implements View.OnClickListener {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.ibtn_delete)
    ImageButton ibtnDelete;
    @BindView(R.id.btn_save)
    TextView btnSave;
    private PersonInfoPresenter presenter;
    private SharePFactory factory;
    private UserBean userBean;
    /**
     * Name sent with the last save request; it is copied into the stored user only once the
     * presenter reports success.
     */
    private String username;


    @Override
    public int getLayoutId() {
        factory=new SharePFactory(this);
        presenter=new PersonInfoPresenter(this);
        presenter.attachView(this);
        return R.layout.activity_change_nick_name_aty;
    }

    @Override
    public void initUI() {
        tvContent.setText("修改昵称");
    }

    @Override
    public void initData() {
        // With no stored user the field stays empty, so the clear button starts hidden.
        userBean = (UserBean) factory.getObject("user");
        if (userBean!=null){
            etName.setText(userBean.getUsername());
        }
        //根据是否为空来显示清除
        if (etName.getText().length()>=1){
            ibtnDelete.setVisibility(View.VISIBLE);
        }else {
            ibtnDelete.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void initEvent() {
        etName.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//监听前的文本

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp=s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both checks measure temp, the sequence given to beforeTextChanged: saving is
                // enabled from 4 characters, and the clear button is shown from 1.
                if (temp.length()>=4){
                    btnSave.setEnabled(true);
                }else {
                    btnSave.setEnabled(false);
                }
                if (temp.length()>=1){
                    ibtnDelete.setVisibility(View.VISIBLE);
                }else {
                    ibtnDelete.setVisibility(View.INVISIBLE);
                }
            }
        });
        addClick(tvBack,this);
        addClick(btnSave,this);
        addClick(ibtnDelete,this);

    }

    @Override
    public void onList(List list, String action) {

    }

    @Override
    public void onObject(Object o, String action) {
        // The result object is cast to an int status, where 1 means success; any other code leaves
        // the screen open.
        int code= (int) o;
        DBLog.i(TAG,"result:"+code);
        if (code==1){
            if ("modifyPersonInfo".equals(action)){
                Progreess.dismDialog();
                DBLog.showToast(this,"修改成功");
                // userBean here is the one read at save time, so the stored user is updated with
                // the name just sent.
                userBean.setUsername(username);
                factory.putObject("user",userBean);
                setResult(RESULT_OK);
                ActivityUtil.goBack(this);
                finish();
            }

        }

    }

    @Override
    public void onError(String msg, String action) {
        // Any failure closes the progress dialog and shows the message passed in by the presenter.
        Progreess.dismDialog();
        DBLog.showToast(this, msg);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_back:
                ActivityUtil.goBack(this);
                break;
            case R.id.ibtn_delete:
                // Clearing also disables saving, matching what the text watcher sets for text
                // under 4 characters.
                etName.setText("");
                ibtnDelete.setVisibility(View.INVISIBLE);
                btnSave.setEnabled(false);
                break;
            case R.id.btn_save:
                // The user is read again at save time; with no stored user the login opens.
                userBean = (UserBean) factory.getObject("user");
                username=etName.getText().toString();
                if (userBean == null) {
                    LoginUtil.getInstance().login(this);
                } else if (StringUtils.checkNickName(username)){
                    presenter.modifyPersonInfo(2, userBean.getId(), userBean.getPhone(),username);
                }else {
                    DBLog.showToast(this,"昵称格式不正确");
                }

                break;

        }

    }

}
