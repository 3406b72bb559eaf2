package com.evlaza.library_comres.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A proxy-mall category with its goods.
 */
public class FxhShopCategoryAllBean implements Serializable {

    public FxhCategoryBean ca;
    public List<FxhShopGoodsBean> ins;
}
