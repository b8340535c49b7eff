package com.evvinor.vpn.module;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of one server group: its name and its countries.
 */
public class ServersItem {

	@SerializedName("name")
	private String name;

	@SerializedName("countries")
	private List<CountriesItem> countries;

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setCountries(List<CountriesItem> countries){
		this.countries = countries;
	}

	public List<CountriesItem> getCountries(){
		return countries;
	}
}
