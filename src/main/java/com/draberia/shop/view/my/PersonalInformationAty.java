/*
 * Shows the stored user's name, phone, sex, birthday and avatar. Avatar, sex and birthday are
 * changed here, and the nickname on ChangeNickNameAty. Every edit goes through modify, which
 * remembers the field type and value and calls PersonInfoPresenter. On success, onObject writes
 * the value into the cached UserBean, stores it again under user, refreshes the screen and
 * announces the change. An avatar is captured or picked as one compressed image, uploaded through
 * OssFileUtils, and only its storage key goes through modify. TakePhoto needs its lifecycle,
 * result and permission calls forwarded by the overrides at the end.
 */
package com.draberia.shop.view.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.velbelio.common.utils.DBLog;
import com.velbelio.common.utils.StringUtils;
import com.velbelio.common.utils.activity.ActivityUtil;
import com.velbelio.common.utils.share.SharePFactory;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.draberia.shop.R;
import com.draberia.shop.base.BaseMvpActivity;
import com.draberia.shop.entity.EventMessage;
import com.draberia.shop.entity.UserBean;
import com.draberia.shop.photo.PhotoFile;
import com.draberia.shop.presenter.personInfo.PersonInfoPresenter;
import com.draberia.shop.utils.LoginUtil;
import com.draberia.shop.utils.OssFileUtils;
import com.draberia.shop.utils.dialog.DialogUtils;
import com.draberia.shop.utils.dialog.Progreess;
import com.draberia.shop.utils.glide.GlideUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人信息：头像(拍照/相册，上传后修改)、昵称(ChangeNickNameAty)、性别、生日，修改成功后更新本地 user
 */
