/*
 * Shows eleven poster images in a horizontal list that snaps each one into place, lets the user
 * pick one, and on a button tap turns the picked poster's view into a bitmap, saves it to a file
 * and opens a share panel. The panel lists only the QQ and Weixin targets whose client apps are
 * installed. onCreate binds the views, styles the toolbar and calls initPoster, which fills
 * posteBeans and wires the adapter. Selection state lives in curretnPostion, beforePosition and
 * viewNow: the adapter callbacks update them and the share button reads them. Storage write
 * permission is checked on each tap; without it the tap only asks for permission.
 */
package com.torrevo.org.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlaza.library_comres.bean.PosteBean;
import com.torrevo.org.R;
import com.torrevo.org.adapter.PostersAdapter;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.utils.PermissionUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 分享邀请海报
 */
public class ShareInvitePosterActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.rlv_poster)
    RecyclerView rlvPoster;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_right_menu_icon)
    ImageView comresToolbarRightMenuIcon;
    @BindView(R.id.comres_toolbar_right_menu_text)
    TextView comresToolbarRightMenuText;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;
    @BindView(R.id.tv_click)
    TextView tv_click;

    /**
     * Receives posteBeans through setNewData and reports item views back through its view
     * callback.
     */
    PostersAdapter postersAdapter;
    private int mScreenWidth;//屏幕宽
    private static final float MIN_SCALE = 0.85f;//缩放最小值
    private static final float MAX_SCALE = 1.15f;//缩放最大值
    /**
     * The view the share button draws from. Both the adapter's view callback and item clicks
     * replace it, so it holds whichever view arrived last.
     */
    View viewNow;//当前显示的View
    /**
     * Becomes part of the saved file name, so each poster index writes its own file; for example,
     * index 3 gives "poster3".
     */
    int curretnPostion=0;//当前显示图片位置
    /**
     * Index whose PosteBean isCheck is cleared on the next selection. It starts at 0 because the
     * first poster is created checked.
     */
    int beforePosition=0;//记录上一个位置的下标

    /**
     * Drawable ids in display order; index i here matches index i in posteBeans.
     */
    List<Integer> posterResource=new ArrayList<>();
    List<PosteBean> posteBeans=new ArrayList<PosteBean>();//海报数据
    /**
     * Only errors and cancels are acted on: an error shows the throwable's text as a toast and a
     * cancel is only logged. Start and result do nothing.
     */
    private UMShareListener umShareListener=new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            showToast(throwable.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            LogUtils.e("取消");
        }
    };
    private boolean isChecked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_invite_poster);
        ButterKnife.bind(this);
        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setOnClickListener(this);
        tvTitle.setText("推广海报");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));
        // Runs after ButterKnife.bind because it uses rlvPoster.
        initPoster();
        tv_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The permission check runs on every tap, so once permission is granted the next
                // tap shares without reopening the screen.
                boolean b = PermissionUtil.hasPermission(ShareInvitePosterActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                b = PermissionUtil.hasPermission(ShareInvitePosterActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (b) {
                    // Draws the item_poste layout inside the last recorded item view, so the
                    // shared image is the poster as shown on screen.
                    Bitmap bitmap = AppUtils.convertViewToBitmap((RelativeLayout) viewNow.findViewById(R.id.item_poste));
                    if (null == bitmap) {
                        showToast("获取图片失败 , 请稍后再试");
                        return;
                    }
                    // Writes the bitmap under a name built from the selected index and shares that
                    // local file, together with a title, a thumbnail and a description.
                    File file = AppUtils.saveBitmap(bitmap,"poster"+curretnPostion);
                    UMImage image = new UMImage(ShareInvitePosterActivity.this,file);//本地文件
                    image.setTitle("您的好友邀请您加入云帆通讯");//分享title
                    image.setThumb(new UMImage(ShareInvitePosterActivity.this, R.mipmap.cause_logo));
                    image.setDescription("云帆通讯 捕风捉影。手拥云帆 坐拥世界。");//分享内容
                    // Each installed client adds its own targets. Both clients give four targets,
                    // QQ alone gives QQ and QZONE, and Weixin alone gives its two. With neither
                    // installed, the user gets a toast and no share panel.
                    if (isQQClientAvailable(ShareInvitePosterActivity.this)&&isWeixinAvilible(ShareInvitePosterActivity.this)) {
                        new ShareAction(ShareInvitePosterActivity.this).withMedia(image)
                                .withText("云帆通讯 捕风捉影。手拥云帆 坐拥世界。")
                                .setDisplayList(SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setCallback(umShareListener).open();
                    }else if (isQQClientAvailable(ShareInvitePosterActivity.this)&&!isWeixinAvilible(ShareInvitePosterActivity.this)){
                        new ShareAction(ShareInvitePosterActivity.this).withMedia(image)
                                .withText("云帆通讯 捕风捉影。手拥云帆 坐拥世界。")
                                .setDisplayList(SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE)
                                .setCallback(umShareListener).open();
                    }else if (!isQQClientAvailable(ShareInvitePosterActivity.this)&&isWeixinAvilible(ShareInvitePosterActivity.this)){
                        new ShareAction(ShareInvitePosterActivity.this).withMedia(image)
                                .withText("云帆通讯 捕风捉影。手拥云帆 坐拥世界。")
                                .setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setCallback(umShareListener).open();
                    }else {
                        showToast("请先安装微信或者QQ");
                    }

                } else {
                    ToastUtils.showLong("无权限,请开启权限");
                    // Requests write and read storage together with request code 10 (0x0a); this
                    // tap itself shares nothing.
                    ActivityCompat.requestPermissions(ShareInvitePosterActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0x0a);
                }
            }
        });
    }

    private void initPoster() {
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        posterResource.add(R.drawable.ic_poster_1);
        posterResource.add(R.drawable.ic_poster_2);
        posterResource.add(R.drawable.ic_poster_3);
        posterResource.add(R.drawable.ic_poster_4);
        posterResource.add(R.drawable.ic_poster_5);
        posterResource.add(R.drawable.ic_poster_6);
        posterResource.add(R.drawable.ic_poster_7);
        posterResource.add(R.drawable.ic_poster_8);
        posterResource.add(R.drawable.ic_poster_9);
        posterResource.add(R.drawable.ic_poster_10);
        posterResource.add(R.drawable.ic_poster_11);

        // Only index 0 starts checked, matching the starting curretnPostion and beforePosition of
        // 0.
        for (int i = 0; i < posterResource.size(); i++) {
            PosteBean bean = null;
            if (i==0){
                bean = new PosteBean(posterResource.get(i),true);
            }else {
                bean = new PosteBean(posterResource.get(i),false);
            }
            posteBeans.add(bean);
        }
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rlvPoster.setLayoutManager(manager);
        // Snaps the nearest poster into place after each scroll or fling.
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(rlvPoster);

        postersAdapter=new PostersAdapter(this);
        rlvPoster.setAdapter(postersAdapter);
        postersAdapter.setOnItemViewCallBack(new PostersAdapter.OnItemViewCallBack() {
            @Override
            public void getView(View views) {
                // Keeps the latest view the adapter reports, so a share before any click still has
                // a view to draw.
                viewNow = views;
            }
        });
        postersAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // changeCheck reads the old beforePosition, which is overwritten only after that
                // item has been cleared.
                curretnPostion = position;
                changeCheck(position);
                viewNow = view;
                beforePosition = position;
            }
        });
        postersAdapter.setNewData(posteBeans);
        postersAdapter.notifyDataSetChanged();
    }

    /**
     * Marks position as checked and, when it differs from beforePosition, clears the old item. For
     * example, moving from 2 to 5 sets item 5 true and item 2 false and refreshes both rows, while
     * clicking 2 again only refreshes row 2.
     */
    private void changeCheck(int position) {
        ((PosteBean)postersAdapter.getItem(position)).isCheck=true;
        if (position!=beforePosition){
            ((PosteBean)postersAdapter.getItem(beforePosition)).isCheck=false;
            postersAdapter.notifyItemChanged(position);
        }
        postersAdapter.notifyItemChanged(beforePosition);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The toolbar back icon is the only view registered with this listener; tapping it
            // closes the screen.
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 判断是否安装微信
     */
    public static boolean isWeixinAvilible(Context context) {
        // Scans every installed package for an exact package-name match. It returns true on the
        // first hit and false when the list is null or has no match; each call does a fresh
        // lookup.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 判断qq是否可用
     */
    public static boolean isQQClientAvailable(Context context) {
        // Same full scan as isWeixinAvilible with a different package name; the share button may
        // call each check several times in one tap.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }
}
