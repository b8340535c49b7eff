/*
 * Lists server groups, each row holding its own nested list of countries. Every bind gives the
 * row's RecyclerView a vertical layout and a new CountryListAdapter that knows this row's index.
 * Tapping the server row itself writes only Util.serverPosition and leaves Util.countryPosition
 * unchanged. Either kind of tap sets the result code and finishes the activity.
 */
package com.evvinor.vpn.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evvinor.vpn.R
import com.evvinor.vpn.module.ServersItem
import com.evvinor.vpn.utils.Util

class ServerListAdapter(
    private var serverList: List<ServersItem>,
    private var activity: Activity
) :
    RecyclerView.Adapter<ServerListAdapter.ViewHolder>() {
    /**
     * Same result code as CountryListAdapter, so both selection paths end the activity the same
     * way.
     */
    val LOCATION_RESULT = 111222

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvServerNm: TextView = view.findViewById(R.id.tvServerNm)
        var rvCountryList: RecyclerView = view.findViewById(R.id.rvCountryList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View =
            inflater.inflate(R.layout.item_server_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = serverList[position]
        holder.tvServerNm.text = item.name

        // A new layout manager and adapter are set on every bind, so a recycled holder never keeps
        // the country list of the server it showed before.
        holder.rvCountryList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // Passing position ties each country tap to this server's index.
        val countryListAdapter = CountryListAdapter(item.countries, activity, position)
        holder.rvCountryList.adapter = countryListAdapter

        holder.itemView.setOnClickListener {
            // Only the server index is set here; the country index keeps whatever value an earlier
            // selection left.
            Util.serverPosition = position
            val intent = Intent()
            activity.setResult(LOCATION_RESULT, intent)
            activity.finish()
        }
    }


    override fun getItemCount(): Int {
        return serverList.size
    }

    lateinit var cusOnItemClickListener: CusOnItemClickListener
    fun setCusOnItemClickListener1(onItemClickListener: CusOnItemClickListener) {
        cusOnItemClickListener = onItemClickListener
    }

    interface CusOnItemClickListener {
        fun onItemClick(position: Int)
    }
}
