/*
 * Shows the user's shipping addresses in a list and lets each row be made the default, edited or
 * deleted, reloading the whole list from AddressListPresenter after every change. onResume asks
 * the presenter for the list, and onGetAddressListBean refills mAdrBeans, redraws the adapter and
 * records the default address in DaoHelper. Default changes and deletes go to the presenter. Edits
 * open AddressDetailActivity with the row's bean, and the add button opens it in add mode. When
 * started with the isOrder extra, tapping a row stores that address in DaoHelper as the selected
 * one and closes the screen.
 */
package com.torrevo.org.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.bean.AddressBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.R;
import com.torrevo.org.adapter.CommonRecyclerViewAdapter;
import com.torrevo.org.adapter.CommonRecyclerViewHolder;
import com.torrevo.org.presenters.AddressListPresenter;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.utils.MyDialog;
import com.torrevo.org.views.IAddressListView;
import com.shy.andbase.widget.recycler.itemdecoration.ListItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends BaseActivity<IAddressListView, AddressListPresenter> implements View.OnClickListener, IAddressListView {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.rc_address)
    RecyclerView rcAddress;
    @BindView(R.id.tv_address_add)
    TextView tvAddressAdd;
    /**
     * Adapter built over mAdrBeans in initRecView; every list reload redraws through
     * notifyDataSetChanged on it.
     */
    CommonRecyclerViewAdapter<AddressBean> adapter2;
    @BindView(R.id.nodata_search_root)
    LinearLayout nodataSearchRoot;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;
    /**
     * Backing rows for adapter2. It is cleared and refilled in place, never reassigned, and the
     * row click handlers read its size and entries.
     */
    List<AddressBean> mAdrBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        AppUtils.initStatuBar(statusBarView, this);
        toolroot.getBackground().setAlpha(255);
        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setOnClickListener(this);
        tvTitle.setText("选择收货地址");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));
        tvAddressAdd.setOnClickListener(this);

        // Runs after ButterKnife.bind because it uses rcAddress; data only arrives from onResume,
        // so the list starts empty.
        initRecView();
    }

    /**
     * 初始化布局及数据
     */
    private void initRecView() {
        rcAddress.setLayoutManager(new LinearLayoutManager(this));
        rcAddress.addItemDecoration(new ListItemDecoration(this, LinearLayoutManager.VERTICAL, getResources().getDrawable(R.drawable.shape_rv_divider)));

        adapter2 = new CommonRecyclerViewAdapter<AddressBean>(this, mAdrBeans) {
            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_address;
            }

            @Override
            public void convert(CommonRecyclerViewHolder holder, final AddressBean addressBean, final int position) {
                holder.setText(R.id.item_tv_address_name, addressBean.getUserName());
                // Spaces are turned into '-' so both separators split the same way. With four or
                // more parts, the first three are joined by '-' and the rest follows after a
                // space. For example, "A B C D" becomes "A-B-C-D" and is shown as "A-B-C D".
                String address = addressBean.getAddress().replaceAll(" ", "-");
                if (address.split("-").length > 3) {
                    String[] parts = address.split("-", 4);
                    holder.setText(R.id.item_tv_address_address,
                            parts[0] + "-" + parts[1] + "-" + parts[2] + " " + parts[3]);
                } else {
                    holder.setText(R.id.item_tv_address_address, address);
                }
                holder.setText(R.id.item_tv_address_tel, addressBean.getTel());
                // isActivity marks the default address: its row gets the pressed icon and orange
                // label, every other row the normal icon and grey label.
                if (addressBean.isActivity()) {
                    holder.setImage(R.id.item_iv_address_default, R.drawable.ic_item_selct_preess);
                    holder.setTextColor(R.id.item_tv_address_default, Color.parseColor("#f18d21"));
                } else {
                    holder.setImage(R.id.item_iv_address_default, R.drawable.ic_item_selct_normal);
                    holder.setTextColor(R.id.item_tv_address_default, Color.parseColor("#898989"));
                }
                LinearLayout itemAddressDefault = holder.getView(R.id.item_address_default);
                itemAddressDefault.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Acts only when there are at least two addresses and this row is not
                        // already default. The update passes this row's id, address, phone and
                        // name unchanged, together with true and the id DaoHelper holds for the
                        // current default; the result arrives in onUpdateAddressBean.
                        if (mAdrBeans.size() > 1) {
                            if (!addressBean.isActivity()) {
                                showProgressBar("更新中...");
                                mPresenter.updateAddress(addressBean.getID(), true, DaoHelper.getInstance().getAddressDefaultId(),
                                        addressBean.getAddress(), addressBean.getTel(), addressBean.getUserName());
                            }
                        } else {
                            showToast("当前只有一个地址,无法设为非默认地址");
                        }
                    }
                });
                // 编辑
                LinearLayout addressEdit = holder.getView(R.id.item_address_edit);
                addressEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With a single address the extra isDefault=true is added, which makes
                        // AddressDetailActivity hide its default toggle. position is the one bound
                        // in convert.
                        if (mAdrBeans.size() > 1) {
                            startActivity(new Intent(AddressActivity.this, AddressDetailActivity.class).putExtra("addressbean", mAdrBeans.get(position)));
                        } else {
                            startActivity(new Intent(AddressActivity.this, AddressDetailActivity.class).putExtra("addressbean", mAdrBeans.get(position)).putExtra("isDefault", true));
                        }

                    }
                });
                // 删除
                LinearLayout addressDel = holder.getView(R.id.item_address_del);
                addressDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion starts only from the dialog's confirm callback; the result
                        // comes back through onDelAddressBean.
                        new MyDialog(AddressActivity.this).showCommonDialog("提示", "确定要删除该地址吗?", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                showProgressBar("删除中...");
                                mPresenter.delAddress(addressBean.getID());
                            }
                        });
                    }
                });
            }

        };
        rcAddress.setAdapter(adapter2);
        adapter2.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Selection happens only when the caller passed isOrder=true; otherwise a row tap
                // does nothing.
                if (getIntent().getBooleanExtra("isOrder", false)) {
                    DaoHelper.getInstance().setSelectAddressBean(mAdrBeans.get(position));
                    finish();
                }
            }
        });
    }

    @Override
    protected AddressListPresenter createPresenter() {
        return new AddressListPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.tv_address_add:
                startActivity(new Intent(this, AddressDetailActivity.class).putExtra("isAdd", true));
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, which also refreshes the list after returning from
        // AddressDetailActivity.
        showProgressBar("加载中...");
        mPresenter.getAddressList();
    }

    @Override
    public void onGetAddressListBean(List<AddressBean> list, boolean success, String msg) {
        dimissProgressBar();
        if (success) {
            nodataSearchRoot.setVisibility(View.GONE);
            rcAddress.setVisibility(View.VISIBLE);
            // mAdrBeans is refilled and redrawn before the default is searched, so the early
            // return below cannot skip the list update.
            if (list != null) {
                mAdrBeans.clear();
                mAdrBeans.addAll(list);
                adapter2.notifyDataSetChanged();
                // Stores the first address marked isActivity as DaoHelper's default id and bean,
                // then returns. If none is marked, the last pass clears the default bean. For
                // example, with three addresses and the second one marked, the loop stores the
                // second and stops at i=1; with three unmarked addresses it reaches i=2 and sets
                // null. The default id is left as it was in that case.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isActivity()) {
                        DaoHelper.getInstance().setAddressDefaultId(list.get(i).getID());
                        DaoHelper.getInstance().setDefaultAddressBean(list.get(i));
                        return;
                    } else if (i + 1 == list.size()) {
                        DaoHelper.getInstance().setDefaultAddressBean(null);
                    }
                }
                // Reached only when no address is marked default; an empty list also clears the
                // default bean and shows the empty view instead of the list.
                if (list.size() <= 0) {
                    DaoHelper.getInstance().setDefaultAddressBean(null);
                    nodataSearchRoot.setVisibility(View.VISIBLE);
                    rcAddress.setVisibility(View.GONE);
                }
            } else {
                DaoHelper.getInstance().setDefaultAddressBean(null);
                nodataSearchRoot.setVisibility(View.VISIBLE);
                rcAddress.setVisibility(View.GONE);
            }
        } else {
            // On failure the empty view is shown, but mAdrBeans and the adapter keep their
            // previous rows.
            nodataSearchRoot.setVisibility(View.VISIBLE);
            rcAddress.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the returned bean as the default, then reloads without a progress bar; the reload
     * recomputes the default from the fresh list.
     */
    @Override
    public void onUpdateAddressBean(AddressBean addressBean, boolean success, String msg) {
        dimissProgressBar();
        if (success) {
            DaoHelper.getInstance().setDefaultAddressBean(addressBean);
            mPresenter.getAddressList();
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onDelAddressBean(boolean success, String msg) {
        // On success the reload drops the deleted row; on failure the presenter's message is shown
        // and the list stays as it is.
        dimissProgressBar();
        if (success) {
            mPresenter.getAddressList();
        } else {
            showToast(msg);
        }
    }
}
