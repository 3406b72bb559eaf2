/*
 * Serializable wrapper around one id string, set only in the constructor.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

public class IdBean implements Serializable{
	private String id ;

	public IdBean(String id) {
		super();
		this.id = id;
	}
	
}
