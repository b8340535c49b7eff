/*
 * Provides shared helpers and state as companion members: a network check, a remote-config fetch
 * that copies non-empty values into static fields on StrongSwanApplication, and one full-screen
 * progress dialog. Config values are copied by setRemoteConfigData only after remoteFetchData's
 * fetchAndActivate task completes successfully. showProgress and hideProgress share
 * progressDialog, and showProgress calls hideProgress first, so at most one dialog is referenced
 * at a time. countryPosition and serverPosition are shared index fields with no logic in this
 * class.
 */
package com.evvinor.vpn.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.util.Log
import android.view.ViewGroup
import android.view.WindowManager
import com.google.android.gms.tasks.Task
import com.evvinor.vpn.R
import org.strongswan.android.logic.StrongSwanApplication

class Util {
    companion object{
        var countryPosition = 0
        var serverPosition = 0
        var progressDialog : Dialog? = null
        /**
         * Returns false when activity is null or there is no active network, and true while the
         * active network is connected or still connecting.
         */
        fun isOnline(activity: Activity?): Boolean {
            var isConnected = false
            if (activity != null) {
                val connectivityManager =
                    activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = connectivityManager.activeNetworkInfo
                if (activeNetwork != null) isConnected = activeNetwork.isConnectedOrConnecting
            }
            return isConnected
        }
        fun remoteFetchData(activity: Activity?) {
            if (StrongSwanApplication.mFirebaseRemoteConfig != null) {
                val task: Task<Boolean> = StrongSwanApplication.mFirebaseRemoteConfig.fetchAndActivate()
                // Registering with the activity ties the listener to that activity's lifecycle;
                // activity!! throws NullPointerException here if a null activity is passed while
                // the config object exists.
                task.addOnCompleteListener(activity!!) { task2 ->
                    Log.d("TAG", "Config params updated:success> " + task2.isSuccessful)
                    // An unsuccessful fetch leaves every copied field at its previous value.
                    if (task2.isSuccessful) {
                        Log.d("TAG", "Config params updated: " + task2.result)
                        setRemoteConfigData()
                    }
                }
            }
        }

        /**
         * Each key is copied only when its string is non-empty, so an empty remote value keeps the
         * earlier field value. The two version keys go through toInt, so "12" becomes 12, while
         * non-numeric text throws NumberFormatException.
         */
        fun setRemoteConfigData() {
            if (StrongSwanApplication.mFirebaseRemoteConfig.getString("certificate_version").length > 0) {
                StrongSwanApplication.remoteCertificateVersionKey = StrongSwanApplication.mFirebaseRemoteConfig
                    .getString("certificate_version").toInt()
            }
            if (StrongSwanApplication.mFirebaseRemoteConfig.getString("server_list_version").length > 0) {
                StrongSwanApplication.remoteServerVersionKey = StrongSwanApplication.mFirebaseRemoteConfig
                    .getString("server_list_version").toInt()

                Log.d("Main", "remoteServerVersionKey-=-==-=->>>2>" +
                        StrongSwanApplication.mFirebaseRemoteConfig
                            .getString("server_list_version"))
            }

            Log.d("Main", "remote_banner-=-==-=->>>2>" +
                    StrongSwanApplication.mFirebaseRemoteConfig
                        .getString("admob_banner_key"))
            if (StrongSwanApplication.mFirebaseRemoteConfig.getString("admob_banner_key")
                    .length > 0) {
                StrongSwanApplication.remoteBannerKey = StrongSwanApplication.mFirebaseRemoteConfig
                    .getString("admob_banner_key")
            }

            Log.d("Main", "REMOTE_INTERSTITIAL_KEY-=-==-=->>>2>" +
                    StrongSwanApplication.mFirebaseRemoteConfig.getString(
                        "admob_interstitial_key"))
            if (StrongSwanApplication.mFirebaseRemoteConfig.getString(
                    "admob_interstitial_key").length > 0) {
                StrongSwanApplication.remoteInterstitialKey =
                    StrongSwanApplication.mFirebaseRemoteConfig.getString(
                        "admob_interstitial_key")
            }
            Log.d("Main", "REMOTE_IRON_SOURCE_KEY-=-==-=->>>2>" +
                    StrongSwanApplication.mFirebaseRemoteConfig.getString(
                        "iron_source_key"))
            if (StrongSwanApplication.mFirebaseRemoteConfig.getString(
                    "iron_source_key").length > 0) {
                StrongSwanApplication.remoteIronSourceKey =
                    StrongSwanApplication.mFirebaseRemoteConfig.getString(
                        "iron_source_key")
            }
        }

        /**
         * Shows the cancellable, full-screen progress dialog built from R.layout.dialog_progress.
         */
        fun showProgress(activity:Activity?) {
                // A dialog still showing is dismissed before it is replaced.
                hideProgress()
                // activity!! throws NullPointerException for a null activity, after hideProgress
                // has already cleared any earlier dialog.
                progressDialog = Dialog(activity!!)
                progressDialog?.setContentView(R.layout.dialog_progress)
                progressDialog!!.window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                progressDialog!!.setCancelable(true)
                val d = ColorDrawable(Color.BLACK)
                // An alpha of 150 out of 255 gives a black backdrop that is roughly 59 percent
                // opaque, so the screen behind stays dimly visible.
                d.alpha = 150
                progressDialog!!.window?.setBackgroundDrawable(d)
                progressDialog!!.window?.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
                progressDialog!!.show()
        }

        /**
         * Can be called when no dialog exists; it then does nothing.
         */
        fun hideProgress() {
            try {
                if (progressDialog!=null) {
                    if (progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                    }
                    // The reference is cleared even when the dialog was already hidden, so the
                    // next showProgress starts fresh. If dismiss throws, this line is skipped and
                    // the reference is kept.
                    progressDialog = null
                }
            } catch (e: IllegalArgumentException) {
                // IllegalArgumentException is printed; any other exception is caught and ignored,
                // so hideProgress never throws to its caller.
                e.printStackTrace()
            } catch (e: Exception) {
                //handle other exceptions
                e.message
            }
        }
    }
}
