/*
 * Binds feedback options into item_feed_back rows. Each FeedBackBean's isCheck flag decides the
 * row's look: checked rows show the check icon and a colorPrimary2 title, and other rows hide the
 * icon and use comres_black.
 */
package com.torrevo.org.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlaza.library_comres.bean.FeedBackBean;
import com.torrevo.org.R;

public class FeedBackAdapter extends BaseQuickAdapter<FeedBackBean, BaseViewHolder> {
    /**
     * Context used only to look up drawables and colours while binding rows.
     */
    private Context ctx ;

    public FeedBackAdapter(Context ctx) {
        super(R.layout.item_feed_back, null);
        this.ctx=ctx;
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedBackBean item) {
        helper.setText(R.id.item_tv_title,item.getTitle());
        // Both branches set the icon's visibility, its drawable and the title colour, because a
        // recycled row may still carry the other state.
        if (item.isCheck()){
            helper.setVisible(R.id.item_iv_state,true);
            helper.setImageDrawable(R.id.item_iv_state,ctx.getResources().getDrawable(R.drawable.ic_feed_back_check));
            helper.setTextColor(R.id.item_tv_title,ctx.getResources().getColor(R.color.colorPrimary2));
        }else{
            helper.setVisible(R.id.item_iv_state,false);
            helper.setImageDrawable(R.id.item_iv_state,ctx.getResources().getDrawable(R.drawable.ic_feed_back_check));
            helper.setTextColor(R.id.item_tv_title,ctx.getResources().getColor(R.color.comres_black));
        }
    }
}
