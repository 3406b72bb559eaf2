/*
 * Serializable wrapper whose data field nests one H5DetailBean.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

public class H5Bean implements Serializable{
	public H5DetailBean data;
	
	
}
