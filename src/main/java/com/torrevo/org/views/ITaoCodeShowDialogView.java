/*
 * One callback that takes two Strings; like IShopMoneyView, it does not extend IAndBaseMVPView.
 */
package com.torrevo.org.views;

public interface ITaoCodeShowDialogView {

    void showTaoCodeDialog(String type,String codeStr);
}
