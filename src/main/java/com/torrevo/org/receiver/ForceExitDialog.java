/*
 * Shows an offline notice whose body text comes from the "des" intent extra, and the back key
 * cannot dismiss it. Tapping the relogin button marks the next login as a first login through
 * DaoHelper and then closes this screen.
 */
package com.torrevo.org.receiver;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.R;
import com.torrevo.org.activity.BaseActivity;

public class ForceExitDialog extends BaseActivity {


    TextView mTitle;
    TextView mContent;
    Button reloginBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_offline);

        mTitle = (TextView) findViewById(R.id.dialog_offline_title);
        mContent = (TextView) findViewById(R.id.dialog_offline_content);
        reloginBtn = (Button) findViewById(R.id.dialog_offline_relogin);
        String des=getIntent().getStringExtra("des");
        mContent.setText(des);
        reloginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DaoHelper.getInstance().setIsFirstLogin(true);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        return;
    }

}
