/*
 * Holds only the MyMemberBean list; its status is fixed, getCode returning 0 and getMessage an
 * empty string.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;
import java.util.List;

public class MyMemmberAllBeanInfo implements IResponseResult ,Serializable{
	
	public List<MyMemberBean> Info;
	
	
	@Override
	public int getCode() {
		return 0;
	}
	
	@Override
	public String getMessage() {
		return "";
	}
}
