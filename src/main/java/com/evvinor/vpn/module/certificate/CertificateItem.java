package com.evvinor.vpn.module.certificate;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one CA certificate: its PEM text.
 */
public class CertificateItem {

	@SerializedName("value")
	private String value;

	public void setValue(String value){
		this.value = value;
	}

	public String getValue(){
		return value;
	}
}
