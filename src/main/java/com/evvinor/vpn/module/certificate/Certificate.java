package com.evvinor.vpn.module.certificate;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of ca-cert.json: the CA certificates, each as PEM text.
 */
public class Certificate {

	@SerializedName("certificate")
	private List<CertificateItem> certificate;

	public void setCertificate(List<CertificateItem> certificate){
		this.certificate = certificate;
	}

	public List<CertificateItem> getCertificate(){
		return certificate;
	}
}
