/*
 * Shows one remote image in a full-width, 350dp-tall ImageView and closes the host activity when
 * the image is tapped. The address comes from setImage before the view is built, or from saved
 * state after recreation. onSaveInstanceState stores it under the key "img".
 */
package com.torrevo.org.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.base.BaseFragment;
import com.torrevo.org.R;
import com.torrevo.org.utils.DensityUtil;
import com.shy.andbase.mvpbase.AndBasePresenter;

public class ImageFragment extends BaseFragment {
    ImageView imageView;
    String img;
    float x = 0,y = 0,Rawx = 0,Rawy = 0;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built in code with no layout. Minimum and maximum width are both the screen
        // width in pixels, and both heights are 350dp converted by DensityUtil, which fixes the
        // view's size.
        imageView = new ImageView(getContext());
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        imageView.setMinimumWidth(width);
        imageView.setMinimumHeight(DensityUtil.dip2px(350));
        imageView.setMaxWidth(width);
        imageView.setMaxHeight(DensityUtil.dip2px(350));
        // This placeholder shows until ComApp.displayImg loads the image, and displayImg also
        // receives it as its default.
        imageView.setImageResource(R.drawable.bg_default_iv);
        return imageView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A value set through setImage takes priority, and saved state is read only when no value
        // was set.
        if (img == null && savedInstanceState != null) {
            img = savedInstanceState.getString("img");
        }
        if(img.contains("http")) {
            ComApp.displayImg(getActivity(), img, R.drawable.bg_default_iv, imageView);
        }else{
            ComApp.displayImg(getActivity(), "http://"+img, R.drawable.bg_default_iv, imageView);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }
    public void setImage(String image){
        img = image;
    }
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("img", img);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * This screen creates no presenter.
     */
    @Override
    protected AndBasePresenter createPresenter() {
        return null;
    }
}
