/*
 * Collects one review per ordered good (text, star rating and photos) and submits them together.
 * Four parallel per-good lists (commentImages, fileCodes, commentContents, stars) are filled in
 * initData with one entry per good. Adapter callbacks and photo results then update them by
 * position. Photo picking runs through a choice dialog and then TakePhoto, and takeSuccess appends
 * the images and newly generated upload keys to the good held in index. Publishing requires every
 * text to be non-empty, uploads the photos one at a time through the OSS callbacks, and only then
 * calls the presenter; with no photos it calls the presenter directly.
 */
package com.draberia.shop.view.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velbelio.common.utils.DBLog;
import com.velbelio.common.utils.DensityUtil;
import com.velbelio.common.utils.StringUtils;
import com.velbelio.common.utils.activity.ActivityUtil;
import com.velbelio.common.utils.share.SharePFactory;
import com.velbelio.common.widget.recyclerview.RecyclerViewDivider;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.draberia.shop.R;
import com.draberia.shop.adapter.CommentPhotoAdapter;
import com.draberia.shop.adapter.order.PublishCommentsAdapter;
import com.draberia.shop.base.BaseMvpActivity;
import com.draberia.shop.entity.EventMessage;
import com.draberia.shop.entity.UserBean;
import com.draberia.shop.entity.order.ShopGoodInfoBean;
import com.draberia.shop.entity.order.ShopOrderDetailBean;
import com.draberia.shop.presenter.comment.CommentPresenter;
import com.draberia.shop.utils.OssFileUtils;
import com.draberia.shop.utils.dialog.DialogUtils;
import com.draberia.shop.utils.dialog.Progreess;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 发表评论
 */
