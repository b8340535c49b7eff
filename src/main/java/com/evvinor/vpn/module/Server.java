/*
 * Holds the list of server groups that Gson fills from the "servers" key; the accessors hand the
 * same list in and out.
 */
package com.evvinor.vpn.module;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of server_list.json: the server groups.
 */
public class Server {

	@SerializedName("servers")
	private List<ServersItem> servers;

	public void setServers(List<ServersItem> servers){
		this.servers = servers;
	}

	public List<ServersItem> getServers(){
		return servers;
	}
}
