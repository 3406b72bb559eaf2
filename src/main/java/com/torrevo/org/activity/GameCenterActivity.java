/*
 * Screen for a checkpoint game. On each resume it asks the presenter for the balance and the gift
 * list, and the gift callback stores the list and the player's point, then shows a gift image for
 * checkpoints 3, 4 and 5. Tapping a gift image looks up its checkpoint in the stored list and,
 * when that entry's status is "1", opens OrderActivity with a zero-priced GoodsBean built from it.
 * The start button needs a logged-in user of a suitable level and a point already received, then
 * asks the presenter to start at the next point, and onGameStart opens GameActivity on success.
 * View fields are filled by ButterKnife in onCreate and are null before that.
 */
package com.torrevo.org.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.AttributionBean;
import com.evlaza.library_comres.bean.GameFinishInfo;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.QQBean;
import com.evlaza.library_comres.bean.ShopInfoBean;
import com.evlaza.library_comres.bean.TaobaoBean;
import com.evlaza.library_comres.bean.WeXinBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.R;
import com.torrevo.org.presenters.GameCenterPresenter;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.views.IGameCenterView;
import com.liaoinstan.springview.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IGameCenterView so the presenter made in createPresenter can report back through the
 * on... callbacks, and acts as one shared click listener that dispatches by view id.
 */
public class GameCenterActivity extends BaseActivity<IGameCenterView, GameCenterPresenter> implements IGameCenterView, View.OnClickListener {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;

    @BindView(R.id.ll_enter)
    LinearLayout ll_enter;

    @BindView(R.id.img_success1)
    ImageView img_success1;

    @BindView(R.id.img_success2)
    ImageView img_success2;

    @BindView(R.id.img_success3)
    ImageView img_success3;

    @BindView(R.id.img_sure)
    ImageView img_sure;

    @BindView(R.id.img_try)
    ImageView img_try;


    @BindView(R.id.ll_lanzhuan)
    LinearLayout ll_lanzhuan;

    @BindView(R.id.img_close)
    ImageView img_close;

    @BindView(R.id.img_invite)
    ImageView img_invite;


    @BindView(R.id.img_congzhi)
    ImageView img_congzhi;

    @BindView(R.id.img_rule)
    ImageView img_rule;


    /**
     * Last gift list received in onGameGiftList; each gift click scans it for a Checkpoint, and it
     * stays empty until the first reply, so clicks do nothing before then.
     */
    ArrayList<GameFinishInfo> gameFinishInfos = new ArrayList<>();

