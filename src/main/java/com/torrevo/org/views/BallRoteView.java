/*
 * Runs and draws a shooting game: balls orbit a ring centered at one third of the view height,
 * waiting balls stack up the left edge, and one loaded ball sits near the bottom center. init must
 * run before anything draws. After that, onDraw lazily starts a looping animator that redraws
 * every frame, and each frame moves every orbiting ball on by speed degrees. onShout lifts the
 * loaded ball to the orbit, checks for a hit or the last shot, moves the ball into the orbit list
 * and slides the next one into the gun.
 */
package com.torrevo.org.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.evlaza.library_comres.bean.BallsBean;
import com.torrevo.org.R;

import java.util.ArrayList;

public class BallRoteView extends View {

    Context context;
    Canvas canvas;
    ValueAnimator valueAnimatorShout;
    ValueAnimator valueAnimatorTranslateX;
    ValueAnimator valueAnimator;
    ValueAnimator valueAnimatorCenter;
    Bitmap BigBall; //中心环
    Bitmap SmallBall; //发射的小球
    /**
     * Vertical offset of the loaded ball. The bob animator sets it from 0 to 20, and a shot sets
     * it from 0 down to the negative rise distance, which also marks the ball as arrived.
     */
    public int UpHeight =0;
    /**
     * Balls in orbit, each drawn at its angle around the ring center, where angle 0 points
     * straight down.
     */
    ArrayList<BallsBean> balls;
    /**
     * Balls still to fire: index 0 is the loaded ball and the rest stack upward from the bottom
     * left.
     */
    ArrayList<BallsBean> waitBalls;
    boolean isPlay = true; //判断游戏是否结束

    int waitNum=0; //待发射
    int ballNum=0; //已经发射
    /**
     * Degrees added to each orbiting ball per drawn frame, not per unit of time.
     */
    float speed=0;
    int level=0;


    int viewHeight=0;
    int viewWidth=0;


    float rotateAngle = -90; //当前要旋转的角度
    float translateY = 0; //要平移的高度
    float translateX = 0; //要平移X坐标


    public BallRoteView(Context context) {
        super(context);
    }

