/*
 * Lets the user fill in a shop-application form and attach three cropped images: a logo, a
 * background and the image shown in ivMallZhizhao. Tapping one of those images sets type and opens
 * an action sheet. From there the user either takes a photo or picks one from the gallery. The
 * result goes to the system crop activity, and the cropped file at mCameraFile is decoded into the
 * view that type selects. The address row opens a location search, and its returned title fills
 * tvMallAddress. type and mCameraFile are carried through instance state so the result still
 * reaches the right view if the activity is recreated.
 */
package com.torrevo.org.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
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
import com.torrevo.org.R;
import com.torrevo.org.cityselct.MeituanSearchLocationAvtivity;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.utils.HaveSdCard;
import com.shy.andbase.utils.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Registers itself as the click listener for every tappable row and image, so a single onClick
 * dispatches on view id.
 */
public class ApplyMallActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;
    @BindView(R.id.tv_mall_name_root)
    RelativeLayout tvMallNameRoot;
    @BindView(R.id.tv_mall_address_root)
    RelativeLayout tvMallAddressRoot;
    @BindView(R.id.tv_mall_type_root)
    RelativeLayout tvMallTypeRoot;
    @BindView(R.id.tv_mall_category_root)
    RelativeLayout tvMallCategoryRoot;
    @BindView(R.id.tv_mall_biaoqian_root)
    RelativeLayout tvMallBiaoqianRoot;
    @BindView(R.id.iv_mall_logo)
    ImageView ivMallLogo;
    @BindView(R.id.iv_mall_bg)
    ImageView ivMallBg;
    @BindView(R.id.tv_mall_manjian_root)
    RelativeLayout tvMallManjianRoot;
    @BindView(R.id.tv_mall_contacts_root)
    RelativeLayout tvMallContactsRoot;
    @BindView(R.id.edt_mall_desc)
    EditText edtMallDesc;
    @BindView(R.id.tv_mall_time_root)
    RelativeLayout tvMallTimeRoot;
    @BindView(R.id.iv_mall_zhizhao)
    ImageView ivMallZhizhao;
    @BindView(R.id.tv_mall_key_root)
    RelativeLayout tvMallKeyRoot;
    @BindView(R.id.edt_mall_name)
    EditText edtMallName;
    @BindView(R.id.edt_mall_type)
    EditText edtMallType;
    @BindView(R.id.edt_mall_category)
    EditText edtMallCategory;
    @BindView(R.id.edt_mall_biaoqain)
    EditText edtMallBiaoqain;
    @BindView(R.id.edt_mall_contacts)
    EditText edtMallContacts;
    @BindView(R.id.edt_mall_key)
    EditText edtMallKey;
    @BindView(R.id.tv_apply_save)
    TextView tvApplySave;
    @BindView(R.id.tv_mall_address)
    TextView tvMallAddress;
    /**
     * Rebuilt on every showPhotoDialog call; only the latest sheet is kept here.
     */
    private ActionSheetDialog dialog;
    /*判断是拍照还是选择从手机文件里挑选*/
    final String[] mStringItems = {"拍照", "从相册中选取"};
    /**
     * Target image for the current pick/crop round: 0 is the logo, 1 the background, and any other
     * value the ivMallZhizhao image.
     */
    int type = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_mall);
        // Must run right after setContentView, because every field used below is null until the
        // binding fills it.
        ButterKnife.bind(this);
        toolroot.getBackground().setAlpha(255);
        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setOnClickListener(this);
        tvTitle.setText("我要入驻");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));

        tvMallNameRoot.setOnClickListener(this);
        tvMallAddressRoot.setOnClickListener(this);
        tvMallTypeRoot.setOnClickListener(this);
        tvMallCategoryRoot.setOnClickListener(this);
        tvMallBiaoqianRoot.setOnClickListener(this);
        ivMallLogo.setOnClickListener(this);
        ivMallBg.setOnClickListener(this);
        tvMallManjianRoot.setOnClickListener(this);
        tvMallContactsRoot.setOnClickListener(this);
        tvMallTimeRoot.setOnClickListener(this);
        ivMallZhizhao.setOnClickListener(this);
        tvMallKeyRoot.setOnClickListener(this);
        tvApplySave.setOnClickListener(this);
        // Restores the pending round so a crop result that arrives after recreation is still
        // decoded from the same file into the same view.
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type", 0);
            mCameraFile = (File) savedInstanceState.getSerializable("camera_file");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the pending target and file, because the camera or crop activity may be in front
        // long enough for this activity to be destroyed.
        outState.putInt("type", type);
        outState.putSerializable("camera_file", mCameraFile);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon: {
                finish();
                break;
            }
            case R.id.tv_mall_name_root:{
                break;
            }
            case R.id.tv_mall_address_root:{
                // The picked place comes back through onActivityResult under REQ_ADDRESS.
                Intent intent=new Intent(ApplyMallActivity.this,MeituanSearchLocationAvtivity.class);
                startActivityForResult(intent,REQ_ADDRESS);
                break;
            }
            case R.id.tv_mall_manjian_root:{
                break;
            }
            case R.id.iv_mall_logo:{
                // type must be set before the dialog opens, because the result handler reads it
                // only when the crop returns.
                type=0;
                showPhotoDialog();
                break;
            }
            case R.id.iv_mall_bg:{
                type=1;
                showPhotoDialog();
                break;
            }
            case R.id.iv_mall_zhizhao:{
                type=2;
                showPhotoDialog();
                break;
            }

            default:
                break;
        }
    }

    /**
     * 显示图片的选择框
     */
    private void showPhotoDialog() {
        dialog = new ActionSheetDialog(ApplyMallActivity.this);
        dialog.setTitle("选择图片")
                .setTitleTextSize(16)
                .setItems(mStringItems, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the item index, so the order of mStringItems must match these
                        // cases: index 0 takes a photo and index 1 picks from the gallery.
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
                .setItemTextSize(16)
                .setCornerRadius(5)
                .setAnimator(new SlideBottomEnter(), new SlideBottomExit());
        dialog.show();
    }


    /**
     * Shared by takePhoto, chooseFileFromLocal, startPhotoZoom and onActivityResult; each new
     * round replaces it with a fresh file.
     */
    private File mCameraFile;
    /**
     * These codes must stay distinct, because onActivityResult routes results on the request code
     * alone.
     */
    public static final int REQ_TAKE_PIC = 1;
    public static final int REQ_PICK_PIC = 2;
    public static final int REQ_CLIP_PIC = 3;
    public static final int REQ_ADDRESS = 4;
    /**
     * Keep the last cropped file per target, indexed like type: 0 logo, 1 background, 2
     * ivMallZhizhao.
     */
    private File mFile0;
    private File mFile1;
    private File mFile2;

    /**
     * 拍照并保存文件
     *
     * @param requestCode 相关联的requestCode
     * @return 拍照照片的文件路径
     */
    public String takePhoto(int requestCode) {
        // A millisecond timestamp names the file, so a value of 123 gives img_cache/123.jpg and
        // each round gets a new file.
        String filename = FileUtil.getCacheDir(this, "img_cache").getPath() + File.separator + System.currentTimeMillis() + ".jpg";
        mCameraFile = new File(filename);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without a card no output Uri is set, and onActivityResult then shows a toast instead of
        // cropping.
        if (HaveSdCard.hasSdcard()) {
            if (Build.VERSION.SDK_INT >= 24) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.torrevo.org.fileprovider", mCameraFile));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCameraFile));
            }
        }
        // The returned path is the same file held in mCameraFile; the dialog caller ignores it.
        startActivityForResult(intent, requestCode);
        return filename;
    }

    /**
     * 从相册选择图片
     *
     * @param reqCode 相关联的reqquestCode
     */
    public void chooseFileFromLocal(int reqCode) {
        String filename = FileUtil.getCacheDir(this, "img_cache").getPath() + File.separator + System.currentTimeMillis() + ".jpg";
        mCameraFile = new File(filename);
        // mCameraFile is created here so the later crop has a destination file; the gallery data
        // set below replaces this Uri.
        Intent intent = new Intent(Intent.ACTION_PICK, Uri.fromFile(mCameraFile));
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, reqCode);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results return here, so earlier images and files stay as they were.
        if (resultCode != RESULT_OK) {
            return;
        }

        // data is not checked because the camera writes the photo to mCameraFile instead of
        // returning it in the intent.
        if (requestCode == REQ_TAKE_PIC) {
            //判断是否有SD卡
            if (HaveSdCard.hasSdcard()) {
                if (Build.VERSION.SDK_INT >= 24) {
                    startPhotoZoom(FileProvider.getUriForFile(ApplyMallActivity.this, "com.torrevo.org.fileprovider", mCameraFile));
                } else {
                    startPhotoZoom(Uri.fromFile(mCameraFile));
                }
            } else {
                showToast("未找到存储卡，无法存储照片！");
            }

        }
        // A gallery pick returns its image Uri in data; startPhotoZoom ignores a null Uri.
        if (requestCode == REQ_PICK_PIC && data != null) {
            Uri uri = data.getData();
            startPhotoZoom(uri);
        } else if (requestCode == REQ_CLIP_PIC && data != null) {
            //如果剪切成功，就拿着刚才保存好的圖片
            Bitmap bitmap = BitmapFactory.decodeFile(mCameraFile.getAbsolutePath());
            // A null bitmap means the crop wrote nothing readable to mCameraFile, so the views and
            // stored files are left unchanged.
            if (bitmap == null) {
                return;
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            // Routes the crop by the saved type, storing the current mCameraFile before the next
            // round replaces it.
            if(type==0){
                ivMallLogo.setImageBitmap(bitmap);
                mFile0=mCameraFile;
            }else  if(type==1){
                ivMallBg.setImageBitmap(bitmap);
                mFile1=mCameraFile;
            }else{
                mFile2=mCameraFile;
                ivMallZhizhao.setImageBitmap(bitmap);
            }
        }else if(requestCode==REQ_ADDRESS&&data!=null){
            // Only the PoiItem_title extra is read; if it is absent, setText receives null.
            tvMallAddress.setText(data.getStringExtra("PoiItem_title"));
        }
    }

    /**
     * 剪切图片
     *
     * @param uri 要剪切的图片Uri
     */
    public void startPhotoZoom(Uri uri) {
        // A null source, such as a pick result with no data, ends the round without starting a
        // crop.
        if (uri == null) {
            return;
        }
        // The crop activity is found through this action string, and the data Uri may point to
        // another app's content, hence the read grant on API 24+.
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // AppUtils.cropOutput receives the intent and mCameraFile, and the Uri it returns becomes
        // EXTRA_OUTPUT, which is where onActivityResult later decodes from.
        Uri mDestinationUri = AppUtils.cropOutput(this, intent, mCameraFile);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.setDataAndType(Uri.fromFile(mCameraFile), "image/*");
        } else {
            intent.setDataAndType(uri, "image/*");// uri是已经选择的图片Uri
        }

        intent.putExtra(MediaStore.EXTRA_OUTPUT, mDestinationUri);
        // This call runs last, so the crop source is always the uri argument, whatever the version
        // branch above set.
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例，这里设置的是正方形（长宽比为1:1）
        intent.putExtra("aspectX", 1);
        // A 1:1 ratio combined with a 200 by 200 output gives a square crop of 200 pixels per
        // side.
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        // The result is requested under REQ_CLIP_PIC, which onActivityResult handles only when
        // data is non-null.
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQ_CLIP_PIC);
    }

}
