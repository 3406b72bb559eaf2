/*
 * Serializable record of account and token strings with one linked pair of accessors.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

public class TaobaoBean implements Serializable {

	public String UserID;
	public String nick;
	public String AvatarUrl;
	public String TopAuthCode;
	public String TopAccessToken;
	public String OpenSid;
	public String ID;
	public String ava;

	public String OpenId;

	/**
	 * getAva reads only ava, so assigning AvatarUrl directly leaves what getAva returns unchanged.
	 */
	public String getAva() {
		return ava;
	}

	// Setting the displayed avatar also updates AvatarUrl
	public void setAva(String ava) {
		this.ava = ava;
		this.AvatarUrl = ava;
	}
}
