/*
 * Live place search. Every edit of the search box builds a new PoiSearch query from the trimmed
 * text and the city text in tvSearchPsPosition, and starts it asynchronously with this activity as
 * listener. onPoiSearched fills the list only with a successful answer whose query still equals
 * the current box text, so replies for older keystrokes are dropped. Tapping a place ends the
 * activity with RESULT_OK, and the reset button empties the box, which itself triggers a new
 * search.
 */
package com.torrevo.org.cityselct;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrevo.org.R;
import com.torrevo.org.activity.BaseActivity;
import com.torrevo.org.adapter.SearchAddressAdapter;

/**
 * Address search for the mall application: each typed keyword runs an AMap POI search (in the
 * city shown, or everywhere when none is) and lists the places; picking one returns its title as
 * the "PoiItem_title" extra.
 */
public class MeituanSearchLocationAvtivity extends BaseActivity implements View.OnClickListener, PoiSearch.OnPoiSearchListener {
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;
    @BindView(R.id.tv_search_ps_position)
    TextView tvSearchPsPosition;
    @BindView(R.id.edt_search_ps_search)
    EditText edtSearchPsSearch;
    @BindView(R.id.tvCurrent)
    TextView tvCurrent;
    @BindView(R.id.tv_reset_ps)
    TextView tvResetPs;
    @BindView(R.id.rv_position_ps)
    RecyclerView rvPositionPs;

    // AMap's result code for a search that succeeded
    private static final int SEARCH_OK = 1000;
    /**
     * Created once in onCreate and reused; each matching search replaces its whole data set.
     */
    private SearchAddressAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meituan_search_location);
        ButterKnife.bind(this);
        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setOnClickListener(this);
        tvTitle.setText("选择地址");
        tvResetPs.setOnClickListener(this);
        adapter = new SearchAddressAdapter(this);
        rvPositionPs.setLayoutManager(new LinearLayoutManager(this));
        rvPositionPs.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Returns only the place's title, not the place object.
                setResult(RESULT_OK, new Intent().putExtra("PoiItem_title", adapter.getItem(position).getTitle()));
                finish();
            }
        });
        edtSearchPsSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The empty second argument leaves the POI type unset; the third is the city, read
                // fresh on each edit.
                PoiSearch search = new PoiSearch(MeituanSearchLocationAvtivity.this,
                        new PoiSearch.Query(s.toString().trim(), "", tvSearchPsPosition.getText().toString()));
                search.setOnPoiSearchListener(MeituanSearchLocationAvtivity.this);
                // Runs asynchronously, so replies can come back in any order; onPoiSearched checks
                // each reply's query for this reason.
                search.searchPOIAsyn();
            }
        });
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // rCode is checked first, so result is not read after a failed search. For example, after
        // typing "a" and then "ab", a late reply for "a" no longer matches the box and is ignored.
        if (rCode == SEARCH_OK
                && edtSearchPsSearch.getText().toString().trim().equals(result.getQuery().getQueryString())) {
            adapter.setNewData(result.getPois());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.tv_reset_ps:
                // Clearing the text fires afterTextChanged, which starts a search with an empty
                // keyword.
                edtSearchPsSearch.setText("");
                break;
        }
    }
}
