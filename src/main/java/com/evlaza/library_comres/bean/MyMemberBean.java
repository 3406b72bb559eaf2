/*
 * One member record: id, name, mobile, picture, int level and register time, plus its own status
 * Code and Message fields.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.DisplayItemable;

import java.io.Serializable;

public class MyMemberBean implements Serializable,DisplayItemable{
	public int Code;
	public String Message;
	
	public String User_ID;
	public String UserName;
	public String Mobile;
	public String Pic;
	public int Level;
	public String Register_Time;
	
}