public class PersonalInformationAty extends BaseMvpActivity implements View.OnClickListener, DialogUtils.DialogOnclick,
        TakePhoto.TakeResultListener, InvokeListener, OssFileUtils.OssFileListener {

    /**
     * Request code for the nickname screen, checked in onActivityResult to trigger a refresh.
     */
    private final int REQUEST_NICK_NAME = 35;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.ll_head)
    View llHead;
    @BindView(R.id.ll_name)
    View llName;
    @BindView(R.id.ll_sex)
    View llSex;
    @BindView(R.id.ll_birthday)
    View llBirthday;
    private PersonInfoPresenter presenter;
    private DialogUtils dialogUtils;
    private SharePFactory factory;
    private UserBean userBean;
    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    /**
     * Created again on every birthday click by initTimePicker.
     */
    private TimePickerView pvTime;
    //正在修改的项(1 头像 3 性别 4 生日)和值
    private int modifyType;
    private String modifyValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto is created and given the saved state before super.onCreate, so it is ready
        // before the base activity sets up the screen.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        factory = SharePFactory.getInstance(this);
        dialogUtils = new DialogUtils();
        presenter = new PersonInfoPresenter(this);
        presenter.attachView(this);
        return R.layout.activity_personal_information_aty;
    }

    @Override
    public void initUI() {
        addMarkToTop();
        tvContent.setText("个人信息");
    }

    @Override
    public void initData() {
        updateUI();
    }

    private void updateUI() {
        // Reloaded from storage each time, so the screen shows whatever is stored under user at
        // that moment; with no stored user the fields keep their previous text.
        userBean = (UserBean) factory.getObject("user");
        if (userBean == null) {
            return;
        }
        tvName.setText(userBean.getUsername());
        tvPhone.setText(userBean.getPhone());
        tvSex.setText(userBean.getSex());
        tvBirthday.setText(userBean.getBirthday());
        // The icon field holds a storage key, which is appended to a base address;
        // R.mipmap.mine_default_head is passed as the fallback image.
        GlideUtils.loadCircleImg(this, "https://oss.example/" + userBean.getIcon(), ivHead, R.mipmap.mine_default_head);
    }

    @Override
    public void initEvent() {
        addClick(tvBack, this);
        addClick(llHead, this);
        addClick(llName, this);
        addClick(llSex, this);
        addClick(llBirthday, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                ActivityUtil.goBack(this);
                break;
            case R.id.ll_head:
                dialogUtils.openCameraDialog(this, this).show();
                break;
            case R.id.ll_name:
                // Started for a result, so onActivityResult can refresh this screen when the
                // nickname was saved.
                ActivityUtil.next(this, ChangeNickNameAty.class, new Bundle(), REQUEST_NICK_NAME);
                break;
            case R.id.ll_sex:
                dialogUtils.openGenderDialog(this, this).show();
                break;
            case R.id.ll_birthday:
                initTimePicker();
                // pvTime is created in initTimePicker, which must run first.
                pvTime.show(v);
                break;
        }
    }

    @Override
    public void onClickComplete(String s, String button) {
        DBLog.i(TAG, "button:" + button);
        // button is the label of the tapped dialog option. The camera and gender dialogs both
        // report here, so their labels must stay distinct.
        switch (button) {
            case "拍照":
                // Called before each pick, so the image that reaches takeSuccess is compressed to
                // these limits.
                configCompress();
                // A millisecond timestamp name gives every capture a new file in the app's photo
                // folder.
                File file = new File(PhotoFile.getAppPath(this, 0), System.currentTimeMillis() + ".jpg");
                takePhoto.onPickFromCapture(Uri.fromFile(file));
                break;
            case "相册":
                configCompress();
                // The picker allows one image, which takeSuccess reads at index 0.
                takePhoto.onPickMultiple(1);
                break;
            case "男":
            case "女":
                // The tapped label itself is the value, so the text 男 or 女 is what the presenter
                // and UserBean receive.
                modify(3, button);
                break;
        }
    }

    private void initTimePicker() {
        // Only the year, month and day columns are shown, as set by the six-flag setType array at
        // the end.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Formatted as a four-digit year, two-digit month and two-digit day joined by
                // hyphens.
                modify(4, new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date));
            }
        }).setLayoutRes(R.layout.pickerview_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                v.findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The custom layout replaces the picker's own buttons, so returnData is
                        // called here to hand the chosen date to onTimeSelect, which starts
                        // modify.
                        pvTime.returnData();
                        pvTime.dismiss();
                    }
                });
                v.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvTime.dismiss();
                    }
                });
            }
        }).isDialog(true).setType(new boolean[]{true, true, true, false, false, false}).build();
    }

    //type：1 头像 3 性别 4 生日；未登录时去登录
    private void modify(int type, String value) {
        // Read again so the request uses the current stored id and phone; without a user nothing
        // is sent and login starts instead.
        userBean = (UserBean) factory.getObject("user");
        if (userBean == null) {
            LoginUtil.getInstance().login(this);
            return;
        }
        // Saved for onObject, which receives only a success value and needs to know which field to
        // write back. An edit started before the previous reply arrives overwrites these.
        modifyType = type;
        modifyValue = value;
        presenter.modifyPersonInfo(type, userBean.getId(), userBean.getPhone(), value);
    }

    @Override
    public void onObject(Object o, String action) {
        // Success is a modifyPersonInfo reply whose value is 1; any other reply changes nothing
        // locally.
        if ("modifyPersonInfo".equals(action) && (int) o == 1) {
            Progreess.dismDialog();
            DBLog.showToast(this, "修改成功");
            // Type 1 stores the upload key, not the address from the upload response, and updateUI
            // builds the image address from that key.
            if (modifyType == 1) {
                userBean.setIcon(modifyValue);
            } else if (modifyType == 3) {
                userBean.setSex(modifyValue);
            } else if (modifyType == 4) {
                userBean.setBirthday(modifyValue);
            }
            // Written back before updateUI, because updateUI reloads the user from storage and
            // would otherwise show the old value.
            factory.putObject("user", userBean);
            updateUI();
            changed();
        }
    }

    //通知上一页和其他页面个人信息已变更
    private void changed() {
        // Marks the result for the screen that opened this one; it is delivered when this activity
        // finishes, even if later edits fail.
        setResult(RESULT_OK);
        // Other screens listening for this code are told that the profile changed.
        EventBus.getDefault().post(new EventMessage("CODE_CHANGEPERSONINFO"));
    }

    @Override
    public void onList(List list, String action) {

    }

    @Override
    public void onError(String msg, String action) {
        Progreess.dismDialog();
        DBLog.showToast(this, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        // Reads index 0 only, since both the capture path and the single-pick path produce one
        // image. It uses the compressed file produced under the configCompress settings.
        String path = result.getImages().get(0).getCompressPath();
        // The key is a fixed folder, the encodeByMD5 value of the current millisecond time, and
        // .jpg, so each upload gets a new key.
        String fileKey = "shop/user/icon/" + StringUtils.encodeByMD5("" + System.currentTimeMillis()) + ".jpg";
        // The dialog stays up through the upload and the modify request that follows, and is
        // closed in onObject, onError or uploadErr.
        Progreess.showDialog(this, "图片上传中");
        OssFileUtils.getInstance(this).uploadFile(path, fileKey, this);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        DBLog.showToast(this, msg);
    }

    @Override
    public void takeCancel() {

    }

    @Override
    public void uploadSuceess(String fileName, String fileKey) {
        // Chains into the profile update with the storage key, not the returned address; the
        // progress dialog stays up until that reply arrives.
        modify(1, fileKey);
    }

    @Override
    public void uploadErr() {
        // The upload failed, so no modify request follows and the dialog is closed here.
        Progreess.dismDialog();
        DBLog.showToast(this, "图片上传失败");
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // When the library must wait for a runtime permission, the call is kept so that
        // handlePermissionsResult can continue it after the user answers.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Wrapped by TakePhotoInvocationHandler so each TakePhoto call passes through the
            // invoke permission check above before it runs.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    private void configCompress() {
        // Compression limits: at most 50 × 1024 = 51200 bytes and 800 pixels.
        takePhoto.onEnableCompress(new CompressConfig.Builder().setMaxSize(50 * 1024).setMaxPixel(800).create(), true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved before super, mirroring onCreate, so TakePhoto's state survives the activity being
        // recreated.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded first so TakePhoto handles its own camera and gallery results; the nickname
        // request code is checked separately.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_NICK_NAME && resultCode == RESULT_OK) {
            updateUI();
            changed();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the permission outcome to TakePhoto, together with the call stored in invokeParam.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }
}
