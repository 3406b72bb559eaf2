/*
 * Plays a video inside a web view. skip stores the page URL and setPic the cover image path;
 * onActivityCreated then loads the page and shows the cover with a start button. Play and pause
 * run the loaded page's JavaScript start() and pause(), either from the start button or from
 * startVideo and stopVideo. onDestroy tears the web view down, after which those two methods do
 * nothing.
 */
package com.torrevo.org.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.base.BaseFragment;
import com.torrevo.org.R;
import com.torrevo.org.web.TinyWebView;
import com.shy.andbase.mvpbase.AndBasePresenter;

public class VideoFragment extends BaseFragment {

    @BindView(R.id.progress_webview)
    TinyWebView progressWebview;
    @BindView(R.id.img_bg)
    ImageView img_bg;
    @BindView(R.id.img_start)
    ImageView img_start;

    private String webViewUrl;

    String pic;

    /**
     * Only the URL is kept. It is loaded in onActivityCreated, so this must be called before then.
     */
    public void skip(Context context, String url, String title) {
        webViewUrl = url;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_web, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads the URL stored by skip, then shows a cover image built from "http:" plus pic, so
        // pic should start with "//". If setPic was never called, the text becomes "http:null".
        progressWebview.loadUrl(webViewUrl);
        //设置图片
        ComApp.displayImg(getContext(),"http:"+pic,R.drawable.bg_default_iv,img_bg);

        img_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hiding the cover and button reveals the web view before the page's start()
                // function runs.
                img_start.setVisibility(View.GONE);
                img_bg.setVisibility(View.GONE);

                progressWebview.loadUrl("javascript:start()");
            }
        });
    }

    @Override
    public void onDestroy() {
        if (progressWebview != null) {
            progressWebview.removeAllViews();
            progressWebview.destroy();
            // Clearing the field makes stopVideo and startVideo skip their calls once the view is
            // destroyed.
            progressWebview = null;
        }
        super.onDestroy();
    }

    public void stopVideo(){
        if (progressWebview!=null) {
            progressWebview.loadUrl("javascript:pause()");
        }

    }

    public void setPic(String pic) {
        this.pic=pic;
    }
    public void startVideo(){

        if(progressWebview!=null&img_start!=null & img_bg !=null){
            img_start.setVisibility(View.GONE);
            img_bg.setVisibility(View.GONE);
            progressWebview.loadUrl("javascript:start()");
        }

    }

    @Override
    protected AndBasePresenter createPresenter() {
        return null;
    }
}
