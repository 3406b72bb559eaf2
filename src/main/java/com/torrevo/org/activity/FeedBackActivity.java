/*
 * Feedback form in which the user picks one of five complaint categories, writes text and a
 * contact, and attaches up to six photos, then submits through FeedbackPresenter. imagePaths backs
 * the photo grid and normally ends with the entry "000000", which acts as the add-photo tile.
 * Tapping the tile opens the photo picker, and tapping a photo opens the preview. Both return
 * through onActivityResult and loadAdpater, which rebuilds the list and the grid adapter. Saving
 * removes the tile, compresses the photos, checks the category and text, and sends everything.
 * onGetFeedBack shows the reply and closes the form on success.
 */
package com.torrevo.org.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlaza.library_comres.bean.FeedBackBean;
import com.torrevo.org.R;
import com.torrevo.org.adapter.FeedBackAdapter;
import com.torrevo.org.adapter.PhotoGridAdapter;
import com.torrevo.org.presenters.FeedbackPresenter;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.utils.NoScrollGridView;
import com.torrevo.org.utils.PermissionPopUpWindow;
import com.torrevo.org.views.IFeedBackView;
import com.lidong.photopicker.SelectModel;
import com.lidong.photopicker.intent.PhotoPickerIntent;
import com.lidong.photopicker.intent.PhotoPreviewIntent;
import com.shy.andbase.utils.ImageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends BaseActivity<IFeedBackView, FeedbackPresenter> implements View.OnClickListener, IFeedBackView {

    /**
     * Separate request codes keep picker and preview results apart in onActivityResult.
     */
    private final static int REQUEST_CAMERA_CODE = 10;
    private final static int REQUEST_PREVIEW_CODE = 20;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;
    @BindView(R.id.rc_feedback_list)
    RecyclerView rcFeedbackList;
    @BindView(R.id.suggestion_edt)
    EditText suggestionEdt;
    @BindView(R.id.edt_contacts)
    EditText edtContacts;
    @BindView(R.id.tv_feedback_save)
    TextView tvFeedbackSave;
    @BindView(R.id.suggestion_photo_rv)
    NoScrollGridView suggestionPhotoRv;
    FeedBackAdapter feedBackAdapter;
    /**
     * Order matters here: the checked item's index plus one becomes the category number sent on
     * save.
     */
    List<FeedBackBean> feedBackBeans = new ArrayList<>();
    private PhotoGridAdapter adapter;
    /**
     * Shared with PhotoGridAdapter and handed to the picker as the selected paths, so it is the
     * single list both sides read.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);

        toolroot.getBackground().setAlpha(255);
        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setOnClickListener(this);
        tvTitle.setText("意见反馈");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));
        tvFeedbackSave.setOnClickListener(this);

        feedBackBeans.add(new FeedBackBean("产品不好用"));
        feedBackBeans.add(new FeedBackBean("页面不好看"));
        feedBackBeans.add(new FeedBackBean("功能有bug"));
        feedBackBeans.add(new FeedBackBean("内容太小,找不到想要的"));
        feedBackBeans.add(new FeedBackBean("其他"));

        feedBackAdapter = new FeedBackAdapter(this);
        rcFeedbackList.setLayoutManager(new LinearLayoutManager(this));
        rcFeedbackList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rcFeedbackList.setAdapter(feedBackAdapter);
        feedBackAdapter.setNewData(feedBackBeans);

        feedBackAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every flag before setting the tapped one leaves at most one category
                // checked.
                for (int i = 0; i < feedBackBeans.size(); i++) {
                    feedBackBeans.get(i).setCheck(false);
                }
                feedBackBeans.get(position).setCheck(true);
                feedBackAdapter.notifyDataSetChanged();
            }
        });
        // Seeds the grid with only the add-photo entry, so an empty form shows one tile to tap.
        imagePaths.add("000000");

        adapter = new PhotoGridAdapter(this, imagePaths);
        suggestionPhotoRv.setAdapter(adapter);

        suggestionPhotoRv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // While the camera permission is missing, every tap on the grid is refused. The
                // popup's confirm opens the app settings, and cancel does nothing.
                if (AppUtils.lacksPermission(FeedBackActivity.this, Manifest.permission.CAMERA)) {
                    PermissionPopUpWindow.showPop(FeedBackActivity.this, "相机权限未开启", new PermissionPopUpWindow.IPop() {
                        @Override
                        public void submit(Object data) {
                            AppUtils.gotoSetting(FeedBackActivity.this);
                        }
                        @Override
                        public void cancel() {

                        }
                    });
                    return;
                }
                String itemAtPosition = (String) parent.getItemAtPosition(position);
                // The picker allows multiple selection with a camera option, caps the total at 6,
                // and receives the current list as already selected.
                if ("000000".equals(itemAtPosition)) {
                    PhotoPickerIntent intent = new PhotoPickerIntent(FeedBackActivity.this);
                    intent.setSelectModel(SelectModel.MULTI);
                    intent.setShowCarema(true);
                    intent.setMaxTotal(6);
                    intent.setSelectedPaths(imagePaths);
                    startActivityForResult(intent, REQUEST_CAMERA_CODE);
                } else {
                    // tempImagePaths is the same list object as imagePaths, so removing the tile
                    // here also removes it from the grid's list.
                    ArrayList<String> tempImagePaths = imagePaths;
                    tempImagePaths.remove("000000");
                    PhotoPreviewIntent intent = new PhotoPreviewIntent(FeedBackActivity.this);
                    // loadAdpater always appends the tile last, so once the tile is removed, a
                    // photo's grid index matches its index in the list.
                    intent.setCurrentItem(position);
                    intent.setPhotoPaths(tempImagePaths);
                    startActivityForResult(intent, REQUEST_PREVIEW_CODE);
                }
            }
        });
    }

    @Override
    protected FeedbackPresenter createPresenter() {
        return new FeedbackPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.tv_feedback_save:
                // The tile entry is removed so that only real file paths reach the compressor.
                imagePaths.remove("000000");
                // Compresses with the limit 32 * 1024 = 32768 and hands the resulting paths to the
                // listener, where all checks and the submit happen.
                ImageUtil.compressPicsByQualiy(this, imagePaths, 32 * 1024, new ImageUtil.OnCompressImgsListener() {
                    @Override
                    public void onCompressedImgs(ArrayList<String> imgfiles) {
                        // Each compressed path becomes a File, in the same order, for the upload.
                        File[] files = new File[imgfiles.size()];
                        for (int i = 0; i < imgfiles.size(); i++) {
                            files[i] = new File(imgfiles.get(i));
                        }
                        // The add-photo tile comes back, so a refused form can still take photos.
                        imagePaths.add("000000");
                        // The category is the 1-based index of the checked item, and 0 means
                        // nothing was chosen. For example, tapping the third option gives type 3.
                        int type = 0;
                        for (int i = 0; i < feedBackBeans.size(); i++) {
                            if (feedBackBeans.get(i).isCheck()) {
                                type = i + 1;
                            }
                        }
                        // The checks run in order: category, then text shorter than 10 characters,
                        // then neither text nor photos. The first check that fails shows its toast
                        // and stops the submit.
                        if (type == 0) {
                            showToast("请选择吐槽栏选项");
                            return;
                        }
                        if (type == 0 && files.length <= 0 && TextUtils.isEmpty(suggestionEdt.getText().toString())) {
                            showToast("请发表吐槽内容或者图片");
                            imagePaths.add("000000");
                            return;
                        }
                        // Text is optional when photos exist, but any text given must be at least
                        // 10 characters. Nine characters are refused and ten pass.
                        if (!TextUtils.isEmpty(suggestionEdt.getText().toString()) && suggestionEdt.getText().toString().length() < 10) {
                            showToast("吐槽内容不少于10个字");
                            return;
                        }
                        if (TextUtils.isEmpty(suggestionEdt.getText().toString()) && files.length == 0) {
                            showToast("请发表吐槽内容或者图片");
                            return;
                        }
                        // The category is sent as a string, for example "3", and the presenter
                        // answers through onGetFeedBack.
                        mPresenter.doFeedBack("" + type, suggestionEdt.getText().toString(), edtContacts.getText().toString(), files);
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK fall through, and nothing here changes imagePaths.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    //选择图片的回调的paths
                    ArrayList<String> list = data.getStringArrayListExtra("select_result");
                    loadAdpater(list);
                    break;
                case REQUEST_PREVIEW_CODE:
                    // Both result kinds feed the same rebuild, so the grid shows the returned
                    // paths followed by the tile.
                    ArrayList<String> ListExtra = data.getStringArrayListExtra("preview_result");
                    loadAdpater(ListExtra);
                    break;
            }
        }
    }

    /**
     * 加载适配器
     */
    private void loadAdpater(ArrayList<String> paths) {
        // The list is cleared in place instead of replaced, keeping the same object that the
        // picker call and click handler use.
        if (imagePaths != null && imagePaths.size() > 0) {
            imagePaths.clear();
        }
        // A returned tile entry is dropped and a new one is appended at the end. For example,
        // paths [a, b] become [a, b, "000000"].
        if (paths.contains("000000")) {
            paths.remove("000000");
        }
        paths.add("000000");
        imagePaths.addAll(paths);

        // A new adapter is set instead of notifying the old one, so the grid is rebuilt from
        // imagePaths.
        adapter = new PhotoGridAdapter(this, imagePaths);
        suggestionPhotoRv.setAdapter(adapter);
    }

    @Override
    public void onGetFeedBack(boolean success, String msg) {
        showToast(msg);
        if (success) {
            // On success the form waits 500 ms so the toast is seen before it closes. On failure
            // it stays open for another try.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    FeedBackActivity.this.finish();
                }
            }, 500);
        }
    }
}
