package com.evlaza.library_comres.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class IndexCategoryBean implements Serializable{
	/**
	 * Selection state, false by default, and not one of the fields listed below.
	 */
	private boolean checked;
	public IndexCategoryBean(){}
	/**
	 * id	String	参数id
p_id	String	会员码
index	int	1:默认首页2:额外首页
type	String	类型0:通用1:推荐 3:一分钱红包
parent_id	String	默认0 二级父ID
ali_name	String	阿里分类用以搜索商品功能
Name	String	分类名称
pic	String	分类图片
icon	String	分类图标
banner	String	首页大图
grade	int	权重，值越大排序越靠前
tuijian	int	1:推荐
z_pic	String	增值白化图片,保留属性暂时无效
htb_pic	String	换淘宝APP图标
index_hpic	String	新首页头图
index_bpic	String	新首页底图
Time	String	创建时间
tjpic 	String	推荐图片
tj_htb	String	1:需要在主页更新图片

	 * */
	public String ID;
	public String Name;
	public String Pic;
	public String Icon;
	public String Banner;
	public String Grade;
	public String Index;
	public String Htb_Pic;
	public String IndexHpic;
	public String IndexBpic;
	public String Memo;
	public String Type;
	public String AliName;
	public String _2_1_H_Pic;
	public String _2_1_W_Pic;
	public String _3_1_W_Pic;
	public String ZPic;
	public String Tj;//是否是推荐
	public String TjPic;//推荐图片
	public String Tj_htb;//htb栏目中的更新图片
	
	/**
	 * Children are the same type, so categories can nest, and each child keeps its own checked
	 * flag.
	 */
	public ArrayList<IndexCategoryBean>Second_Category;//二级分类
	/**
	 * Defaults to 0 unless set.
	 */
	public int ViewType; 
	
	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
	
	
}
