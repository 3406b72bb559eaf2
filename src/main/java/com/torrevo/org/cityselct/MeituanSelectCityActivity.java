/*
 * Shows a city list: onCreate binds the layout's views, puts a CitySearchAdapter built from this
 * context into a vertical list, and makes the close button finish the activity.
 */
package com.torrevo.org.cityselct;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrevo.org.R;
import com.torrevo.org.activity.BaseActivity;
import com.torrevo.org.cityselct.adapter.CitySearchAdapter;
import com.shy.andbase.widget.ClearEditText;

/**
 * City search page (nothing opens it): the search box and its close button over the city list.
 */
public class MeituanSelectCityActivity extends BaseActivity {
    @BindView(R.id.tb_edt_city)
    ClearEditText tbEdtCity;
    @BindView(R.id.iv_tb_city_close)
    RelativeLayout ivTbCityClose;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meituan_select_city);
        ButterKnife.bind(this);
        // The layout manager is set before the adapter, because a RecyclerView lays nothing out
        // without one.
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        rvSearch.setAdapter(new CitySearchAdapter(this));
        // Finishing sets no result and returns to whatever screen is below.
        ivTbCityClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
