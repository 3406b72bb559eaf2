/*
 * Plain mutable holder of a game's ball count, level and speed.
 */
package com.evlaza.library_comres.bean;

public class GameBean {
	/**
	 * 参加游戏的载体对象
	 * */
	public int ballNum;
	public int waitNum;//等待消失的个数
	public int level;
	public float speed;
}
