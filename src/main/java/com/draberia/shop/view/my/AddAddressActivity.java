/*
 * Lets the user create a new delivery address or edit one handed over under the key
 * "myAddressBean". It submits the address through AddressPresenter and closes with RESULT_OK once
 * the presenter reports the "addAddress" action. The area comes from a province, city and region
 * tree supplied by AreaUtils; the picker callback turns the chosen indexes into the codes held in
 * province, city and region, which the save button sends along with the form fields. The contact
 * icon checks READ_CONTACTS and opens the system phone picker under request code 48, then fills
 * name and phone from the result. Without the permission, a dialog leads to the app's settings
 * page under request code 123, and the check runs again on return.
 */
package com.draberia.shop.view.my;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbelio.common.utils.DBLog;
import com.velbelio.common.utils.StringUtils;
import com.velbelio.common.utils.activity.ActivityUtil;
import com.draberia.shop.R;
import com.draberia.shop.base.BaseMvpActivity;
import com.draberia.shop.entity.address.MyAddressBean;
import com.draberia.shop.entity.address.TreeNode;
import com.draberia.shop.presenter.address.AddressPresenter;
import com.draberia.shop.utils.AreaUtils;
import com.draberia.shop.utils.EmojiFilter;
import com.draberia.shop.utils.dialog.DialogUtils;
import com.draberia.shop.widget.dialog.AreaPickerView;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * DialogUtils.DialogOnclick lets the permission dialog report its pressed button back through
 * onClickComplete.
 */
