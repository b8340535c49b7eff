package com.evvinor.vpn

import android.net.Uri
import android.util.Log
import org.strongswan.android.logic.StrongSwanApplication
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.URL

class ServerListThread(
    private val uri: Uri,
    private val activity: MainActivity
) : Thread() {
    override fun run() {
        super.run()


        val stringBuilder = StringBuilder()

        try {
            BufferedReader(
                InputStreamReader(
                    URL(uri.toString()).openStream()
                )
            ).use { bufferedReader ->
                var line: String?
                while ((bufferedReader.readLine().also {
                        line = it
                    }) != null) {
                    // Lines are joined with no separator, because readLine strips line endings.
                    stringBuilder.append(line)
                }
            }
            // Only a list read to its end is stored, with the new version key; after an
            // IOException the stored list and version stay as they were.
            MainActivity.sm!!.setServerList(stringBuilder.toString())
            MainActivity.sm!!.setServerVersion(StrongSwanApplication.remoteServerVersionKey)
        } catch (e: IOException) {
        }
        Log.d("TAG", "doInBackground: --=-=>>>-->$stringBuilder")

        // This runs on this worker thread, not the UI thread.
        activity.setListData()
    }
}
