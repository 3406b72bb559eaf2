/*
 * Holds a Key and Iv string pair with plain accessors; getCode always reports 0 and getMessage
 * null, since neither status is stored.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;

public class FirstInstallKeyBean implements IResponseResult, Serializable {
	String Key;
	String Iv;
	
	
	public String getKey() {
		return Key;
	}
	public void setKey(String key) {
		Key = key;
	}
	public String getIv() {
		return Iv;
	}
	public void setIv(String iv) {
		Iv = iv;
	}
	@Override
	public int getCode() {
		return 0;
	}
	@Override
	public String getMessage() {
		return null;
	}
	
	
	
}
