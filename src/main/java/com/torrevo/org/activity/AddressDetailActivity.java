/*
 * Edits one shipping address: either a new one (isAdd extra) or an existing AddressBean passed as
 * the addressbean extra. In edit mode the stored address is split into the region shown in
 * tvAddressAddress and the free-text detail, and the default toggle starts from the bean's
 * isActivity flag. The region is picked with CityPicker. Saving validates the form in checked,
 * rebuilds the address as region plus '-' plus detail and sends it to AddressPresenter. The
 * presenter's callbacks close the screen on success or show its message on failure.
 */
package com.torrevo.org.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.bean.AddressBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.R;
import com.torrevo.org.presenters.AddressPresenter;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.views.IAddressView;
import com.lljjcoder.citypickerview.widget.CityPicker;

public class AddressDetailActivity extends BaseActivity<IAddressView, AddressPresenter> implements View.OnClickListener, IAddressView {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.edt_address_name)
    EditText edtAddressName;
    @BindView(R.id.edt_address_tel)
    EditText edtAddressTel;
    @BindView(R.id.tv_address_address)
    TextView tvAddressAddress;
    @BindView(R.id.address_root)
    LinearLayout addressRoot;
    @BindView(R.id.edt_address_detail)
    EditText edtAddressDetail;
    @BindView(R.id.setting_default_root)
    LinearLayout settingDefaultRoot;
    @BindView(R.id.tv_address_save)
    TextView tvAddressSave;
    /**
     * Default flag sent with an update; set from the bean on load and flipped by the default row.
     */
    private boolean isDefault;
    @BindView(R.id.iv_address_detail_default)
    ImageView ivAddressDetailDefault;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;
    private boolean isAdd;
    /**
     * Set only in edit mode; it stays null when isAdd is true.
     */
    private AddressBean addressBean;
    private String addressId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_detail);
        ButterKnife.bind(this);
        toolroot.getBackground().setAlpha(255);
        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setOnClickListener(this);
        tvTitle.setText("增添收货地址");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));
        tvAddressSave.setOnClickListener(this);
        addressRoot.setOnClickListener(this);
        settingDefaultRoot.setOnClickListener(this);
        AppUtils.initStatuBar(statusBarView, this);

        // A missing isAdd extra means edit mode, which then needs the addressbean extra.
        isAdd = getIntent().getBooleanExtra("isAdd", false);

        if (isAdd) {
            settingDefaultRoot.setVisibility(View.GONE);
        } else {
            tvTitle.setText("修改收货地址");
            addressBean = (AddressBean) getIntent().getSerializableExtra("addressbean");
            addressId = addressBean.getID();
            edtAddressName.setText(addressBean.getUserName());
            edtAddressTel.setText(addressBean.getTel());
            String address = addressBean.getAddress();
            // Only '-' separates parts here, and with a split limit of 4 the fourth part keeps any
            // further dashes. For example, "P-C-D-Unit52" puts "P-C-D" in the region field and
            // "Unit52" in the detail field. Three parts or fewer all go to the region field and
            // leave the detail field unset.
            if (address.split("-").length > 3) {
                String[] parts = address.split("-", 4);
                tvAddressAddress.setText(parts[0] + "-" + parts[1] + "-" + parts[2]);
                edtAddressDetail.setText(parts[3]);
            } else {
                tvAddressAddress.setText(address);
            }
            // 如果默认地址为当前地址,则isDefault为true
            if (addressBean.isActivity()) {
                isDefault = true;
                ivAddressDetailDefault.setImageResource(R.drawable.ic_cart_selct_press);
            } else {
                isDefault = false;
                ivAddressDetailDefault.setImageResource(R.drawable.ic_cart_selct_normal);
            }
            // 如果只有一个地址并且是修改地址则隐藏默认地址更改布局,无法取消默认地址,
            if (getIntent().getBooleanExtra("isDefault", false)) {
                settingDefaultRoot.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.address_root:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard using the window token of whichever view has focus, before
                // the picker opens.
                imm.hideSoftInputFromWindow(AddressDetailActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                selectAddress();
                break;
            case R.id.setting_default_root:
                // 如果是非默认地址则可以变更为默认地址
                if (addressBean.isActivity()) {
                    isDefault = true;
                    ivAddressDetailDefault.setImageResource(R.drawable.ic_cart_selct_press);
                } else {
                    // 取消默认地址,设为非默认地址
                    if (isDefault) {
                        isDefault = false;
                        ivAddressDetailDefault.setImageResource(R.drawable.ic_cart_selct_normal);
                    } else {
                        // 设置为默认地址
                        isDefault = true;
                        ivAddressDetailDefault.setImageResource(R.drawable.ic_cart_selct_press);
                    }
                }
                break;
            case R.id.tv_address_save:
                if (!checked())
                    return;
                // Both branches build the address the same way, with dashes removed from the
                // detail so it cannot add separators. For example, region "P-C-D" and detail
                // "Unit5-2" give "P-C-D-Unit52". An update sends DaoHelper's current default id
                // only when isDefault is true, and an empty string otherwise.
                if (isAdd) {
                    showProgressBar("添加中...");
                    mPresenter.addAddress(tvAddressAddress.getText().toString() + "-" + edtAddressDetail.getText().toString().replace("-", ""),
                            edtAddressTel.getText().toString(), edtAddressName.getText().toString());
                } else {
                    showProgressBar("更新中...");
                    mPresenter.updateAddress(addressId,
                            isDefault, isDefault ? DaoHelper.getInstance().getAddressDefaultId() : "",
                            tvAddressAddress.getText().toString() + "-" + edtAddressDetail.getText().toString().replace("-", ""),
                            edtAddressTel.getText().toString(), edtAddressName.getText().toString());
                }
                break;
        }
    }

    /**
     * 检查填写问题
     */
    private boolean checked() {
        // Checks run in order and stop at the first failure with a toast. For the phone, only the
        // length is checked and it must be exactly 11 characters. The region must not be empty or
        // still read 请选择.
        if (TextUtils.isEmpty(edtAddressName.getText().toString())) {
            showToast("请输入收货人");
            return false;
        }
        if (TextUtils.isEmpty(edtAddressTel.getText().toString())) {
            showToast("请输入联系电话");
            return false;
        }
        if (edtAddressTel.getText().toString().length() != 11) {
            showToast("号码格式不正确");
            return false;
        }
        if (TextUtils.isEmpty(tvAddressAddress.getText().toString()) || tvAddressAddress.getText().toString().equals("请选择")) {
            showToast("请选择所在地");
            return false;
        }
        if (TextUtils.isEmpty(edtAddressDetail.getText().toString())) {
            showToast("请输入详细地址");
            return false;
        }
        return true;
    }

    /**
     * 选择地址
     */
    private void selectAddress() {
        // The picker opens at a preset province, city and district, shows 7 rows per wheel and
        // cycles only the province wheel.
        CityPicker cityPicker = new CityPicker.Builder(this)
                .textSize(14)
                .title("地址选择")
                .titleBackgroundColor("#FFFFFF")
                .confirTextColor("#696969")
                .cancelTextColor("#696969")
                .province("福建省")
                .city("厦门市")
                .district("湖里区")
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .onlyShowProvinceAndCity(false)
                .build();
        cityPicker.show();
        //监听确定选择按钮
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                //省份
                String province = citySelected[0];
                //城市
                String city = citySelected[1];
                //区县
                String district = citySelected[2];
                String code = citySelected[3];

                tvAddressAddress.setText(province.trim() + "-" + city.trim() + "-" + district.trim());
            }
        });

    }

    @Override
    protected AddressPresenter createPresenter() {
        return new AddressPresenter();
    }

    /**
     * Closes on success, so AddressActivity reloads in its onResume if it is beneath; on failure
     * the screen stays open with the message shown.
     */
    @Override
    public void onGetAddressBean(boolean success, String msg) {
        dimissProgressBar();
        if (success) {
            finish();
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onUpdateAddressBean(AddressBean addressBean, boolean success, String msg) {
        dimissProgressBar();
        if (success) {
            if (isDefault)
                DaoHelper.getInstance().setDefaultAddressBean(addressBean);
            // Closes 500 ms after success. A returned default bean was already stored as
            // DaoHelper's default.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500L);
        } else {
            showToast(msg);
        }
    }
}
