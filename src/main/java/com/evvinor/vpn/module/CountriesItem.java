/*
 * Holds one record parsed from JSON. Gson fills each field from the key named in its
 * @SerializedName annotation, and the getters and setters only read and write those fields.
 */
package com.evvinor.vpn.module;

import com.google.gson.annotations.SerializedName;

public class CountriesItem {

	@SerializedName("flag")
	private String flag;

	@SerializedName("ps")
	private String ps;

	/**
	 * isFree and isConnected are kept as strings, not booleans, so callers compare text. A key
	 * absent from the JSON leaves its field null.
	 */
	@SerializedName("isFree")
	private String isFree;

	@SerializedName("ip")
	private String ip;

	@SerializedName("name")
	private String name;

	@SerializedName("isConnected")
	private String isConnected;

	@SerializedName("un")
	private String un;

	public void setFlag(String flag){
		this.flag = flag;
	}

	public String getFlag(){
		return flag;
	}

	public void setPs(String ps){
		this.ps = ps;
	}

	public String getPs(){
		return ps;
	}

	public void setIsFree(String isFree){
		this.isFree = isFree;
	}

	public String getIsFree(){
		return isFree;
	}

	public void setIp(String ip){
		this.ip = ip;
	}

	public String getIp(){
		return ip;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setIsConnected(String isConnected){
		this.isConnected = isConnected;
	}

	public String getIsConnected(){
		return isConnected;
	}

	public void setUn(String un){
		this.un = un;
	}

	public String getUn(){
		return un;
	}
}