public class AddAddressActivity extends BaseMvpActivity<AddressPresenter> implements View.OnClickListener, DialogUtils.DialogOnclick {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.btn_save_address)
    TextView btnSaveAddress;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_street)
    EditText etStreet;
    @BindView(R.id.tb)
    ToggleButton tb;
    @BindView(R.id.iv_contact)
    ImageView ivContact;
    private AddressPresenter presenter;
    /**
     * Sent as "1" or "0" on save; it is set from the stored flag when editing and afterwards
     * follows the toggle tb through its listener.
     */
    private boolean isDefaultAddress = false;
    /**
     * True for a new address; false when an address was passed in, which makes the save send that
     * address's id and show the edit success toast.
     */
    private boolean isAdd = true;
    /**
     * Area codes sent on save: taken from the stored address when editing and replaced by each
     * picker choice; region becomes null when a two-level area is chosen.
     */
    private String province;
    private String city;
    private String region;
    private List<TreeNode> addressBeans;

    /**
     * Last indexes reported by the picker, handed back to it before each show; null until a choice
     * has been made.
     */
    private int[] selectedIndexes;
    private AreaPickerView areaPickerView;
    private MyAddressBean myAddressBean;
    private DialogUtils dialogUtils;
    //通讯录读取权限
    private String[] permissions = {Manifest.permission.READ_CONTACTS};


    @Override
    public int getLayoutId() {
        // Besides naming the layout, this creates the dialog helper used by requestPermission and
        // the presenter, and attaches this activity as the presenter's view.
        dialogUtils=new DialogUtils();
        presenter=new AddressPresenter(this);
        presenter.attachView(this);
        return R.layout.activity_add_address;
    }

    @Override
    public void initUI() {
        tvContent.setText("新建收货地址");
        // Emoji are filtered out of the name and street fields; the phone field gets no such
        // filter.
        etName.setFilters(new InputFilter[]{new EmojiFilter()});
        etStreet.setFilters(new InputFilter[]{new EmojiFilter()});

        // A non-null stored address switches the screen to edit mode and fills every field from
        // it.
        myAddressBean = (MyAddressBean) StringUtils.GetObject(this, "myAddressBean");
        if (myAddressBean != null) {
            tvContent.setText("编辑收货地址");
            isAdd = false;
            etName.setText(myAddressBean.getName());
            etPhone.setText(myAddressBean.getPhone());

            // Each stored code is looked up in the area data to show its name, giving text in the
            // form province-city-region.
            TreeNode provinceTreeNode = AreaUtils.getInstance(this).getAddressBean(myAddressBean.getProvince());
            TreeNode cityTreeNode = AreaUtils.getInstance(this).getAddressBean(myAddressBean.getCity());
            TreeNode regionTreeNode = AreaUtils.getInstance(this).getAddressBean(myAddressBean.getRegion());
            tvArea.setText(provinceTreeNode.getDname() + "-" + cityTreeNode.getDname() + "-" + regionTreeNode.getDname());
            // Saving without opening the picker keeps the stored area.
            province = myAddressBean.getProvince();
            city = myAddressBean.getCity();
            region = myAddressBean.getRegion();
            etStreet.setText(myAddressBean.getDetailAddress());
            // Only 0 and 1 are handled; any other flag value leaves the toggle and
            // isDefaultAddress at their defaults.
            if (myAddressBean.getIsDefaultAddress() == 0) {
                isDefaultAddress = false;
                tb.setChecked(false);
            } else if (myAddressBean.getIsDefaultAddress() == 1) {
                isDefaultAddress = true;
                tb.setChecked(true);
            }
        } else {
            isAdd = true;
        }
    }


    @Override
    public void initData() {
        // The picker is built over the list AreaUtils holds at this point; the tv_area click
        // refuses to open it while that list is null or empty.
        addressBeans = AreaUtils.getInstance(this).getTreeNodeList();
        areaPickerView = new AreaPickerView(this,R.style.Dialog, addressBeans);
        areaPickerView.setAreaPickerViewCallback(new AreaPickerView.AreaPickerViewCallback() {
            @Override
            public void callback(int... indexes) {
                DBLog.i(TAG, "测试地址选择222：" + indexes.clone().toString());
                selectedIndexes = indexes;
                // Three indexes walk province, child city and grandchild region; for example {2,
                // 0, 5} takes the code of node 2, of its child 0 and of that child's child 5. Any
                // other length is read as province and city only.
                if (indexes.length == 3) {
                    tvArea.setText(addressBeans.get(indexes[0]).getDname() + "-" + addressBeans.get(indexes[0]).getChildren().get(indexes[1]).getDname() + "-" + addressBeans.get(indexes[0]).getChildren().get(indexes[1]).getChildren().get(indexes[2]).getDname());
                    DBLog.i(TAG, "code：" + addressBeans.get(indexes[0]).getCode() + "-" + addressBeans.get(indexes[0]).getChildren().get(indexes[1]).getCode() + "-" + addressBeans.get(indexes[0]).getChildren().get(indexes[1]).getChildren().get(indexes[2]).getCode());
                    province = addressBeans.get(indexes[0]).getCode();
                    city = addressBeans.get(indexes[0]).getChildren().get(indexes[1]).getCode();
                    region = addressBeans.get(indexes[0]).getChildren().get(indexes[1]).getChildren().get(indexes[2]).getCode();
                } else {
                    tvArea.setText(addressBeans.get(indexes[0]).getDname() + "-" + addressBeans.get(indexes[0]).getChildren().get(indexes[1]).getDname());
                    // An area of two levels has no region, so no earlier one is kept.
                    province = addressBeans.get(indexes[0]).getCode();
                    city = addressBeans.get(indexes[0]).getChildren().get(indexes[1]).getCode();
                    region = null;
                }

            }
        });


    }

    @Override
    public void initEvent() {
        addClick(tvBack, this);
        addClick(tvArea, this);
        addClick(btnSaveAddress, this);
        addClick(ivContact, this);
        tb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // After initUI has set the flag, this listener is the only place that changes it.
                isDefaultAddress = isChecked;
                DBLog.i(TAG, "isDefaultAddress:" + isDefaultAddress);
            }
        });
    }

    @Override
    public void onList(List list, String action) {

    }

    @Override
    public void onObject(Object o, String action) {
        // Only the save result is acted on; the toast wording depends on whether a new address was
        // being added.
        if ("addAddress".equals(action)) {
            if (isAdd) {
                DBLog.showToast(this, "保存成功");
            } else {
                DBLog.showToast(this, "修改成功");
            }
            // RESULT_OK tells the calling screen that an address was saved.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onError(String msg, String action) {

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
            case R.id.tv_area:
                // Keeps the picker closed until the area tree has loaded.
                if (AreaUtils.getInstance(this).getTreeNodeList()==null||AreaUtils.getInstance(this).getTreeNodeList().size()==0){
                    DBLog.showToast(this,"数据加载中，请稍后");
                    return;
                }
                // Handing back the last selection lets the picker open where the user left it.
                areaPickerView.setSelect(selectedIndexes);
                areaPickerView.show();
                break;
            case R.id.btn_save_address:
                // The checks run in this order, and the first failure shows its toast and stops
                // the save.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    DBLog.showToast(this, "请填写收货人姓名");
                    return;
                }
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    DBLog.showToast(this, "请输入手机号码");
                    return;
                }
                // Taking the first character cannot fail because the empty check above has already
                // passed; a number is accepted only if it starts with 1, and its length is not
                // checked.
                if (!etPhone.getText().toString().substring(0, 1).equals("1")) {
                    DBLog.showToast(this, "手机号格式不对，请重新输入");
                    return;
                }
                // tvArea gets its text either from the stored address or from a picker choice, so
                // empty text means no area was chosen.
                if (TextUtils.isEmpty(tvArea.getText().toString())) {
                    DBLog.showToast(this, "请选择所在地区");
                    return;
                }
                if (TextUtils.isEmpty(etStreet.getText().toString())) {
                    DBLog.showToast(this, "请输入详细地址，如街道，门牌号等");
                    return;
                }
                String uName = etName.getText().toString();
                String uPhone = etPhone.getText().toString();
                String uStreet = etStreet.getText().toString();
                // A new address is sent without an id; an edit sends the stored address's id
                // together with isAdd false.
                if (isAdd) {
                    presenter.addAddress(isAdd, null, isDefaultAddress ? "1" : "0", uName, uPhone, province, city, region, uStreet);
                } else {
                    presenter.addAddress(isAdd, myAddressBean.getId(), isDefaultAddress ? "1" : "0", uName, uPhone, province, city, region, uStreet);
                }

                break;
            case R.id.iv_contact:
                requestPermission();
                break;
        }
    }
    //请求通讯录权限
    public void requestPermission(){
        // Without the permission a warning dialog is shown, and its confirm button leads to
        // onClickComplete, which opens the settings page.
        if(!EasyPermissions.hasPermissions(this,permissions)){
            DBLog.i(TAG,"有权限未获取");
            dialogUtils.showWarningDialog(this,this,"为保证您正常地使用此功能，需要获取您的通讯录使用权限，请允许。","取消","去允许").show();
        }else {
            openContact(); //已经有权限直接打开联系人信息列表
        }
    }
    //打开通讯录
    private void openContact() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // This MIME type asks the picker for a phone number entry, so the returned URI points to a
        // phone row.
        intent.setType("vnd.android.cursor.dir/phone_v2");
        startActivityForResult(intent, 48);
    }

    /**
     * 读取选中联系人的姓名和号码（去除号码中的空格和-）
     */

    @SuppressWarnings("deprecation")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 48 is the contact pick started in openContact; 123 is the settings page started in
        // onClickComplete.
        if (requestCode == 48) {
            if (data != null) {
                Uri uri = data.getData();
                String name = null;
                String phone = null;
                ContentResolver cr = getContentResolver();
                Cursor cursor = null;
                if (uri != null) {
                    cursor = cr.query(uri, new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.DATA1}, null, null, null); //查询选中的联系人
                }
                if (cursor != null) {
                    // If the cursor holds several rows, the values of the last row are the ones
                    // kept.
                    while (cursor.moveToNext()) {
                        name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        phone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));
                    }

                    cursor.close();
                }
                if (phone != null) {

                    // Hyphens become spaces and then all spaces are removed, so 138-0000 1111
                    // becomes 13800001111.
                    phone = phone.replaceAll("-", " ");
                    //去掉字符串中的空格
                    phone = phone.replaceAll(" ", "");
                }
                // Both fields are overwritten even when nothing was found, which leaves them empty
                // in that case.
                etName.setText(name);
                etPhone.setText(phone);

            }
        } else if (requestCode == 123) {
            // Back from the app settings page: the permission is checked again.
            requestPermission();
        }
    }

    @Override
    public void onClickComplete(String content, String btA) {
        DBLog.i(TAG, "content:" + content + "--------btA:" + btA);
        // For any other button nothing is done here, so neither the settings page nor the contact
        // picker is opened.
        if (btA.equals("ok")) {//去允许
            //跳转到本应用的设置详情页
            Intent localIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package URI points the settings screen at this app's own details.
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivityForResult(localIntent, 123);// 设置完成后返回到原来的界面
        }
    }
}
