/*
 * Shows a list of city-name strings, with each string placed in the tvCity text of the
 * meituan_item_select_city row layout.
 */
package com.torrevo.org.cityselct.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrevo.org.R;

/**
 * 搜索
 */
public class CitySearchAdapter extends BaseQuickAdapter<String,BaseViewHolder>{

    private Context ctx;


    public CitySearchAdapter(Context ctx) {
        super(R.layout.meituan_item_select_city,null);
        this.ctx=ctx;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The item string goes straight into the row's text; no formatting is applied.
        helper.setText(R.id.tvCity,item);
    }
}