    public BallRoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BallRoteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BallRoteView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }



    /**
     * Builds new lists, so calling this again starts a fresh round; it also restarts the bob
     * animator if a shot cancelled it.
     */
    public void init(Context context,float speed,int ballNum,int waitNum,int level){
        this.context = context;
        setKeepScreenOn(true);
        setBackgroundColor(getResources().getColor(R.color.comres_translute));

        BigBall = BitmapFactory.decodeResource(context.getResources(), R.drawable.big_cycle).copy(Bitmap.Config.ARGB_8888, false);
        SmallBall = BitmapFactory.decodeResource(context.getResources(), R.drawable.jian).copy(Bitmap.Config.ARGB_8888, false);

        balls = new ArrayList<>();
        waitBalls = new ArrayList<>();


        this.speed= speed;
        this.ballNum=ballNum;
        this.waitNum=waitNum;
        this.level=level;


    if (valueAnimatorCenter!=null){
        valueAnimatorCenter.start();
    }

        isPlay = true;
        //已经发射的
        for (int i=0;i<ballNum;i++){
            BallsBean ballsBean = new BallsBean();
            // Integer division spreads the balls evenly only when ballNum divides 360: 5 gives 0,
            // 72, 144, 216, 288, while 7 gives steps of 51 and leaves a 54 degree gap before 0. A
            // ballNum of 0 skips the loop, so no division happens.
            ballsBean.angle = 360/ballNum*i;
            ballsBean.index = i;
            balls.add(ballsBean);
        }

        //还未发射的
        for (int i=0;i<waitNum;i++){
            BallsBean ballsBean = new BallsBean();
            ballsBean.angle = 0;
            ballsBean.index = i;
            waitBalls.add(ballsBean);
        }
        invalidate();
    }

    //绘制辅助环
    public void drawBigBall() {
        canvas.save();
        // The ring's center, horizontally centered at one third of the height, is the same point
        // drawBall rotates around.
        canvas.drawBitmap(BigBall,  this.viewWidth / 2-BigBall.getWidth()/2, this.viewHeight / 3- BigBall.getHeight()/2, new Paint());
    }

    /**
     * 绘制井里的球
     */
    private void drawBall() {
        canvas.save();
        canvas.translate(this.viewWidth / 2, this.viewHeight / 3);
        for (int i = 0; i < balls.size(); i++) {
            canvas.save();
            canvas.rotate(balls.get(i).angle);
            // The angle advances after the rotate, so this frame draws the old angle; wrapping
            // keeps it in 0 to 360 for the hit test in onShout.
            balls.get(i).angle = balls.get(i).angle + speed;
            if (balls.get(i).angle >= 360) {
                balls.get(i).angle = balls.get(i).angle - 360;
            }

            // Drawn bigH/2-20 below the origin in the rotated frame, so angle 0 puts a ball
            // straight under the center, the slot a shot lands in.
            canvas.drawBitmap(SmallBall, 0, BigBall.getHeight() / 2-20, new Paint());
            canvas.restore();
        }

        canvas.restore();
    }

    //绘制待发射的全部的球
    private void drawWait() {
        canvas.save();

        for (int i = 0; i < waitBalls.size(); i++) {
            if (i==0){
                //第一个待发射的球
                canvas.save();
                // Hidden once UpHeight reaches the full shot distance, so it vanishes at the orbit
                // as the same ball joins balls; it stays hidden until the bob animator resets
                // UpHeight.
                if (UpHeight == -Math.abs(5 * viewHeight / 12 - BigBall.getHeight() / 2+20)){
                    canvas.scale(0,0);
                }else {
                    canvas.scale(1,1);
                }
                // Base y is 3h/4 and the shot distance is 5h/12 - bigH/2 + 20. For example, h 1200
                // and bigH 400 give 320, lifting the ball from 900 to 580, which is h/3 + bigH/2 -
                // 20, where drawBall places orbit balls.
                canvas.translate(this.viewWidth / 2,viewHeight-this.viewHeight / 4+UpHeight);
                canvas.drawBitmap(SmallBall, 0, 0, new Paint());
                canvas.restore();

                canvas.save();

                // This second ball is the one sliding from the queue into the gun, placed by the
                // values doAnimateEnterGun sets.
                canvas.translate(translateX,translateY);

                canvas.rotate(rotateAngle);

                // Hidden before the first slide (translateX 0) and at the slide's end value, where
                // the loaded ball takes over.
                if (translateX==this.viewWidth/2+50||translateX==0){
                    canvas.scale(0,0);
                }else {
                    canvas.scale(1,1);
                }
                canvas.drawBitmap(SmallBall, -50, 0, new Paint());
                canvas.restore();
            }else {
                canvas.save();

                // Slot i sits (i+1)*(ballWidth+20) above the bottom, so the stack grows upward and
                // shifts down one slot when index 0 is removed.
                canvas.translate(50,this.viewHeight - (i+1)*(SmallBall.getWidth()+20));

                canvas.rotate(-90);
                canvas.drawBitmap(SmallBall, -50, 0, new Paint());
                canvas.restore();
            }

        }

        canvas.restore();
    }

    //开始中心环
    private void startRote() {
        // Called on every onDraw but builds each animator only once. This one's values are unused:
        // it just invalidates each frame, which keeps onDraw running and the orbit moving.
        if (valueAnimator==null){
            valueAnimator = ValueAnimator.ofInt(0, 1000);
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.setDuration(1000);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    invalidate();
                }
            });
            valueAnimator.start();
        }

        if (valueAnimatorCenter==null){
            // Going 0 to 20 and back every 500 ms makes the waiting loaded ball bob 20 px
            // downward.
            valueAnimatorCenter = ValueAnimator.ofInt(0, 20,0);
            valueAnimatorCenter.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimatorCenter.setInterpolator(new LinearInterpolator());
            valueAnimatorCenter.setDuration(500);
            valueAnimatorCenter.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    //得到每次移动的值
                    UpHeight = (int) animation.getAnimatedValue();
                }
            });
            valueAnimatorCenter.start();
        }


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;
        if (SmallBall == null || BigBall == null) {
            return;
        }
        // Orbiting balls are drawn last, on top of the ring and the queue.
        drawBigBall();
        drawWait();
        drawBall();
        startRote();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (valueAnimator != null) {
            valueAnimator.start();
        }
        if (valueAnimatorCenter != null) {
            valueAnimatorCenter.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        if (valueAnimatorCenter != null) {
            valueAnimatorCenter.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.viewHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        this.viewWidth = View.MeasureSpec.getSize(widthMeasureSpec);

    }

    public interface CallBack {
        void onSuccess(int level);

        void onFalse(int level);
    }


    /**
     * 发射一个球，并判断是否碰撞或过关
     */
    public void onShout(CallBack callBack) {
        // Stops the bob so it cannot overwrite UpHeight while the shot drives it. This needs
        // onDraw to have run once, or this animator is still null.
        valueAnimatorCenter.cancel();
        if (valueAnimatorShout==null){
            // The distance comes from the view height at the first shot and is reused after that.
            valueAnimatorShout = ValueAnimator.ofInt(0, -Math.abs(5 * viewHeight / 12 - BigBall.getHeight() / 2+20));
            valueAnimatorShout.setRepeatCount(0);
            valueAnimatorShout.setInterpolator(new AccelerateInterpolator());
            valueAnimatorShout.setDuration(100);
            valueAnimatorShout.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    //得到每次移动的值
                    UpHeight = (int) animation.getAnimatedValue();
                }
            });
        }
        valueAnimatorShout.start();





        // After game over the shot still animates, but no hit test or ball transfer follows.
        if (!isPlay) {
            return;
        }

        // The 100 ms wait matches the shot's duration, so the checks run when the ball reaches the
        // orbit.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (waitBalls.size() >= 0 && isPlay) {
                    for (int i = 0; i < balls.size(); i++) {
                        // A hit is any orbiting ball within 9 degrees of angle 0, checked before
                        // the new ball joins: 355 or 5 ends the game, 10 does not.
                        if (360-balls.get(i).angle <=9||balls.get(i).angle <= 9){
                            isPlay = false;
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onFalse(level);
                                }
                            }, 100);
                        }

                    }
                }

                // A size of 1 means this shot used the last waiting ball: with waitNum 3 the third
                // shot wins, unless a hit already cleared isPlay.
                if (waitBalls.size() <= 1 && isPlay) {
                   level++;
                    isPlay = false;
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(level);
                        }
                    }, 100);
                }

                if (waitBalls.size() == 0) {
                    return;
                }
                // The fired ball joins the orbit at angle 0 even after a hit, so it shows where it
                // struck.
                waitBalls.get(0).angle = 0;
                balls.add(waitBalls.get(0));
                waitBalls.remove(0);
                doAnimateEnterGun();
            }
        }, 100);
    }

    private void doAnimateEnterGun() {
        if (valueAnimatorTranslateX==null){
            // Slides from x 50 to w/2+50; with the -50 drawing offset, the ball ends at w/2, the
            // gun's x.
            valueAnimatorTranslateX = ValueAnimator.ofFloat(50, this.viewWidth / 2+50);
            valueAnimatorTranslateX.setDuration(50);
            valueAnimatorTranslateX.setInterpolator(new LinearInterpolator());
            valueAnimatorTranslateX.setRepeatCount(0);
            valueAnimatorTranslateX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    //得到每次移动的值
                    translateX = (float)animation.getAnimatedValue();

                    // t = 1 - x/(w/2+50) falls toward 0 as x grows, so the angle eases from near
                    // -90, the queue's rotation, to 0.
                    rotateAngle = (1-translateX/(viewWidth/2+50))*-90;

                    // Moves y from the queue slot just vacated at the top, h -
                    // (size+1)*(ballWidth+20) with size counted after removal, to the gun at 3h/4.
                    // For example, h 1200, width 40 and size 3 go from about 960 to 900.
                    translateY = viewHeight-viewHeight/4+
                            (1-translateX/(viewWidth/2+50))*(viewHeight - (waitBalls.size()+1)*(SmallBall.getWidth()+20)
                                    -(viewHeight-viewHeight/4));

                    // Restarting the bob at the end value resets UpHeight, so the new loaded ball
                    // shows again.
                    if (translateX==viewWidth/2+50){
                        valueAnimatorCenter.start();
                    }

                }
            });
        }
        valueAnimatorTranslateX.start();
    }


}
