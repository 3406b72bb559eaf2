/*
 * Shows map POI search results as rows of title and snippet for BaseQuickAdapter, starting with no
 * data.
 */
package com.torrevo.org.adapter;

import android.content.Context;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrevo.org.R;

public class SearchAddressAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

    private Context ctx;

    public SearchAddressAdapter(Context ctx) {
        super(R.layout.item_search_poi,null);
        this.ctx = ctx;
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        helper.setText(R.id.item_poi_title,item.getTitle());
        helper.setText(R.id.item_poi_desc,item.getSnippet());
    }
}
