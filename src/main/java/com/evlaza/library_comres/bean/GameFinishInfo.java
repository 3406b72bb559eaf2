/*
 * Serializable record of one gift or point entry, all text fields: titles, three picture variants,
 * memo, checkpoint and status.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.DisplayItemable;

import java.io.Serializable;

public class GameFinishInfo implements Serializable ,DisplayItemable {
	public String ID ;
	public String PointID ;
	public String Title ;
	public String Pic ;
	public String Finish_Pic ;
	public String Default_Pic ;
	public String Memo ;
	public String Gift ;
	public String Checkpoint ;
	public String Status ;
}