    /**
     * Point returned with the gift list; -1 marks that no reply has arrived yet, which makes the
     * start button refuse to start.
     */
    int User_Point = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivty_game_center);
        ButterKnife.bind(this);
        AppUtils.initStatuBar(statusBarView, this);
        ivBack.setImageResource(R.drawable.comres_selector_ic_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // All these views share this activity as listener and onClick picks the action by id,
        // while the back icon keeps its own listener set just above.
        ll_enter.setOnClickListener(this);
        img_success1.setOnClickListener(this);
        img_success2.setOnClickListener(this);
        img_success3.setOnClickListener(this);
        img_sure.setOnClickListener(this);
        img_try.setOnClickListener(this);
        ll_lanzhuan.setOnClickListener(this);
        img_close.setOnClickListener(this);
        img_invite.setOnClickListener(this);

        img_congzhi.setOnClickListener(this);

        // Loads the image named by ComApp.Game_memo into img_rule, passing R.drawable.game_rule as
        // well.
        ComApp.displayImgAdapteAll(GameCenterActivity.this, ComApp.Game_memo, R.drawable.game_rule, img_rule);

        DisplayMetrics displayMetrics = ComApp.getContext().getResources().getDisplayMetrics();
        int screenHeight = displayMetrics.heightPixels;

        LinearLayout ll_root = (LinearLayout) findViewById(R.id.ll_success1);

        LinearLayout ll_root_1 = (LinearLayout) findViewById(R.id.ll_success3);

        FrameLayout.LayoutParams lp_root = null;

        FrameLayout ff_rule = (FrameLayout)findViewById(R.id.ff_rule);
        FrameLayout ff_rule1 = (FrameLayout)findViewById(R.id.ff_rule1);

        // Screen height in pixels minus 220 dp, the room compared against the rule image's fixed
        // 1332-pixel height.
        int rootHeight2 = screenHeight - DensityUtil.dip2px(GameCenterActivity.this, 220);

        // Shrink the 972x1332 rule image proportionally when the screen is too short for it
        if (rootHeight2 < 1332+DensityUtil.dip2px(GameCenterActivity.this, 25)) {
            // Both sides use the same factor, so the 972x1332 ratio is kept: with a 1920 px screen
            // where 220 dp is 660 px and 25 dp is 75 px, rootHeight2 is 1260, below 1407, so scale
            // is about 0.946, height about 1260 and width 919.
            float scale_root = (float) rootHeight2 / (float) 1332;

            lp_root = (FrameLayout.LayoutParams) img_rule.getLayoutParams();
            lp_root.height = (int) (1332.0f * scale_root);
            lp_root.width = (int) (972.0f * scale_root);

            img_rule.setLayoutParams(lp_root);

        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.ll_enter:

                break;
            case R.id.img_success1:
            {
                // Builds the order from the entry whose Checkpoint is "3"; if several match, the
                // last one wins, and with no match status stays empty and nothing happens. Money
                // and M_Discount are set to "0", and every entry must have a non-null Checkpoint.
                String status = "";

                GoodsBean goodsBean = new GoodsBean();
                for (int i = 0; i < gameFinishInfos.size(); i++) {
                    if (gameFinishInfos.get(i).Checkpoint.equals("3")) {

                        if(gameFinishInfos.get(i).Status == null) {
                            status = "";
                        } else {
                            status = gameFinishInfos.get(i).Status;
                        }

                        goodsBean.ID = gameFinishInfos.get(i).ID;
                        goodsBean.Title = gameFinishInfos.get(i).Title;
                        goodsBean.Money = "0";
                        goodsBean.M_Discount = "0";
                        goodsBean.Pic = gameFinishInfos.get(i).Pic;
                        goodsBean.PointId = gameFinishInfos.get(i).PointID;
                    }
                }

                // Only status "1" opens OrderActivity, passing the bean and isGame=true; every
                // other status does nothing here.
                if(status.equals("0")) {

                } else if(status.equals("1")) {

                    startActivity(new Intent(GameCenterActivity.this, OrderActivity.class).putExtra("commBean",goodsBean).putExtra("isGame", true));

                } else if(status.equals("2")) {

                }
            }
                break;
            case R.id.img_success2:

            {
                // Same lookup as img_success1 but for Checkpoint "5", which onGameGiftList also
                // draws into img_success2.
                String status = "";

                GoodsBean goodsBean = new GoodsBean();
                for (int i = 0; i < gameFinishInfos.size(); i++) {
                    if (gameFinishInfos.get(i).Checkpoint.equals("5")) {

                        if(gameFinishInfos.get(i).Status == null) {
                            status = "";
                        } else {
                            status = gameFinishInfos.get(i).Status;
                        }

                        goodsBean.ID = gameFinishInfos.get(i).ID;
                        goodsBean.Title = gameFinishInfos.get(i).Title;
                        goodsBean.Money = "0";
                        goodsBean.M_Discount = "0";
                        goodsBean.Pic = gameFinishInfos.get(i).Pic;
                        goodsBean.PointId = gameFinishInfos.get(i).PointID;
                    }
                }

                if(status.equals("0")) {

                }
                else if(status.equals("1")) {

                    startActivity(new Intent(GameCenterActivity.this, OrderActivity.class).putExtra("commBean",goodsBean).putExtra("isGame", true));

                }
                else if(status.equals("2")) {

                }
            }
            break;

            case R.id.img_success3:

            {
                // Checkpoint "4" belongs to img_success3, matching the image drawn in
                // onGameGiftList.
                String status = "";
                GoodsBean goodsBean = new GoodsBean();
                for (int i = 0; i < gameFinishInfos.size(); i++) {
                    if (gameFinishInfos.get(i).Checkpoint.equals("4")) {

                        if(gameFinishInfos.get(i).Status == null) {
                            status = "";
                        } else {
                            status = gameFinishInfos.get(i).Status;
                        }

                        goodsBean.ID = gameFinishInfos.get(i).ID;
                        goodsBean.Title = gameFinishInfos.get(i).Title;
                        goodsBean.Money = "0";
                        goodsBean.M_Discount = "0";
                        goodsBean.Pic = gameFinishInfos.get(i).Pic;
                        goodsBean.PointId = gameFinishInfos.get(i).PointID;
                    }
                }

                if(status.equals("0")) {

                }
                else if(status.equals("1")) {

                    startActivity(new Intent(GameCenterActivity.this, OrderActivity.class).putExtra("commBean",goodsBean).putExtra("isGame", true));
                }
                else if(status.equals("2")) {

                }
            }
            break;
            case R.id.img_sure:

                // Without a stored login the user is sent to LoginActivity with fromExit=true and
                // no game is started.
                if (DaoHelper.getInstance().getLoginBean() == null) {
                    startActivity(new Intent(GameCenterActivity.this, LoginActivity.class).putExtra("fromExit", true));
                    return;
                }

                // Users whose Level is 0 or 3 get the ll_lanzhuan panel instead of a game;
                // img_close swaps the two panels back.
                if(DaoHelper.getInstance().getLoginBean().Level == 0 || DaoHelper.getInstance().getLoginBean().Level == 3) {
                    ll_lanzhuan.setVisibility(View.VISIBLE);
                    ll_enter.setVisibility(View.GONE);
                    return;
                }

                showProgressBar("");

                // User_Point is still -1 when no gift reply has arrived, so the start is refused
                // and the progress bar just shown is removed.
                if(User_Point < 0) {
                    showToast("获取游戏进度失败 , 请稍后重试");
                    dimissProgressBar();
                    break;
                }
                else if(User_Point >= 5) {
                    User_Point = 0;
                }

                // The progress bar stays up until onGameStart dismisses it.
                mPresenter.startGame(User_Point+1);

                break;
            case R.id.img_try:
                // Trial mode: opens GameActivity with isTest=true, with no login check and no
                // presenter call.
                startActivity(new Intent(GameCenterActivity.this, GameActivity.class).putExtra("isTest", true));
                break;
            case R.id.img_close:
                ll_lanzhuan.setVisibility(View.GONE);
                ll_enter.setVisibility(View.VISIBLE);
                break;
            case R.id.img_invite:
                startIntent(this, MyZxingCodeActivity3.class);
                break;

            case R.id.img_congzhi:

                if (DaoHelper.getInstance().getLoginBean() == null) {
                    startActivity(new Intent(GameCenterActivity.this, LoginActivity.class).putExtra("fromExit", true));
                    return;
                }

                // A Mobile that is empty or equals the fixed placeholder string sends the user to
                // BindActivity first; otherwise the pay screen opens.
                if(TextUtils.isEmpty(DaoHelper.getInstance().getLoginBean().Mobile) || "暂未绑定手机号".equals(DaoHelper.getInstance().getLoginBean().Mobile)) {
                    startActivity(new Intent(GameCenterActivity.this, BindActivity.class));
                } else {
                    startActivity(new Intent(GameCenterActivity.this, PayCenterActivity2.class));
                }
                break;

                default:
                    break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so gift statuses and User_Point are refreshed after
        // a game; the progress bar shown here is dismissed in onGameGiftList.
        mPresenter.getBlance();
        showProgressBar("");
        mPresenter.getGift();
    }

    @Override
    protected GameCenterPresenter createPresenter() {
        return new GameCenterPresenter();
    }

    @Override
    public void onGetLoginBean(LoginBean loginBean, ShopInfoBean shopInfoBean, AttributionBean attributionBean, TaobaoBean taobaoBean, QQBean qqBean, WeXinBean weXinBean, String discount, boolean isSuccess, String msg) {
        if (isSuccess) {
            DaoHelper.getInstance().setLoginBean(loginBean);
            DaoHelper.getInstance().setTaobaoBean(taobaoBean);
            DaoHelper.getInstance().setQQBean(qqBean);
            DaoHelper.getInstance().setWeXinBean(weXinBean);

            attributionBean.setPhone(loginBean.Mobile);
            DaoHelper.getInstance().setAttributionBean(attributionBean);
        }
    }

    @Override
    public void onGameGiftList(boolean flag, String msg, List<GameFinishInfo> list, int point) {

        dimissProgressBar();

        User_Point = point;

        if(flag) {
            gameFinishInfos.clear();
            gameFinishInfos.addAll(list);

            for(int i = 0 ; i < list.size() ; i ++) {
                if(list.get(i).Checkpoint.equals("3")) {
                    // Checkpoints 3, 4 and 5 map to img_success1, img_success3 and img_success2,
                    // the same pairing the click handlers use.
                    ComApp.displayImgAdapteAll(GameCenterActivity.this, list.get(i).Default_Pic, R.drawable.game_gift_3, img_success1);
                }
                if(list.get(i).Checkpoint.equals("4")) {
                    ComApp.displayImgAdapteAll(GameCenterActivity.this, list.get(i).Default_Pic, R.drawable.game_gift_4, img_success3);
                }
                if(list.get(i).Checkpoint.equals("5")) {
                    ComApp.displayImgAdapteAll(GameCenterActivity.this, list.get(i).Default_Pic, R.drawable.game_gift_5, img_success2);
                }
            }
        } else {
            if(msg.equals("无记录")) {

                gameFinishInfos.clear();
                gameFinishInfos.addAll(list);

                for(int i = 0 ; i < list.size() ; i ++) {
                    if(list.get(i).Checkpoint.equals("3")) {
                        ComApp.displayImgAdapteAll(GameCenterActivity.this, list.get(i).Default_Pic, R.drawable.game_gift_3, img_success1);
                    }
                    if(list.get(i).Checkpoint.equals("4")) {
                        ComApp.displayImgAdapteAll(GameCenterActivity.this, list.get(i).Default_Pic, R.drawable.game_gift_4, img_success3);
                    }
                    if(list.get(i).Checkpoint.equals("5")) {
                        ComApp.displayImgAdapteAll(GameCenterActivity.this, list.get(i).Default_Pic, R.drawable.game_gift_5, img_success2);
                    }
                }
            }

            else
                showToast(msg);
        }
    }

    @Override
    public void onGameStart(boolean flag, String msg, List<GameFinishInfo> list) {

        dimissProgressBar();

        if(flag) {
            startActivity(new Intent(GameCenterActivity.this, GameActivity.class).putExtra("isTest", false).putExtra("User_Point", User_Point));
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onGameFinish(boolean flag, String msg, GameFinishInfo gameFinishInfo) {

    }
}
