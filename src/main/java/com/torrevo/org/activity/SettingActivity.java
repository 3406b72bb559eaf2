/*
 * Shows and edits the logged-in user's profile: avatar, name, gender, email and address, read from
 * the LoginBean held by DaoHelper and sent through SettingPresenter on save. An avatar comes from
 * the camera or the gallery, then goes through a system crop step. The result lands in
 * mCameraFile, which the activity results and the save path share, and which survives recreation
 * through the saved instance state. Saving compresses that file when it is non-empty and calls
 * doUpdateInfo, otherwise doUpdateInfoNoAvatar. The presenter answers through onUpdateInfo or
 * onUpdateInfoNoPic, which write the edited fields back into the stored LoginBean and finish with
 * RESULT_OK.
 */
package com.torrevo.org.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_cocodialog.animations.slideEnter.SlideBottomEnter;
import com.evlaza.library_cocodialog.animations.slideExit.SlideBottomExit;
import com.evlaza.library_cocodialog.dialogs.ActionSheetDialog;
import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.R;
import com.torrevo.org.presenters.SettingPresenter;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.utils.HaveSdCard;
import com.torrevo.org.utils.PermissionPopUpWindow;
import com.torrevo.org.views.ISettingView;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.shy.andbase.utils.FileUtil;
import com.shy.andbase.utils.ImageUtil;
import com.shy.andbase.widget.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity<ISettingView, SettingPresenter>
        implements View.OnClickListener, ISettingView {

    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_right_menu_text)
    TextView tvRight;
    @BindView(R.id.iv_setting_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.avatar_root)
    LinearLayout avatarRoot;
    @BindView(R.id.phone_root)
    LinearLayout phoneRoot;
    @BindView(R.id.name_root)
    LinearLayout nameRoot;
    @BindView(R.id.sex_root)
    LinearLayout sexRoot;
    @BindView(R.id.email_root)
    LinearLayout emailRoot;
    @BindView(R.id.address_root)
    LinearLayout addressRoot;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_email)
    EditText edtEmail;
    @BindView(R.id.tv_setting_sex)
    TextView tvSettingSex;
    @BindView(R.id.tv_setting_address)
    TextView tvSettingAddress;
    @BindView(R.id.tv_setting_account)
    TextView tvSettingAccount;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;
    @BindView(R.id.tv_setting_from_address)
    TextView tvSettingFromAddress;
    @BindView(R.id.tv_person_save)
    TextView tvPersonSave;
    @BindView(R.id.tv_person_changepwd)
    TextView tvPersonChangepwd;

    // 拍照后的图片
    private File mCameraFile;

    /**
     * Item order matters: in showPhotoDialog index 0 starts the camera and index 1 the gallery.
     */
    final String[] mStringItems = {"拍照", "从相册中选取"};
    /**
     * The chosen string is written straight into tvSettingSex. Save maps the first label to 1, the
     * second to 2 and any other text to 0.
     */
    final String[] mSexStringItems = {"男", "女", "神秘"};
    /**
     * Shared by both action sheets; each show call replaces the previous instance.
     */
    private ActionSheetDialog dialog;

    /**
     * Snapshot of the stored login record taken in onCreate; the save callbacks read a fresh copy
     * from DaoHelper instead of this field.
     */
    LoginBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        toolroot.getBackground().setAlpha(255);
        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setOnClickListener(this);
        tvTitle.setText("基本信息");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));
        tvRight.setText("保存");
        // The toolbar save entry stays hidden, so tvPersonSave is the visible trigger; both ids go
        // through the same click branch.
        tvRight.setVisibility(View.GONE);
        tvRight.setTextColor(getResources().getColor(R.color.comres_3e3a39));
        tvRight.setOnClickListener(this);

        avatarRoot.setOnClickListener(this);
        nameRoot.setOnClickListener(this);
        sexRoot.setOnClickListener(this);
        emailRoot.setOnClickListener(this);
        addressRoot.setOnClickListener(this);
        tvPersonSave.setOnClickListener(this);
        tvPersonChangepwd.setOnClickListener(this);
        // INVISIBLE keeps the row's layout space; clicking it only shows a toast.
        tvPersonChangepwd.setVisibility(View.INVISIBLE);

        // bean is used below without a null check, so a login record must already be stored when
        // this screen opens.
        bean = DaoHelper.getInstance().getLoginBean();

        if (!TextUtils.isEmpty(bean.getPic())) {
            // Any value containing "http" anywhere is used as a full URL. Any other non-empty
            // value is appended to ApiHelper.BASE_URL, so "img/a.jpg" loads BASE_URL +
            // "img/a.jpg".
            if (bean.getPic().contains("http")) {
                ComApp.displayImg(this, bean.getPic(), R.drawable.ic_person_default_avatar, ivAvatar);
            } else {
                ComApp.displayImg(this, ApiHelper.BASE_URL + bean.getPic(), R.drawable.ic_person_default_avatar, ivAvatar);
            }
        }
        tvSettingAccount.setText(bean.Mobile);

        if (!TextUtils.isEmpty(bean.getUserName())) {
            edtName.setText(bean.getUserName());
        }
        if (!TextUtils.isEmpty(bean.getGender())) {
            // Stored codes "1" and "2" pick the first two labels and any other non-empty code the
            // third. An empty code leaves the layout's default text.
            switch (bean.getGender()) {
                case "1":
                    tvSettingSex.setText("男");
                    break;
                case "2":
                    tvSettingSex.setText("女");
                    break;
                default:
                    tvSettingSex.setText("神秘");
                    break;
            }
        }
        if (!TextUtils.isEmpty(bean.getEmail())) {
            edtEmail.setText(bean.getEmail());
        }
        if (!TextUtils.isEmpty(bean.getAddress())) {
            tvSettingAddress.setText(bean.getAddress());
        }
        // Province and city from the attribution record are joined by a comma, so "A" and "B" give
        // "A,B"; a null field shows as "null" through string concatenation.
        tvSettingFromAddress.setText(DaoHelper.getInstance().getAttributionBean().Province +"," + DaoHelper.getInstance().getAttributionBean().City);
        // Restores the pending photo path after recreation, since this activity can be destroyed
        // while the camera app runs; the result handler and save both read this file.
        if (savedInstanceState != null) {
            mCameraFile = (File) savedInstanceState.getSerializable("camera_file");
        }


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate; without it mCameraFile would be null when a camera
        // or crop result arrives after recreation.
        outState.putSerializable("camera_file", mCameraFile);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.address_root:
                selectAddress();
                break;
            case R.id.avatar_root: //头像
                // The camera permission is checked before either choice, so the gallery option is
                // blocked too until it is granted. submit opens the system settings; cancel does
                // nothing.
                if (AppUtils.lacksPermission(this, "android.permission.CAMERA")) {//没有权限
                    PermissionPopUpWindow.showPop(this, "相机权限未开启", new PermissionPopUpWindow.IPop() {
                        @Override
                        public void submit(Object obj) {
                            AppUtils.gotoSetting(SettingActivity.this);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                } else {
                    showPhotoDialog();
                }

                break;
            case R.id.comres_toolbar_right_menu_text:
            case R.id.tv_person_save:
                // The progress bar stays up until one of the presenter callbacks dismisses it.
                showProgressBar("保存中");
                // A length of zero covers a file that was named but never written, for example a
                // cancelled camera, so the no-avatar path is taken.
                if (mCameraFile != null && mCameraFile.length() > 0) {
                    // Scales the image down to fit 480x800 first, then re-encodes by quality with
                    // the limit 32768 passed to ImageUtil. The upload happens only inside the
                    // asynchronous callback.
                    String filePath = ImageUtil.compressImgBySize(mCameraFile.getAbsolutePath(), 480, 800);
                    ImageUtil.compressImgByQualiy(this, filePath, 32768, new ImageUtil.OnCompressedListener() {
                        @Override
                        public void onCompressed(String compressFilePath) {   //上传图片
                            // Same label-to-code mapping as the other branch and both save
                            // callbacks: first label 1, second label 2, anything else 0.
                            int gender = 0;
                            if ("男".equals(tvSettingSex.getText().toString())) {
                                gender = 1;
                            } else if ("女".equals(tvSettingSex.getText().toString())) {
                                gender = 2;
                            }
                            mPresenter.doUpdateInfo(new File(compressFilePath), tvSettingAddress.getText().toString(), edtName.getText().toString(), gender, edtEmail.getText().toString());
                        }
                    });
                } else {
                    int gender = 0;
                    if ("男".equals(tvSettingSex.getText().toString())) {
                        gender = 1;
                    } else if ("女".equals(tvSettingSex.getText().toString())) {
                        gender = 2;
                    }
                    mPresenter.doUpdateInfoNoAvatar(tvSettingAddress.getText().toString(), edtName.getText().toString(), gender, edtEmail.getText().toString());
                }
                break;

            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.sex_root:
                showSexDialog();
                break;
            case R.id.tv_person_changepwd:
                showToast("修改密码");
                break;
        }

    }

    /**
     * Lets the user pick camera or gallery. Both requests come back through onActivityResult and
     * go on to startPhotoZoom.
     */
    private void showPhotoDialog() {
        dialog = new ActionSheetDialog(this);
        dialog.setTitle("设置头像")
                .setTitleTextSize(16)
                .setItems(mStringItems, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                takePhoto(REQ_TAKE_PIC);
                                break;
                            case 1:
                                chooseFileFromLocal(REQ_PICK_PIC);
                                break;
                        }
                    }
                })
                .setItemTextSize(16).setCornerRadius(5);

        dialog.setAnimator(new SlideBottomEnter(), new SlideBottomExit());
        dialog.show();
    }

    private void showSexDialog() {
        dialog = new ActionSheetDialog(this);
        dialog.setTitle("设置性别")
                .setTitleTextSize(16)
                .setItems(mSexStringItems,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which indexes mSexStringItems directly, so the label shown is
                                // exactly the text save later maps to a code.
                                tvSettingSex.setText(mSexStringItems[which]);
                            }
                        })
                .setItemTextSize(16).setCornerRadius(5);

        dialog.setAnimator(new SlideBottomEnter(), new SlideBottomExit());
        dialog.show();
    }

    /**
     * 拍照
     */
    public String takePhoto(int reqCode) {
        // Builds a fresh cache path such as <cache>/img_cache/<millis>.jpg and stores it in
        // mCameraFile before the camera starts, so the result handler knows where the photo went.
        String picDirPath = FileUtil.getCacheDir(this, "img_cache").getPath();
        String fileName = System.currentTimeMillis() + ".jpg";
        String picFilePath = picDirPath + File.separator + fileName;

        mCameraFile = new File(picFilePath);
        // The "output" extra asks the camera app to write the full-size image to mCameraFile.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // Without external storage no output extra is set, and onActivityResult shows a toast
        // instead of cropping.
        if (HaveSdCard.hasSdcard()) {
            if (Build.VERSION.SDK_INT >= 24) {
                Uri uriForFile = FileProvider.getUriForFile(this, "com.torrevo.org.fileprovider", mCameraFile);
                intent.putExtra("output", uriForFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                intent.putExtra("output", Uri.fromFile(mCameraFile));
            }
        }
        startActivityForResult(intent, reqCode);

        // The returned path equals mCameraFile's path; showPhotoDialog does not use it.
        return picFilePath;
    }

    /**
     * Request codes shared by startActivityForResult and onActivityResult; each must stay
     * distinct.
     */
    public static final int REQ_TAKE_PIC = 0x01;  //拍照
    public static final int REQ_PICK_PIC = 0x02; //相册
    public static final int REQ_CLIP_PIC = 0x03; //裁剪

    //从本地选择图片文件
    public void chooseFileFromLocal(int reqCode) {
        // A fresh cache file becomes the crop target; the picked image itself arrives as the Uri
        // in the returned intent.
        String picDirPath = FileUtil.getCacheDir(this, "img_cache").getPath();
        String fileName = System.currentTimeMillis() + ".jpg";
        String picFilePath = picDirPath + File.separator + fileName;
        mCameraFile = new File(picFilePath);
        Intent pickIntent = new Intent(Intent.ACTION_PICK, Uri.fromFile(mCameraFile));
        // setDataAndType replaces the data Uri given to the constructor, so the pick runs against
        // the external images collection.
        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(pickIntent, reqCode);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results return early, leaving mCameraFile pointing at a path that
        // may hold no data; save checks its length for this reason.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQ_TAKE_PIC) {
            if (HaveSdCard.hasSdcard()) {
                if (Build.VERSION.SDK_INT >= 24) {
                    Uri uriForFile = FileProvider.getUriForFile(this, "com.torrevo.org.fileprovider", mCameraFile);
                    startPhotoZoom(uriForFile);
                } else {
                    startPhotoZoom(Uri.fromFile(mCameraFile));
                }
            } else {
                showToast("未找到存储卡，无法存储照片！");
            }
        }

        // A pick result needs a returned Uri to crop. A crop result reads its image from
        // mCameraFile, not from the returned data.
        if (requestCode == REQ_PICK_PIC && data != null) {
            startPhotoZoom(data.getData());
        } else if (requestCode == REQ_CLIP_PIC && data != null) {
            Bitmap photo;
            String filePath = mCameraFile.getAbsolutePath();
            photo = BitmapFactory.decodeFile(filePath);
            // A failed decode leaves the previous avatar shown.
            if (photo == null) {
                return;
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            // Only the preview changes here; the file is uploaded later, when the user saves.
            ivAvatar.setImageBitmap(photo);
        }
    }

    /**
     * Starts the system crop for a 1:1 crop scaled to 200x200, written to the Uri that
     * AppUtils.cropOutput builds for mCameraFile. The result comes back as REQ_CLIP_PIC. A null
     * Uri skips cropping entirely.
     */
    public void startPhotoZoom(Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        Uri outUri = AppUtils.cropOutput(this, intent, mCameraFile);

        if (Build.VERSION.SDK_INT >= 19) {
            intent.setDataAndType(Uri.fromFile(mCameraFile), "image/*");
        } else {
            intent.setDataAndType(uri, "image/*");
        }

        intent.putExtra("output", outUri);
        // This is the last data set before launch, so the crop activity receives the source uri
        // passed in.
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);// 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);// 输出图片大小
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQ_CLIP_PIC);
    }

    @Override
    protected SettingPresenter createPresenter() {
        // Presenter whose doUpdateInfo and doUpdateInfoNoAvatar results come back through
        // onUpdateInfo and onUpdateInfoNoPic.
        return new SettingPresenter();
    }

    /**
     * Opens a province/city/district picker starting at a preset location. A selection writes the
     * three trimmed names joined by hyphens into tvSettingAddress, so " A ", "B", "C " becomes
     * "A-B-C". The fourth element is read but not shown.
     */
    private void selectAddress() {

        CityPicker cityPicker = new CityPicker.Builder(this).textSize(14)
                .title("地址选择")
                .titleBackgroundColor("#FFFFFF")
                .confirTextColor("#696969")
                .cancelTextColor("#696969")
                .province("福建省")
                .city("厦门市")
                .district("湖里区")
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .onlyShowProvinceAndCity(false)
                .build();
        cityPicker.show();

        //监听方法，获取选择结果
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                //省份
                String province = citySelected[0];
                //城市
                String city = citySelected[1];
                //区县
                String district = citySelected[2];
                //邮编
                String code = citySelected[3];
                //为TextView赋值
                tvSettingAddress.setText(province.trim() + "-" + city.trim() + "-" + district.trim());
            }
        });
    }

    /**
     * On success the stored record takes url as its picture; onCreate later treats a value without
     * "http" as relative to BASE_URL. On failure the screen stays open with the entered values and
     * shows msg.
     */
    @Override
    public void onUpdateInfo(String url, boolean isSuc, String msg) {
        dimissProgressBar();
        if (isSuc) {
            LoginBean loginBean = DaoHelper.getInstance().getLoginBean();
            loginBean.setPic(url);
            loginBean.setAddress(tvSettingAddress.getText().toString());
            loginBean.setEmail(edtEmail.getText().toString());
            // The gender code is derived from the label again, in the same way as in onClick:
            // first label "1", second "2", otherwise "0".
            loginBean.setGender(tvSettingSex.getText().toString().equals("男")?"1":tvSettingSex.getText().toString().equals("女")?"2":"0");
            loginBean.setUserName(edtName.getText().toString());
            DaoHelper.getInstance().setLoginBean(loginBean);
            // RESULT_OK tells the caller the stored profile changed before this screen closes.
            setResult(RESULT_OK);
            finish();
        }else{
            showToast(msg);
        }
    }

    /**
     * Same write-back as onUpdateInfo, except the stored picture is left unchanged.
     */
    @Override
    public void onUpdateInfoNoPic(boolean isSuc, String msg) {
        dimissProgressBar();
        if (isSuc) {
            LoginBean loginBean = DaoHelper.getInstance().getLoginBean();
            loginBean.setAddress(tvSettingAddress.getText().toString());
            loginBean.setEmail(edtEmail.getText().toString());
            loginBean.setGender(tvSettingSex.getText().toString().equals("男")?"1":tvSettingSex.getText().toString().equals("女")?"2":"0");
            loginBean.setUserName(edtName.getText().toString());
            DaoHelper.getInstance().setLoginBean(loginBean);
            setResult(RESULT_OK);
            finish();
        }else{
            showToast(msg);
        }
    }
}
