/*
 * Shows the countries of one server group as rows, each with a flag image loaded from the app
 * assets, the country name and a premium badge. The adapter gets the index of its parent server
 * row when built, since it is created inside ServerListAdapter's row binding. Tapping a row stores
 * that server index and the row's own index in the shared Util fields, then returns the result
 * code to the host activity and closes it. The caller reads Util after the activity finishes to
 * find the chosen server and country.
 */
package com.evvinor.vpn.adapter

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.evvinor.vpn.R
import com.evvinor.vpn.module.CountriesItem
import com.evvinor.vpn.utils.Util

class CountryListAdapter(
    private var countryList: List<CountriesItem>,
    private var activity: Activity, private var serverPosition: Int
) :
    RecyclerView.Adapter<CountryListAdapter.ViewHolder>() {
    /**
     * Result code given to setResult when a row is tapped; ServerListAdapter uses the same value,
     * so the caller sees one code whichever row was picked.
     */
    val LOCATION_RESULT = 111222

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ivFlag: ImageView = view.findViewById(R.id.ivFlag)
        var tvServerNm: TextView = view.findViewById(R.id.tvServerNm)
        var ivPrimeConnection: ImageView = view.findViewById(R.id.ivPrimeConnection)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View =
            inflater.inflate(R.layout.item_country_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = countryList[position]

        var uriImage = "file:///android_asset/flag/" + item.flag
        Log.d("TAG", "uriImage: -=-=-=>>>>>$uriImage")

        Glide.with(activity).load(uriImage).diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(holder.ivFlag)
        holder.tvServerNm.text = item.name

        // Free servers hide the premium badge
        if (item.isFree.equals("Y")) {
            // Any isFree value other than exactly "Y" counts as premium and shows the badge.
            holder.ivPrimeConnection.visibility = View.GONE
            holder.tvServerNm.text = item.name
        } else {
            // Setting VISIBLE again is needed because holders are recycled; a holder last bound to
            // a free row would otherwise keep the badge hidden.
            holder.ivPrimeConnection.visibility = View.VISIBLE
        }

        // The position is captured at bind time, so the tap reports the index this row had when it
        // was bound.
        holder.itemView.setOnClickListener {
            Util.serverPosition = serverPosition
            Util.countryPosition = position
            val intent = Intent()
            activity.setResult(LOCATION_RESULT, intent)
            activity.finish()
        }
    }


    override fun getItemCount(): Int {
        return countryList.size
    }

    lateinit var cusOnItemClickListener: CusOnItemClickListener
    fun setCusOnItemClickListener1(onItemClickListener: CusOnItemClickListener) {
        cusOnItemClickListener = onItemClickListener
    }

    interface CusOnItemClickListener {
        fun onItemClick(position: Int)
    }
}
