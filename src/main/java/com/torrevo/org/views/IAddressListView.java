/*
 * MVP view callbacks through which a presenter reports an address list, a deletion outcome and an
 * updated address, each with flag and message.
 */
package com.torrevo.org.views;

import com.evlaza.library_comres.bean.AddressBean;
import com.shy.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface IAddressListView extends IAndBaseMVPView {
    void onGetAddressListBean(List<AddressBean> list, boolean isSuccess, String msg);

    void onDelAddressBean(boolean isSuccess, String msg);

    void onUpdateAddressBean(AddressBean addressBean, boolean isSuccess, String msg);
}
