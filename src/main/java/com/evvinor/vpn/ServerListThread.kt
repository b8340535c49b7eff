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
            val url = uri.toString()
            val bufferedReader = BufferedReader(
                InputStreamReader(
                    URL(url).openStream()
                )
            )
            var line: String?
            while ((bufferedReader.readLine().also {
                    line = it
                }) != null) {
                // Lines are joined with no separator, because readLine strips line endings.
                stringBuilder.append(line)
            }
            bufferedReader.close()
        } catch (e: IOException) {
        }
        // On IOException the partial or empty text is still stored, and the version key is still
        // updated.
        val response = stringBuilder.toString()
        Log.d("TAG", "doInBackground: --=-=>>>-->$response")

        MainActivity.sm!!.setServerList(response)
        MainActivity.sm!!.setServerVersion(StrongSwanApplication.remoteServerVersionKey)

        // This runs on this worker thread, not the UI thread.
        activity.setListData()
    }
}
