package com.evvinor.vpn

import android.net.Uri
import android.util.Log
import org.strongswan.android.logic.StrongSwanApplication
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.URL

class CertificateListThread(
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
                // readLine drops line endings and none are added back, so "a\nb" is stored as
                // "ab".
                stringBuilder.append(line)
            }
            bufferedReader.close()
        } catch (e: IOException) {
        }
        // On IOException, the text read so far is still saved together with the new version key.
        // That text may be empty.
        val response = stringBuilder.toString()
        Log.d("TAG", "doInBackground: --=-=>>>-->$response")

        MainActivity.sm!!.setCertificateList(response)
        MainActivity.sm!!.setCertificateVersion(StrongSwanApplication.remoteCertificateVersionKey)

        activity.onCreateMainActivity(activity.savedInstanceState)
    }
}
