/*
 * Serializable holder of a single text field, pcDescContent.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

public class H5DetailBean implements Serializable{
	public String pcDescContent;
	
}
