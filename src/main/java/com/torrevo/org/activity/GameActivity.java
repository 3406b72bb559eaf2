/*
 * Runs a leveled ball game screen. onCreate builds a list of GameBean levels from the JSON in
 * ComApp.Game_config, picks the starting position from the User_Point extra, and hands that
 * level's speed and ball counts to BallRoteView.init. Each tap calls onShout, whose CallBack
 * reports a win or a loss with a level number. In test mode a win popup moves straight to the next
 * entry. Otherwise the outcome goes to GameCenterPresenter, and the fields index and isSuccessGame
 * hold the pending level and outcome until onGameFinish or onGameStart answers and re-inits the
 * view.
 */
package com.torrevo.org.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.AttributionBean;
import com.evlaza.library_comres.bean.GameBean;
import com.evlaza.library_comres.bean.GameFinishInfo;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.QQBean;
import com.evlaza.library_comres.bean.ShopInfoBean;
import com.evlaza.library_comres.bean.TaobaoBean;
import com.evlaza.library_comres.bean.WeXinBean;
import com.torrevo.org.R;
import com.torrevo.org.presenters.GameCenterPresenter;
import com.torrevo.org.utils.MyDialog;
import com.torrevo.org.utils.PermissionPopUpWindow;
import com.torrevo.org.views.BallRoteView;
import com.torrevo.org.views.IGameCenterView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GameActivity extends BaseActivity<IGameCenterView, GameCenterPresenter> implements IGameCenterView, View.OnClickListener {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.ballRoteView)
    BallRoteView ballRoteView;
    @BindView(R.id.game_progress)
    ImageView game_progress;
    /**
     * Level configs in parse order; position n holds the config whose level field is n + 1.
     */
    ArrayList<GameBean> datas = new ArrayList();
    /**
     * Set to true just before FinishGame and to false just before startGame, so onGameFinish shows
     * the win popup only when the pending reply is for a win.
     */
    boolean isSuccessGame = false;
    /**
     * A 1-based level waiting on a presenter reply. onGameStart and onGameFinish read datas at
     * index - 1 and pass index itself to changeProgress.
     */
    int index = 1;
    /**
     * A 0-based starting position in datas; it stays 0 unless the User_Point extra is above 0.
     */
    int User_Point = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivty_game);
        ButterKnife.bind(this);
        ivBack.setImageResource(R.drawable.comres_selector_ic_back);
        ivBack.setOnClickListener(this);
        // isTest selects the Experience section of the config instead of Normal. The same extra is
        // read again inside the callbacks to choose the popup behavior.
        boolean isTest = getIntent().getBooleanExtra("isTest", false);
        if (!isTest) {
            try {
                JSONObject json = new JSONObject(ComApp.Game_config);
                JSONObject game = (JSONObject) json.get("Normal");
                // Normal must have keys "1" to "5", each an object with string values Reserve,
                // Available and Speed that parse as numbers.
                for (int i = 1; i < 6; i++) {
                    JSONObject levelConfig = (JSONObject) game.get(i + "");
                    String Reserve = levelConfig.getString("Reserve");
                    String Available = levelConfig.getString("Available");
                    String Speed = levelConfig.getString("Speed");
                    GameBean gameBean = new GameBean();
                    gameBean.level = i;
                    gameBean.ballNum = Integer.parseInt(Reserve);
                    gameBean.waitNum = Integer.parseInt(Available);
                    // Example: Speed "2" gives 360 / 2000 = 0.18, times 16 = 2.88. Smaller Speed
                    // values give a larger result.
                    gameBean.speed = (360f / (Float.parseFloat(Speed) * 1000f)) * 16;
                    datas.add(gameBean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                JSONObject json = new JSONObject(ComApp.Game_config);
                JSONObject game = (JSONObject) json.get("Experience");
                // Experience is read only for keys "1" and "2", so test mode holds at most two
                // levels.
                for (int i = 1; i < 3; i++) {
                    JSONObject levelConfig = (JSONObject) game.get(i + "");
                    String Reserve = levelConfig.getString("Reserve");
                    String Available = levelConfig.getString("Available");
                    String Speed = levelConfig.getString("Speed");
                    GameBean gameBean = new GameBean();
                    gameBean.level = i;
                    gameBean.ballNum = Integer.parseInt(Reserve);
                    gameBean.waitNum = Integer.parseInt(Available);
                    gameBean.speed = (360f / (Float.parseFloat(Speed) * 1000f)) * 16;
                    datas.add(gameBean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The default of -1 and an explicit 0 both leave User_Point at 0, so only positive values
        // move the start.
        if (getIntent().getIntExtra("User_Point", -1) > 0) {
            User_Point = getIntent().getIntExtra("User_Point", -1);
        }
        // With no parsed level there is nothing to pass to init, so the screen closes before datas
        // is indexed.
        if (datas.isEmpty()) {
            finish();
            return;
        }
        // Example: User_Point 2 shows progress image 3 and starts the view from datas.get(2),
        // passing 2 as the position.
        changeProgress(User_Point + 1);
        ballRoteView.init(this, datas.get(User_Point).speed
                , datas.get(User_Point).ballNum
                , datas.get(User_Point).waitNum
                , User_Point);
        ballRoteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ballRoteView.onShout(new BallRoteView.CallBack() {
                    @Override
                    public void onSuccess(int level) {
                        // Test mode bypasses the presenter. A true answer from the win popup shows
                        // progress image level + 1 and inits datas.get(level) with level as the
                        // position. A false answer closes the screen.
                        if (getIntent().getBooleanExtra("isTest", false)) {
                            ballRoteView.setVisibility(View.INVISIBLE);
                            PermissionPopUpWindow.showPopGameSuccessSure(GameActivity.this, level
                                    , "", getIntent().getBooleanExtra("isTest", false), new PermissionPopUpWindow.IPop() {
                                        @Override
                                        public void submit(Object object) {
                                            if ((boolean) object) {
                                                changeProgress(level + 1);//进度条
                                                ballRoteView.setVisibility(View.VISIBLE);
                                                ballRoteView.init(GameActivity.this, datas.get(level).speed
                                                        , datas.get(level).ballNum
                                                        , datas.get(level).waitNum
                                                        , level);
                                            } else {
                                                finish();
                                            }
                                        }

                                        @Override
                                        public void cancel() {

                                        }
                                    });
                        } else {
                            // In normal mode, index becomes level + 1 so that onGameFinish later
                            // reads datas.get(level). The view stays hidden until that reply
                            // arrives.
                            isSuccessGame = true;//游戏成功
                            index = level + 1;
                            showProgressBar("");
                            mPresenter.FinishGame(level);
                            ballRoteView.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onFalse(int level) {
                        // On a loss, the popup's cancel closes the screen. A true submit asks the
                        // presenter to start level + 1, and onGameStart then re-inits from
                        // datas.get(level). A false submit leaves the view hidden.
                        ballRoteView.setVisibility(View.INVISIBLE);
                        PermissionPopUpWindow.showPopGameSuccessFalse(GameActivity.this, level
                                , getIntent().getBooleanExtra("isTest", false), new PermissionPopUpWindow.IPop() {
                                    @Override
                                    public void cancel() {
                                        finish();
                                    }

                                    @Override
                                    public void submit(Object object) {
                                        if ((boolean) object) {
                                            isSuccessGame = false;//游戏失败
                                            index = level + 1;
                                            showProgressBar("");
                                            mPresenter.startGame(level + 1);
                                        }
                                    }
                                });
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        MyDialog myDialog = new MyDialog(GameActivity.this);
        myDialog.showCommonDialog("是否要退出游戏？", "是，退出游戏，回到游戏首页，否，继续停留在游戏页面", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar back icon is handled, with the same exit dialog as the back key.
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                MyDialog myDialog = new MyDialog(GameActivity.this);
                myDialog.showCommonDialog("是否要退出游戏？", "是，退出游戏，回到游戏首页，否，继续停留在游戏页面", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Maps a 1-based level to a progress image. The values 1 to 4 each get their own drawable, and
     * any other value, including 5, 0 or anything above 5, shows game_progress5.
     */
    public void changeProgress(int index) {
        if (index == 1) {
            game_progress.setImageDrawable(getResources().getDrawable(R.drawable.game_progress1));
        } else if (index == 2) {
            game_progress.setImageDrawable(getResources().getDrawable(R.drawable.game_progress2));
        } else if (index == 3) {
            game_progress.setImageDrawable(getResources().getDrawable(R.drawable.game_progress3));
        } else if (index == 4) {
            game_progress.setImageDrawable(getResources().getDrawable(R.drawable.game_progress4));
        } else {
            game_progress.setImageDrawable(getResources().getDrawable(R.drawable.game_progress5));
        }
    }

    @Override
    protected GameCenterPresenter createPresenter() {
        return new GameCenterPresenter();
    }

    @Override
    public void onGetLoginBean(LoginBean loginBean, ShopInfoBean shopInfoBean, AttributionBean attributionBean, TaobaoBean taobaoBean, QQBean qqBean, WeXinBean weXinBean, String discount, boolean isSuccess, String msg) {

    }

    @Override
    public void onGameStart(boolean success, String errorMsg, List<GameFinishInfo> finishInfoList) {
        // The spinner shown before startGame is closed whether the call succeeded or not.
        dimissProgressBar();
        if (success) {
            // On success, the loss popup is closed and the view restarts from datas.get(index -
            // 1). On failure, only the error is shown and the view stays hidden.
            PermissionPopUpWindow.dismiss2();
            ballRoteView.setVisibility(View.VISIBLE);
            changeProgress(index);
            ballRoteView.init(this, datas.get(index - 1).speed
                    , datas.get(index - 1).ballNum
                    , datas.get(index - 1).waitNum
                    , index - 1);
        } else {
            showToast(errorMsg);
        }
    }

    @Override
    public void onGameFinish(boolean success, String errorMsg, GameFinishInfo finishInfo) {
        dimissProgressBar();
        // On a failed call the error is shown and the game view is shown again.
        if (!success) {
            showToast(errorMsg);
            ballRoteView.setVisibility(View.VISIBLE);
        } else if (isSuccessGame) {
            PermissionPopUpWindow.showPopGameSuccessSure(GameActivity.this, index - 1
                    , finishInfo == null ? "" : finishInfo.Finish_Pic
                    , getIntent().getBooleanExtra("isTest", false), new PermissionPopUpWindow.IPop() {
                        @Override
                        public void submit(Object object) {
                            // Continuing re-inits from datas.get(index - 1), the same position the
                            // win was reported for, and shows progress image index.
                            if ((boolean) object) {
                                changeProgress(index);
                                ballRoteView.setVisibility(View.VISIBLE);
                                ballRoteView.init(GameActivity.this, datas.get(index - 1).speed
                                        , datas.get(index - 1).ballNum
                                        , datas.get(index - 1).waitNum
                                        , index - 1);
                            } else {
                                finish();
                            }
                        }

                        @Override
                        public void cancel() {

                        }
                    });
        }
    }

    @Override
    public void onGameGiftList(boolean success, String errorMsg, List<GameFinishInfo> giftList, int index) {

    }
}