public class PublishCommentsAty extends BaseMvpActivity implements View.OnClickListener,
        PublishCommentsAdapter.PublishCommentsListener ,CommentPhotoAdapter.CommentPhotoListener,TakePhoto.TakeResultListener, InvokeListener
        ,DialogUtils.DialogOnclick,OssFileUtils.OssFileListener {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.rv)
    RecyclerView rv;


    private DialogUtils dialogUtils;
    private CommentPresenter presenter;
    private PublishCommentsAdapter publishCommentsAdapter;
    private UserBean userBean;
    private ShopOrderDetailBean shopOrderDetailBean;

    @Override
    public int getLayoutId() {
        // Creates the dialog helper and the presenter here, attaching this activity as the
        // presenter's view, so both exist once the layout id has been requested.
        dialogUtils = new DialogUtils();
        presenter = new CommentPresenter(this);
        presenter.attachView(this);
        return R.layout.activity_publish_comments_aty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getTakePhoto creates the instance lazily, so the framework exists and can restore its
        // state from savedInstanceState before the base onCreate runs.
        getTakePhoto().onCreate(savedInstanceState);  //2.TakePhoto框架初始化页面
        super.onCreate(savedInstanceState);
        takePhoto = getTakePhoto();
        configTakePhotoOption(takePhoto);  //3.动态适配拍照界面
    }

    @Override
    public void initUI() {
        addMarkToTop();
        tvContent.setText("发表评价");
        tvShare.setVisibility(View.VISIBLE);
        tvShare.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tvShare.setTextColor(getResources().getColor(R.color.red));
        tvShare.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvShare.setText("发布");

    }

    /**
     * Gallery pick limit; it is recomputed before each gallery pick as 6 minus the photos the good
     * already has.
     */
    private int selectPhotoNum = 1;

    /**
     * Outer index matches orderGoods; inside each good, commentImages and fileCodes stay aligned
     * entry by entry because takeSuccess appends to both and delete removes the same index from
     * both.
     */
    private ArrayList<ArrayList<TImage>> commentImages = new ArrayList<ArrayList<TImage>>();
    private ArrayList<TImage> goodCommentImages = new ArrayList<TImage>();
    private ArrayList<ArrayList<String>> fileCodes = new ArrayList<ArrayList<String>>();
    private ArrayList<String> goodFileCodes = new ArrayList<String>();


    private int allImgNum = 0;  //所有图片的数量
    private int allUploadImgNum = 0; //等待上传图片的数量

    /**
     * Each text starts as "", so publishing stays blocked until every good has received text
     * through getCommentContent; every rating starts at 5.
     */
    private ArrayList<String> commentContents = new ArrayList<String>();
    private ArrayList<Integer> stars = new ArrayList<Integer>();


    @Override
    public void initData() {
        userBean = (UserBean) SharePFactory.getInstance(this).getObject("user");
        shopOrderDetailBean = (ShopOrderDetailBean) StringUtils.GetObject(this, "shopOrderDetailBean");
        orderGoods = shopOrderDetailBean.getOrderGoods();
        DBLog.i(TAG, "orderGoods.size():" + orderGoods.size());
        // One entry per good in each of the four lists, so an adapter position can index all of
        // them directly.
        for (int i = 0; i < orderGoods.size(); i++) {
            ArrayList<TImage> images = new ArrayList<TImage>();
            commentImages.add(images);
            ArrayList<String> imageUrls = new ArrayList<String>();
            fileCodes.add(imageUrls);
            commentContents.add("");
            stars.add(5);
        }

        DBLog.i(TAG, "commentContents.size():" + commentContents.size());


        loadList(orderGoods);


    }

    private void loadList(List<ShopGoodInfoBean> orderGoods) {

        // The adapter receives the same commentImages list that photo results and deletions
        // modify, and refreshImage passes that list again.
        publishCommentsAdapter = new PublishCommentsAdapter(this, this,this, orderGoods, commentImages);

        // Divider 10dp thick, drawn in a light grey ARGB color.
        RecyclerViewDivider viewDivider = new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, DensityUtil.dp2px(this,10),
                0xFFF2F2F2);

        rv.addItemDecoration(viewDivider);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(publishCommentsAdapter);

    }

    @Override
    public void initEvent() {
        addClick(tvBack, this);
        addClick(tvShare, this);
    }

    @Override
    public void onObject(Object result, String tag) {
        // The result is cast to int; only code 1 counts as success, and any other code is ignored
        // here.
        int code = (int) result;
        DBLog.i(TAG, "result:" + code);
        if (code == 1) {
            DBLog.showToast(this, "评论成功");
            EventBus.getDefault().post(new EventMessage("CODE_CHANGE_ORDER_STATUS"));
            ActivityUtil.next(this, CommentSuccessAty.class);
            this.finish();
        }


    }

    private List<ShopGoodInfoBean> orderGoods = new ArrayList<ShopGoodInfoBean>();


    @Override
    public void onError(String error, String tag) {
        Progreess.dismDialog();
        DBLog.showToast(this, error);
    }


    @Override
    public void onList(List objects, String tag) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                ActivityUtil.goBack(this);
                break;
            case R.id.tv_share:
                // Stops at the first good whose text is empty and shows a prompt instead of
                // publishing.
                boolean hasNull = false;
                for (String content : commentContents) {
                    if (StringUtils.isEmpty(content)) {
                        hasNull = true;
                        break;
                    }
                }
                if (!hasNull) {
                    // Sums key counts across goods, which equals the photo count because keys and
                    // images are kept aligned; for example, goods with 2 and 0 photos give 2 and
                    // take the upload path.
                    int imgNum = 0;
                    for (List imgs : fileCodes) {
                        imgNum = imgNum + imgs.size();
                    }
                    if (imgNum > 0) {
                        // Flattens keys into uploadKeys and files into uploadImages in the same
                        // order. Index ossPosition then pairs each local compressed file with its
                        // upload key.
                        for (int i = 0; i < fileCodes.size(); i++) {
                            // Takes the good's own list rather than a copy, which is why
                            // takeSuccess replaces goodFileCodes with a new list before filling
                            // it.
                            goodFileCodes = fileCodes.get(i);
                            if(!goodFileCodes.isEmpty()){

                            uploadKeys.addAll(goodFileCodes);
                            }
                            goodCommentImages = commentImages.get(i);
                            if(!goodCommentImages.isEmpty()){
                            uploadImages.addAll(goodCommentImages);
                            }
                        }

                        Progreess.showDialog(this, "图片上传中");
                        // Starts the chain with the entry at ossPosition; every later upload is
                        // started from uploadSuceess, so only one upload runs at a time.
                        OssFileUtils.getInstance(this).uploadFile(uploadImages.get(ossPosition).getCompressPath(),uploadKeys.get(ossPosition), this);

                    } else {
                        // No photos: every key list is empty, so the comment is sent without any
                        // uploads.
                        presenter.publishComment(userBean, orderGoods, fileCodes, commentContents,stars,shopOrderDetailBean);
                    }

                } else {
                    DBLog.showToast(this, "请输入评论内容");
                }

                break;
        }

    }

    private ArrayList<String> uploadKeys = new ArrayList<String>();
    private ArrayList<TImage> uploadImages = new ArrayList<TImage>();
    private int ossPosition = 0;


    @Override
    public void uploadSuceess(String fileName, String fileKey) {
        // Advances to the next image; once the position reaches the key count, every image is
        // uploaded and the comment is published with the same keys. With 3 images, the first two
        // callbacks start uploads 1 and 2, and the third sets 3, which is at least 3, so it
        // publishes.
        ossPosition = ossPosition+1;
        if(ossPosition>=uploadKeys.size()){
            presenter.publishComment(userBean, orderGoods, fileCodes, commentContents,stars,shopOrderDetailBean);
        }else{
            DBLog.i(TAG,"上传成功："+ossPosition);
            OssFileUtils.getInstance(this).uploadFile(uploadImages.get(ossPosition).getCompressPath(),uploadKeys.get(ossPosition), this);
        }

    }

    @Override
    public void uploadErr() {
        // Stops the chain: the remaining images are not uploaded and the presenter is not called.
        Progreess.dismDialog();
        DBLog.showToast(this, "图片上传失败");
    }

    /**
     * Good that the next photo result belongs to; both camera callbacks set it before opening the
     * dialog.
     */
    private int index;

    @Override
    public void onCameraClick(int position) {
        this.index = position;
        openCameraDialog();
    }

    @Override
    public void onStarClick(int position,int star) {
        DBLog.i(TAG,"星星："+position+"\t"+star);
        // Replaces the default rating of 5 for that good; the position must be below the number of
        // goods.
        stars.set(position,star);
    }

    @Override
    public void getCommentContent(int position, String content) {
        DBLog.i(TAG,"评论内容："+position+"\t"+content);
        commentContents.set(position, content);
    }

    @Override
    public void onCommentPhotoCameraClick(int position) {
        this.index = position;
        openCameraDialog();
    }

    @Override
    public void delete(int position, int index) {
        // Removes the same index from images and keys so the two lists stay paired for upload.
        commentImages.get(position).remove(index);
        fileCodes.get(position).remove(index);
        publishCommentsAdapter.refreshImage(commentImages);
    }


    private TakePhoto takePhoto;
    private InvokeParam invokeParam;


    /**
     * 选择拍照拍照
     */
    public void openCameraDialog() {
        dialogUtils.openCameraDialog(this, this).show();
    }


    /**
     * 拍照
     */
    private void takePhoto() {
        configCompress(takePhoto);
        // Unique capture target under external storage in /temp, named by the current
        // milliseconds; the directory is created if it is missing.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        takePhoto.onPickFromCapture(imageUri);
    }

    @Override
    public void onClickComplete(String content, String button) {
        DBLog.i(TAG, "btA:" + button);
        // The button text from the choice dialog decides the action; cancel and any other text do
        // nothing.
        if (!"取消".equals(button))  //不是取消
        {


            if (button.equals("拍照")) {
                //拍照
                takePhoto();
            } else if (button.equals("相册")) {
                //相册
                selectPhotoNum = 6-commentImages.get(this.index).size();
                configCompress(takePhoto);
                takePhoto.onPickMultiple(selectPhotoNum);
            }
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        // Appends to the good selected by index, after any existing photos.
        commentImages.get(index).addAll(result.getImages());

        // A new list: after a publish attempt goodFileCodes still points at a good's own key list.
        goodFileCodes = new ArrayList<String>();
        for (int i = 0; i < result.getImages().size(); i++) {
            // The key is the prefix plus the MD5 of the milliseconds with the loop index appended,
            // plus .jpg; the index keeps keys apart when several images are handled in the same
            // millisecond.
            String comImg = "shop/good/comment/" + StringUtils.encodeByMD5("" + System.currentTimeMillis() + i) + ".jpg";
            goodFileCodes.add(comImg);
            DBLog.i(TAG,"原始图片："+result.getImages().get(i).getOriginalPath());
            DBLog.i(TAG,"压缩图片："+result.getImages().get(i).getCompressPath());
        }
        for (int i = 0; i < goodFileCodes.size(); i++) {
            DBLog.i(TAG, "fileCodes2" + i + ":" + goodFileCodes.get(i));
        }
        // Appended after the images from the same result, so each key lines up with its image.
        fileCodes.get(index).addAll(goodFileCodes);
        publishCommentsAdapter.refreshImage(commentImages);
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks permission for the requested TakePhoto method; on WAIT the call is kept so
        // onRequestPermissionsResult can resume it.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * 获取到实例
     *
     * @return
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Wraps the implementation in the library's invocation handler, so its calls pass
            // through invoke for permission checks first.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    /**
     * 动态适配压缩功能界面
     *
     * @param takePhoto
     */
    private void configCompress(TakePhoto takePhoto) {
        // Compresses to at most 50 * 1024 = 51200 bytes and 800 pixels and keeps the raw file;
        // takeSuccess logs both the original and compressed paths.
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(50 * 1024)
                .setMaxPixel(800)
                .enableReserveRaw(true)
                .create();
        takePhoto.onEnableCompress(config, true);
    }

    /**
     * 动态适配拍照界面
     *
     * @param takePhoto
     */
    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // Uses the library's own gallery for multiple picks and enables its image correction
        // option.
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto save its state, such as a pending capture, along with the activity's.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes camera and gallery results to TakePhoto, which reports back through takeSuccess,
        // takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Resumes or abandons the invocation stored by invoke, depending on the permission result.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

}
