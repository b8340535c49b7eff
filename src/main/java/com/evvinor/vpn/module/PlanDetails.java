/*
 * Gson model of one subscription plan: the month count, price and description, each held as a
 * String under the JSON key of the same name and read or replaced through plain accessors.
 */
package com.evvinor.vpn.module;

import com.google.gson.annotations.SerializedName;

/**
 * One subscription plan as listed on the purchase screens.
 */
public class PlanDetails {

	@SerializedName("months")
	private String months;

	@SerializedName("price")
	private String price;

	@SerializedName("description")
	private String description;

	public void setMonths(String months){
		this.months = months;
	}

	public String getMonths(){
		return months;
	}

	public void setPrice(String price){
		this.price = price;
	}

	public String getPrice(){
		return price;
	}

	public void setDescription(String description){
		this.description = description;
	}

	public String getDescription(){
		return description;
	}
}
