/*
 * MVP view callbacks reporting an address fetch outcome and an updated address, each with success
 * flag and message.
 */
package com.torrevo.org.views;

import com.evlaza.library_comres.bean.AddressBean;
import com.shy.andbase.mvpbase.IAndBaseMVPView;

public interface IAddressView extends IAndBaseMVPView {
    void onGetAddressBean(boolean isSuccess, String msg);

    void onUpdateAddressBean(AddressBean addressBean, boolean isSuccess, String msg);
}
