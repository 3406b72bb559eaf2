/*
 * Runs a splash sequence: an animated GIF shows for 1.6 seconds, then a raw video plays in a
 * SurfaceView while a background thread fills a circular progress bar. One MediaPlayer serves the
 * whole activity. The surface callback, the lifecycle methods and the replay button share it
 * through curIndex, the isPlay and isComplet flags and isPlayPending. When playback completes, a
 * bottom bar offers replay or moving on. Moving on, from that bar or from the full progress
 * circle, opens MainActivity with isFromSplash set and finishes this activity.
 */
package com.torrevo.org.activity;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrevo.org.R;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.utils.DensityUtil;
import com.torrevo.org.utils.DimenUtils;
import com.torrevo.org.views.CircleProgressBar;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class Splash2Activity extends AppCompatActivity {

    @BindView(R.id.login_start_gif)
    GifImageView loginStartGif;
    @BindView(R.id.main_start_img)
    ImageView loginStartImg;
    @BindView(R.id.splash_start_img_bg_view)
    View splashStartImgBgView;
    @BindView(R.id.ll_gif)
    LinearLayout ll_gif;
    @BindView(R.id.tv_replay)
    TextView tv_replay;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.tv_start)
    TextView tv_start;
    @BindView(R.id.ff_video)
    FrameLayout ff_video;
    @BindView(R.id.cdr)
    CircleProgressBar cdr;
    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;

    /**
     * Set once in onCreate. Play reads it on every start, so reset() never loses the source.
     */
    Uri mUri;
    /**
     * isPlay is true while the video should be running, and isComplet after the completion
     * listener fires; onResume chooses between rewinding and resuming from these two.
     */
    boolean isPlay = false;
    boolean isComplet = false;
    /**
     * Playback position in milliseconds, saved by Pause and surfaceDestroyed and passed to Play,
     * so a restart seeks back to it.
     */
    int curIndex = 0;
    private SurfaceHolder surfaceHolder;
    private MediaPlayer mediaPlayer;
    /**
     * Tracks whether the surface currently exists; only the holder callback sets it.
     */
    private boolean isSurfaceCreated = false;
    /**
     * Set by onResume when it wants to play before the surface exists; surfaceCreated then clears
     * it and calls Play.
     */
    private boolean isPlayPending = false;
    /**
     * Written by ProgressRunable on its own thread, one step per 30 ms, and read by the progress
     * circle's click handler.
     */
    private int currentProgress;
    private int totalProgress = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash2);
        AppUtils.initStatuBar(findViewById(R.id.status_bar_view), this);
        ButterKnife.bind(this);
        // Play() and onResume() use this URI. It points at the raw splash video of this package.
        mUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.splash_video);
        // Created here and released only in onDestroy; each Play call resets and re-prepares it.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        tv_replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Replay rewinds the already prepared player and restarts it, restoring the flags
                // so a later onResume resumes instead of rewinding.
                ll_bottom.setVisibility(View.GONE);
                isComplet = false;
                isPlay = true;
                mediaPlayer.seekTo(0);
                mediaPlayer.start();
            }
        });
        tv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing removes the splash from the back stack.
                startActivity(new Intent(Splash2Activity.this, MainActivity.class).putExtra("isFromSplash", true));
                finish();

            }
        });

        cdr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The circle only navigates once ProgressRunable has reached 100, about 3 seconds
                // after the video phase begins.
                if (currentProgress == 100) {
                    startActivity(new Intent(Splash2Activity.this, MainActivity.class).putExtra("isFromSplash", true));
                    finish();
                }
            }
        });
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        try {
            // If loading the GIF throws IOException, the trace is printed and the visibility
            // changes below are skipped.
            GifDrawable gifDrawable = DimenUtils.getGifDrawable(this);
            loginStartGif.setImageDrawable(gifDrawable);
            ll_gif.setVisibility(View.VISIBLE);
            ff_video.setVisibility(View.GONE);
            // Height scales with screen width by 945/1125; a 1080-pixel-wide screen gives 945 ×
            // 1080 / 1125 = 907.2, cast to 907.
            loginStartGif.setMinimumHeight((int) ((float) 945 * ((float) screenWidth / (float) 1125)));
        } catch (IOException e) {
            e.printStackTrace();
        }


        // Width keeps a 1080:1920 ratio against the real screen height; a 2340-pixel height gives
        // 1080 × 2340 / 1920 = 1316.25, rounded up to 1317.
        float videoWidth = (float) 1080 * (DensityUtil.getScreenRealHeight(this) / (float) 1920);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
        layoutParams.width = (int) Math.ceil(videoWidth);
        surfaceView.setLayoutParams(layoutParams);
        // After 1600 ms the GIF is swapped for the video frame. The surface callback is registered
        // first, and Play runs 10 ms later from a second post.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loginStartGif.setVisibility(View.GONE);
                ll_gif.setVisibility(View.GONE);
                isComplet = false;
                isPlay = true;
                ff_video.setVisibility(View.VISIBLE);
                CreateSurface();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Play(curIndex,
                                mUri);
                    }
                }, 10);


                // Started once per onCreate, it fills the circle from 0 to 100 in 30 ms steps,
                // about 3 seconds.
                new Thread(new ProgressRunable()).start();
            }
        }, 1600);


    }

    /**
     * Adds a new callback to the view's holder on each call; onRestart calls it again only when no
     * surface exists.
     */
    private void CreateSurface() {
        surfaceHolder = surfaceView.getHolder();//取得holder
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Stopping here means the player must be fully prepared again. Play's reset()
                // handles that, starting from the saved curIndex.
                isSurfaceCreated = false;
                if (mediaPlayer.isPlaying()) {
                    curIndex = mediaPlayer.getCurrentPosition();
                    mediaPlayer.stop();
                }
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Binds the new surface and runs any Play that onResume deferred while there was
                // no surface.
                isSurfaceCreated = true;
                mediaPlayer.setDisplay(surfaceHolder);
                if (isPlayPending) {
                    isPlayPending = false;
                    Play(curIndex, mUri);
                }
            }
        });
    }

    /**
     * Called from onDestroy; afterwards mediaPlayer is null.
     */
    private void ReleasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Saves the position only while playing, so curIndex otherwise keeps its last saved value.
     */
    private void Pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            curIndex = mediaPlayer.getCurrentPosition();
            mediaPlayer.pause();
        }
    }

    /**
     * 开始播放视频，从指定位置开始
     */
    private void Play(final int currentPosition, Uri uri) {
        try {
            // reset() returns the player to idle, so a new data source can be set whether it was
            // stopped, paused or finished.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(Splash2Activity.this, uri);
            mediaPlayer.setDisplay(surfaceView.getHolder());
            mediaPlayer.setLooping(false);

            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Seeking to currentPosition lets a resume continue where Pause or
                    // surfaceDestroyed left off; 0 starts from the beginning.
                    mediaPlayer.seekTo(currentPosition);
                    mediaPlayer.start();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning false makes MediaPlayer call the completion listener after an
                    // error, which shows the bottom bar.
                    return false;
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Marks the video done, so onResume only rewinds it, and reveals the replay
                    // and continue bar.
                    isComplet = true;
                    isPlay = false;
                    ll_bottom.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {

        }
    }

    class ProgressRunable implements Runnable {   //实现Runnable接口实现动画效果的内部类

        @Override
        public void run() {

            // Stops at totalProgress, 100. currentProgress is never reset, so the loop runs
            // through only once per activity instance.
            while (currentProgress < totalProgress) {

                currentProgress += 1;//每次循环增加1

                cdr.setProgress(currentProgress);//调用自定义View中的setProgress()方法，将增加的进度赋值给当前进度，

                try {

                    Thread.sleep(30);//进度每间隔30ms增加

                } catch (Exception e) {

                    e.printStackTrace();

                }

            }

        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the position before the activity leaves the foreground.
        Pause();
    }

    @Override
    protected void onResume() {
        super.onResume();


        // When the video is finished or not yet playing, including the resume before the 1600 ms
        // delay ends, this only rewinds, and only if a surface exists. Otherwise it plays from
        // curIndex, or defers through isPlayPending until surfaceCreated.
        if (isComplet || !isPlay) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isSurfaceCreated) {
                        mediaPlayer.seekTo(0);
                    }
                }
            }, 10);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isSurfaceCreated) {
                        Play(curIndex,
                                mUri);
                    } else {
                        isPlayPending = true;
                    }
                }
            }, 10);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ReleasePlayer();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // After onStop the surface may have been destroyed; a fresh callback lets surfaceCreated
        // bind the player again.
        if (!isSurfaceCreated) {
            CreateSurface();
        }
    }
}
