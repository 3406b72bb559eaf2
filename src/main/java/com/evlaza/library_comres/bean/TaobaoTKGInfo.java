/*
 * Nested payload with its own Code and Message and five typed lists; unlike TaobaoGoodsInfo, Tkg
 * here is a MiaoShaBean list, and the interface methods return the stored Code and Message.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;
import java.util.List;

public class TaobaoTKGInfo implements IResponseResult,Serializable{
	public int Code;
	public String Message;
	public List<MiaoShaBean> SecondKillList;//秒杀
	public List<MiaoShaBean> Tkg;//专题
	public List<GoodsBean> CommList;
	public List<GoodsBean> Video;
	public List<SearchBean> Tss;//标题

	@Override
	public int getCode() {
		return this.Code;
	}

	@Override
	public String getMessage() {
		return this.Message;
	}
}
