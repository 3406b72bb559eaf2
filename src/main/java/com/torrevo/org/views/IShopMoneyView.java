/*
 * One callback with no arguments; unlike most interfaces here, it does not extend IAndBaseMVPView.
 */
package com.torrevo.org.views;

public interface IShopMoneyView {

    void showShopMoenyDialog();
}
