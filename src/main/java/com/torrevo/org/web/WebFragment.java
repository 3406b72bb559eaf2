/*
 * Shows a web page inside a fragment. onCreateView inflates web_activity, binds its views with
 * ButterKnife, puts the "webview_title" argument in the title and loads the "webview_url" argument
 * into the TinyWebView. The back arrow steps back through the web view's history, and
 * onDestroyView destroys the web view along with the fragment's view.
 */
package com.torrevo.org.web;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrevo.org.R;

/**
 * Fragment twin of WebViewActivity (nothing shows it): the page of the "webview_url" argument
 * under the "webview_title" argument.
 */
public class WebFragment extends Fragment {
    @BindView(R.id.img_backs)
    ImageView img_backs;
    @BindView(R.id.tv_title)
    TextView webviewTitle;
    @BindView(R.id.img_right)
    ImageView img_right;
    @BindView(R.id.img_right_line)
    View img_right_line;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.title_recharge)
    RelativeLayout titleRecharge;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.progress_webview)
    TinyWebView progressWebview;
    @BindView(R.id.ll_web_root)
    LinearLayout llWebRoot;
    @BindView(R.id.status_bar_view)
    View status_bar_view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.web_activity, container, false);
        ButterKnife.bind(this, view);
        // getArguments() must be set before the view is created, or this call throws.
        webviewTitle.setText(getArguments().getString("webview_title"));
        img_backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the first page of the history the tap does nothing and never closes the
                // fragment.
                if (progressWebview.canGoBack()) {
                    progressWebview.goBack();
                }
            }
        });
        progressWebview.loadUrl(getArguments().getString("webview_url"));
        return view;
    }

    @Override
    public void onDestroyView() {
        // Each onCreateView inflates a new web view, so the old one is destroyed here together
        // with its view tree.
        progressWebview.destroy();
        super.onDestroyView();
    }
}
