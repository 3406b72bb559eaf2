/*
 * Shows the result screen after an account binding: a toolbar whose title depends on the binding
 * type, plus the linked account's avatar and nickname. All three values are read from the
 * launching intent. Views are bound by ButterKnife right after setContentView, which must come
 * first so the lookups can find them.
 */
package com.torrevo.org.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.ComApp;
import com.torrevo.org.R;
import com.shy.andbase.widget.CircleImageView;

public class BindFinishActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;
    @BindView(R.id.iv_person_avatar)
    CircleImageView ivPersonAvatar;
    @BindView(R.id.iv_person_nick)
    TextView ivPersonNick;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_finish);
        ButterKnife.bind(this);
        toolroot.getBackground().setAlpha(255);
        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setOnClickListener(this);
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));
      // Types 1, 2 and 3 each pick one of three fixed titles; a missing extra gives -1, and any
      // unmatched value leaves the title as the layout set it.
      int type = getIntent().getIntExtra("type", -1);
      switch (type){
        case 1:
          tvTitle.setText("淘宝授权");
          break;
        case 2:
          tvTitle.setText("微信授权");
          break;
        case 3:
          tvTitle.setText("QQ授权");
          break;
      }
       ComApp.displayImg(this,getIntent().getStringExtra("url"),R.drawable.bg_default_iv,ivPersonAvatar);
      ivPersonNick.setText(getIntent().getStringExtra("nick"));
    }

    @Override
    public void onClick(View v) {
      // Only the back icon registers this activity as its listener, so only that id is handled,
      // and it closes the screen.
      switch (v.getId()){
        case R.id.comres_toolbar_back_icon:
          finish();
          break;
      }
    }
}
