/*
 * Screen listing the servers in a vertical list, under a title bar whose back button closes it. In
 * onCreate it takes MainActivity's shared serverList and hands it, together with this activity, to
 * the adapter.
 */
package com.evvinor.vpn

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.evvinor.vpn.adapter.ServerListAdapter
import com.evvinor.vpn.databinding.ActivityServerListBinding

class ServerListActivity : AppCompatActivity(R.layout.activity_server_list) {

    private lateinit var bind: ActivityServerListBinding
    private lateinit var serverListAdapter: ServerListAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = ActivityServerListBinding.inflate(layoutInflater)
        // Replaces the layout passed to the constructor with the binding's root, so every view is
        // reached through bind.
        setContentView(bind.root)

        initData()
    }

    private fun initData() {
        bind.included.tvTitle.text = resources.getText(R.string.server_list)

        bind.included.ivBack.setOnClickListener { finish() }

        bind.rvServerList.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        serverListAdapter = ServerListAdapter(MainActivity.serverList, this)
        bind.rvServerList.adapter = serverListAdapter


    }
}
