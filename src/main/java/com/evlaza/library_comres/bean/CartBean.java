/*
 * Holds one cart line whose quantity and tick state are the only fields that change after
 * construction. The static toGoods folds a list of lines into a single goods object for checkout.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A line of the phone-shop cart, kept in SharedPreferences.
 */
public class CartBean implements Serializable {

    private String ProdSpareId;
    private String Title;
    private String Pic;
    /** Colour. */
    private String Category;
    /** Memory size. */
    private String Category2;
    private String Price;
    private String Dsr;
    private int Num;
    private boolean Check;

    public CartBean(String prodSpareId, String title, String pic, String category, String category2, String price,
                    String dsr, int num, boolean check) {
        ProdSpareId = prodSpareId;
        Title = title;
        Pic = pic;
        Category = category;
        Category2 = category2;
        Price = price;
        Dsr = dsr;
        Num = num;
        Check = check;
    }

    public String getProdSpareId() {
        return ProdSpareId;
    }

    public String getTitle() {
        return Title;
    }

    public String getPic() {
        return Pic;
    }

    public String getCategory() {
        return Category;
    }

    public String getCategory2() {
        return Category2;
    }

    public String getPrice() {
        return Price;
    }

    public String getDsr() {
        return Dsr;
    }

    public int getNum() {
        return Num;
    }

    public void setNum(int num) {
        Num = num;
    }

    public boolean isCheck() {
        return Check;
    }

    public void setCheck(boolean check) {
        Check = check;
    }

    /**
     * The goods OrderActivity confirms for these cart lines: ID holds the ProdSpareId of every
     * unit, comma-joined (as the server reads a phone-shop order), M_Discount the total price.
     */
    public static GoodsBean toGoods(List<CartBean> lines) {
        GoodsBean goods = new GoodsBean();
        StringBuilder ids = new StringBuilder();
        StringBuilder titles = new StringBuilder();
        double total = 0;
        for (CartBean line : lines) {
            // Adds one id per unit: a line with Num 2 and ProdSpareId "7" adds "7,7". Num 0 or
            // less adds nothing for that line.
            for (int i = 0; i < line.Num; i++) {
                ids.append(ids.length() > 0 ? "," : "").append(line.ProdSpareId);
            }
            // Titles are listed once per line, not once per unit, and are joined by the full-width
            // list comma.
            titles.append(titles.length() > 0 ? "、" : "").append(line.Title);
            // Double.valueOf throws on a null or non-numeric Price, so every line needs a
            // parseable price.
            total += line.Num * Double.valueOf(line.Price);
        }
        goods.ID = ids.toString();
        goods.Title = titles.toString();
        // An empty list gives empty ID and Title strings, a null Pic and a total of 0.0.
        goods.Pic = lines.isEmpty() ? null : lines.get(0).Pic;
        // Rounds to cents. For 3 units at "9.9" the sum is 29.700000000000003; ×100 rounds to
        // 2970, and /100.0 gives "29.7".
        goods.M_Discount = String.valueOf(Math.round(total * 100) / 100.0d);
        return goods;
    }
}
