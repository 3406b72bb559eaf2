/*
 * Holds one package-private ArrayList of TaobaoTKLBean items, read and replaced from outside the
 * package only through getTaobao and setTaobao.
 */
package com.evlaza.library_comres.bean;

import java.util.ArrayList;

public class TaobaoTKLInfo {
    ArrayList<TaobaoTKLBean> Taobao;

    public ArrayList<TaobaoTKLBean> getTaobao() {
        return Taobao;
    }

    public void setTaobao(ArrayList<TaobaoTKLBean> Taobao) {
        this.Taobao = Taobao;
    }

}
