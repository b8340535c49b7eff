/*
 * Drives the main screen of an IKEv2 VPN client built on the strongSwan Android classes. On
 * creation it checks for Play updates and compares the stored certificate and server-list versions
 * with the values in StrongSwanApplication. When a version is behind, it fetches new JSON through
 * Firebase Storage. It then binds VpnStateService and imports CA certificates on a background
 * task. A connect tap turns the server chosen by Util.serverPosition and Util.countryPosition,
 * copied into SessionManager, into a VpnProfile, which goes through the VpnService permission step
 * before CharonVpnService starts. Service state callbacks drive the status text, button animation
 * and timer. AdMob and IronSource ads and RevenueCat subscriptions run alongside, gated by
 * sm.isInAppPurchase.
 */
package com.evvinor.vpn

import android.animation.Animator
import android.app.Activity
import android.app.Dialog
import android.app.DialogFragment
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.ServiceConnection
import android.net.Uri
import android.net.VpnService
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.android.billingclient.api.Purchase
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.Task
import com.google.firebase.storage.FirebaseStorage
import com.google.gson.Gson
import com.evvinor.vpn.databinding.ActivityMainBinding
import com.evvinor.vpn.module.PlanDetails
import com.evvinor.vpn.module.Server
import com.evvinor.vpn.module.ServersItem
import com.evvinor.vpn.module.certificate.Certificate
import com.evvinor.vpn.utils.IPAsync
import com.evvinor.vpn.utils.SessionManager
import com.evvinor.vpn.utils.Util
import com.evvinor.vpn.utils.UtilJava
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.InterstitialListener
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchaserInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.MakePurchaseListener
import com.revenuecat.purchases.interfaces.ReceiveOfferingsListener

import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.UUID

import org.strongswan.android.data.VpnProfile
import org.strongswan.android.data.VpnProfileDataSource
import org.strongswan.android.data.VpnType
import org.strongswan.android.logic.CharonVpnService
import org.strongswan.android.logic.StrongSwanApplication
import org.strongswan.android.logic.TrustedCertificateManager
import org.strongswan.android.logic.VpnStateService
import org.strongswan.android.logic.VpnStateService.ErrorState
import org.strongswan.android.logic.VpnStateService.State
import org.strongswan.android.security.TrustedCertificateEntry

import render.animations.Attention
import render.animations.Fade
import render.animations.Render

/**
 * Acts as the click listener for the five views wired in initData, and as the VpnStateListener
 * whose stateChanged runs once onStart or handleIntent registers it with the bound service.
 */
class MainActivity : AppCompatActivity(R.layout.activity_main), View.OnClickListener,
    VpnStateService.VpnStateListener {

    /**
     * Kept so that onCreateMainActivity can still restore the saved connection ids when it runs
     * later, from the certificate download failure path, instead of directly in onCreate.
     */
    var savedInstanceState: Bundle? = null

    private lateinit var bind: ActivityMainBinding

    /**
     * Set true in onCreate and 100 ms after each onResume, and false in onPause. disconnectProcess
     * deletes the stored profile only while it is true.
     */
    private var appForeBackGroundFlag = false
    /**
     * Becomes false when the stored certificate version is older than the remote one. onCreate
     * then skips onCreateMainActivity, so the service is not yet bound and dataSource is not yet
     * opened.
     */
    private var certificateVersionFlag = true
    /**
     * Request code handed to the Play update flow in both the immediate and the flexible start
     * methods.
     */
    private val REQ_CODE_VERSION_UPDATE = 530
    /**
     * Counts disconnect taps. The rating sheet is considered when the count is even before the
     * increment, so with isRating set it appears on the first, third and fifth disconnect (counts
     * 0, 2, 4).
     */
    private var ratingCount = 0
    /**
     * Delay in milliseconds for the posts in onStart and onResume, which let the service binding
     * and lifecycle settle first.
     */
    private val SPLASH_TIME_OUT = 100L

    /**
     * Set back to true after a show attempt and after an AdMob load failure. Its value appears in
     * the AdMob load logs.
     */
    private var showInterstitialFlag = true

    private val TAG = "MainActivity"

    /**
     * These fields are shared with the static task and dialogs. activity and sm are assigned in
     * onCreate. trustedCertificateEntry stays null until a certificate import succeeds.
     */
    companion object {
        /**
         * Shared with the static LoadCertificatesTask, which reads certificateList from it, so it
         * must be assigned before that task runs.
         */
        var sm: SessionManager? = null

        /**
         * The static certificate task uses this for asset access, UI-thread toasts and the title
         * progress indicator.
         */
        lateinit var activity: Activity
        /**
         * Filled from the certificate JSON inside LoadCertificatesTask.doInBackground. It is read
         * only after that assignment.
         */
        lateinit var certificate: Certificate
        /**
         * Holds the manager returned by LoadCertificatesTask, assigned in onPostExecute. It is
         * null before the first task finishes.
         */
        var certificateManager: TrustedCertificateManager? = null
        private var trustedCertificateEntry: TrustedCertificateEntry? = null
        /**
         * Server groups parsed by setListData. Each group holds countries, and the pair
         * Util.serverPosition/Util.countryPosition picks one entry throughout this class.
         */
        var serverList = ArrayList<ServersItem>()
    }

    /**
     * Plan rows appended by addItem.
     */
    var planDetailsList: ArrayList<PlanDetails> = ArrayList()
    /**
     * Packages from the "Default" RevenueCat offering. makeSubs buys entry 0 for the monthly radio
     * button and entry 1 for the yearly one, so the plan bought follows the order in which the
     * offering lists its packages.
     */
    var availablePackages: MutableList<com.revenuecat.purchases.Package> = ArrayList()
    /**
     * On connect, it unwraps the local binder to reach VpnStateService and then processes the
     * launch intent. On disconnect it clears mService, so the null-safe calls elsewhere skip their
     * work.
     */
    private val mServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName) {
            mService = null
        }

        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            mService = (service as VpnStateService.LocalBinder).service
            // Runs only after mService is set, because handleIntent dereferences mService when it
            // registers the listener and updates the view.
            handleIntent()
        }
    }
    /**
     * Opened in onCreateMainActivity and closed in onDestroy. setProfile inserts each newly built
     * profile into it, and disconnectProcess deletes from it.
     */
    private lateinit var dataSource: VpnProfileDataSource

    /**
     * Set by reconnectVpnServer. When the service next reports DISABLED, updateView calls
     * connectProcess and clears the flag, which chains the disconnect to a new connect.
     */
    private var reconnectFlag = false
    /**
     * Restored from the saved state in onCreateMainActivity and written back in
     * onSaveInstanceState. Both ids start at 0.
     */
    private var mErrorConnectionID: Long = 0
    private var mDismissedConnectionID: Long = 0
    /**
     * True while the service reports CONNECTING or CONNECTED, and cleared on DISABLED, on
     * disconnect and on a refused VPN permission. callConnectDisconnect uses it to choose between
     * disconnecting and connecting.
     */
    private var disConnectFlag = false
    private val KEY_ERROR_CONNECTION_ID = "error_connection_id"
    private val KEY_DISMISSED_CONNECTION_ID = "dismissed_connection_id"

    /**
     * Timer fields. runnable derives them from sm.startTime, and disconnectProcess resets all of
     * them to zero.
     */
    var Seconds = 0
    var Minutes = 0
    var Hours = 0
    var MillisecondTime = 0L
    var TimeBuff = 0L
    var UpdateTime = 0L
    /**
     * Holds the wrapped minute count plus sm.get30Minute(), recomputed on every timer run.
     */
    var minute30 = 0
    /**
     * Runs the timer runnable. disconnectProcess removes the runnable from it to stop the timer.
     */
    var handler: Handler? = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView with the binding root replaces the layout passed to the constructor, so
        // the views reached through bind are the ones on screen.
        bind = ActivityMainBinding.inflate(layoutInflater)
        this.savedInstanceState = savedInstanceState
        setContentView(bind.root)

        // Starts the update check first, so an immediate update flow can take over before the rest
        // of the set-up.
        checkForAppUpdate()
        // Both companion fields must be assigned before the certificate download or
        // LoadCertificatesTask, because that code reads them statically.
        activity = this@MainActivity
        sm = SessionManager(this@MainActivity)
        appForeBackGroundFlag = true

        // The remote keys used below (certificate version, server version, ad unit ids, IronSource
        // key) are read from StrongSwanApplication after these calls.
        Util.remoteFetchData(activity)
        Util.setRemoteConfigData()

        Log.d("TAG", "getCertificateVersion: =-=-=->>>" + sm!!.certificateVersion)
        Log.d(
            "TAG",
            "remoteCertificateVersionKey: =-=-=->>>" + StrongSwanApplication.remoteCertificateVersionKey
        )
        Log.d("TAG", "getServerVersion: =-=-=->>>" + sm!!.serverVersion)
        Log.d("TAG", "remoteServerVersionKey: =-=-=->>>" + StrongSwanApplication.remoteServerVersionKey)

        // Example: a stored version of 2 and a remote version of 3 show the progress indicator and
        // defer onCreateMainActivity while the new certificate list is fetched.
        // LoadCertificatesTask.onPostExecute later hides the progress through Util.hideProgress.
        if (sm!!.certificateVersion < StrongSwanApplication.remoteCertificateVersionKey) {
            Util.showProgress(activity)
            certificateVersionFlag = false
            certificateListAsyc()
        }
        // A stale server list is fetched in the background without blocking start-up. Meanwhile
        // setListData uses the stored list, or the bundled asset.
        if (sm!!.serverVersion < StrongSwanApplication.remoteServerVersionKey) {
            serverListAsyc()
        }
        // IronSource is initialised before any banner or interstitial can fall back to it.
        IronSource.init(activity, StrongSwanApplication.remoteIronSourceKey)
        // Binds the service and loads certificates now only when the certificate version is
        // current. Otherwise the download path triggers this later.
        if (certificateVersionFlag)
            onCreateMainActivity(savedInstanceState)
        initData()
        inAppPurchase()
    }

    private lateinit var appUpdateManager: AppUpdateManager
    private lateinit var installStateUpdatedListener: InstallStateUpdatedListener
    /**
     * Registers a listener that shows the restart snackbar once an update download finishes. It
     * then requests the update info and starts an immediate update when one is available and the
     * immediate type is allowed.
     */
    private fun checkForAppUpdate() {
        appUpdateManager = AppUpdateManagerFactory.create(applicationContext)
        val appUpdateInfo: Task<AppUpdateInfo> = appUpdateManager.getAppUpdateInfo()
        installStateUpdatedListener = InstallStateUpdatedListener { installState ->
            if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackbarForCompleteUpdateAndUnregister()
            }
        }
        appUpdateManager.registerListener(installStateUpdatedListener)
        appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            val isUpdateAvailable = appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
            val isUpdateAllowed = appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
            if (isUpdateAvailable && isUpdateAllowed) {
                startAppUpdateImmediate(appUpdateInfo)
            }
        }
    }

    /**
     * A SendIntentException is only printed, and the activity continues on the installed version.
     */
    private fun startAppUpdateImmediate(appUpdateInfo: AppUpdateInfo) {
        try {
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                AppUpdateType.IMMEDIATE,
                this,
                REQ_CODE_VERSION_UPDATE
            )
        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
        }
    }

    /**
     * Starts a flexible update, whose completed download the registered listener reports. If the
     * flow cannot start, the listener is removed because no download will follow.
     */
    private fun startAppUpdateFlexible(appUpdateInfo: AppUpdateInfo) {
        try {
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                AppUpdateType.FLEXIBLE,
                this,
                REQ_CODE_VERSION_UPDATE
            )
        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
            unregisterInstallStateUpdListener()
        }
    }

    /**
     * The snackbar stays until the user acts, and Restart calls completeUpdate to install. The
     * listener is removed right after the snackbar is shown, so later install states are not
     * reported through it.
     */
    private fun popupSnackbarForCompleteUpdateAndUnregister() {
        val snackbar = Snackbar.make(
            findViewById(android.R.id.content),
            "Update Downloaded",
            Snackbar.LENGTH_INDEFINITE
        )
        snackbar.setAction("Restart") { appUpdateManager.completeUpdate() }
        snackbar.setActionTextColor(resources.getColor(R.color.app_color))
        snackbar.show()
        unregisterInstallStateUpdListener()
    }

    /**
     * Runs 100 ms after each onResume. It shows the restart snackbar for an update downloaded
     * while the screen was away, and resumes an immediate update that is still in progress.
     */
    private fun checkNewAppVersionState() {
        val appUpdateInfo: Task<AppUpdateInfo> = appUpdateManager.getAppUpdateInfo()
        appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackbarForCompleteUpdateAndUnregister()
            }
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                startAppUpdateImmediate(appUpdateInfo)
            }
        }
    }

    /**
     * Called from onDestroy, the snackbar path and the flexible failure path, so the listener may
     * be removed more than once.
     */
    private fun unregisterInstallStateUpdListener() {
        appUpdateManager.unregisterListener(installStateUpdatedListener)
    }

    /**
     * The download URL is resolved asynchronously, and CertificateListThread is started with it
     * on success. On failure the set-up goes on with the stored certificates. The "end" log prints
     * before the URL arrives.
     */
    private fun certificateListAsyc() {
        Log.d("VPN", "doInBackground: -=-=-==>>>>Start")
        val storage = FirebaseStorage.getInstance("gs://storage-bucket.example")
        val storageRef = storage.reference
        val gsReference = storageRef.child("ca-cert.json")
        gsReference.downloadUrl.addOnSuccessListener { uri ->
            Log.d("TAG", "uri: -=-=-==>>>>$uri")
            CertificateListThread(uri, this).start()
        }.addOnFailureListener { exception ->
            Log.d("TAG", "exception: -=-=-==>>>>$exception")
            Log.d("TAG", "exception: -=-=-==>>>>" + exception.message)
            onCreateMainActivity(savedInstanceState)
        }
        Log.d("VPN", "doInBackground: -=-=-==>>>>end")
    }

    /**
     * This is the same flow as certificateListAsyc, for server_list.json handed to
     * ServerListThread.
     */
    private fun serverListAsyc() {
        Log.d("VPN", "doInBackground: -=-=-==>>>>Start")
        val storage = FirebaseStorage.getInstance("gs://storage-bucket.example")
        val storageRef = storage.reference
        val gsReference = storageRef.child("server_list.json")
        gsReference.downloadUrl.addOnSuccessListener { uri ->
            Log.d("TAG", "uri: -=-=-==>>>>$uri")
            ServerListThread(uri, this).start()
        }.addOnFailureListener { exception ->
            Log.d("TAG", "exception: -=-=-==>>>>$exception")
            Log.d("TAG", "exception: -=-=-==>>>>" + exception.message)
        }
        Log.d("VPN", "doInBackground: -=-=-==>>>>end")
    }

    /**
     * Ads are set up only for users without a purchase. The IP lookup, server list, flag and click
     * listeners are set up for everyone, and setListData must run before setFlagAndLocation
     * because the latter indexes serverList.
     */
    private fun initData() {


        if (!sm!!.isInAppPurchase) {
            setAdmobBanner()
            adMobInterstitialAds()
            setOpenAds()
        }
        getIP()
        setListData()
        setFlagAndLocation()

        bind.ivSetting.setOnClickListener(this)
        bind.ivConnected.setOnClickListener(this)
        bind.ivDisconnected.setOnClickListener(this)
        bind.ivConnectDisconnect.setOnClickListener(this)
        bind.rlServerList.setOnClickListener(this)

    }

    /**
     * IPAsync reports the public address through the listener. On success it is shown in tvYourIp,
     * and on failure the text is left as it was. updateView calls this again on each DISABLED
     * state.
     */
    private fun getIP() {
        Log.d("ip", "ip----=-=-=>>>getIP-call")
        IPAsync(
            this,
            object : IPAsync.OnIpLoadListener {
                override fun onIpLoadSuccess(ip: String) {
                    Log.d("ip", "ip----=-=-=>>>$ip")
                    bind.tvYourIp.text = ip
                }

                override fun onIpLoadFailed(msg: String) {}
            }).execute()
    }

    /**
     * Asks RevenueCat for purchaser info and hands the result to InAppPurchaseListener.
     */
    private fun inAppPurchase() {
        Purchases.sharedInstance.getPurchaserInfo(InAppPurchaseListener())
    }

    /**
     * Asks the application object to show an app-open ad over this activity, with an empty
     * completion callback.
     */
    private fun setOpenAds() {
        (application as StrongSwanApplication).showAdIfAvailable(this) { }
    }

    /**
     * Requests a large AdMob banner using the remote unit id, inside the adView container. If the
     * AdMob load fails, an IronSource banner is added to the same container.
     */
    private fun setAdmobBanner() {
        if (!sm!!.isInAppPurchase) {
            MobileAds.initialize(this@MainActivity)
            val mAdView: RelativeLayout = findViewById(R.id.adView)
            val adView = AdView(this@MainActivity)
            adView.setAdSize(AdSize.LARGE_BANNER)
            adView.adUnitId = StrongSwanApplication.remoteBannerKey
            Log.d("TAG", "setAdmobBanner: -=-=-=>>>")
            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
            val adListener: AdListener = object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    Log.d("TAG", "onAdFailedToLoad: -=-=-=>>>")
                    ironSourceBannerAd(mAdView)
                }
            }
            adView.setAdListener(adListener)
            mAdView.isEnabled = true
            mAdView.visibility = View.VISIBLE
            // The AdMob view is attached after its load has started, so the listener set above
            // catches both success and failure.
            mAdView.addView(adView)
        }

    }

    /**
     * Adds an IronSource large banner next to the failed AdMob view in the container, loads it,
     * and calls IronSource.onResume for this activity.
     */
    private fun ironSourceBannerAd(mAdView: RelativeLayout) {
        val mIronsourceBanner = IronSource.createBanner(this@MainActivity, ISBannerSize.LARGE)
        mAdView.addView(mIronsourceBanner)
        IronSource.loadBanner(mIronsourceBanner)
        IronSource.onResume(this@MainActivity)
    }


    /**
     * Rebuilds the shared serverList from the JSON stored in SessionManager, and uses the bundled
     * server_list.json asset when that value is null or shorter than 10 characters after trimming.
     * It then seeds the session's server fields from the current selection, but only when no ip
     * has been stored yet.
     */
    internal fun setListData() {
        serverList.clear()
        var jsonResponse: String? = sm!!.serverList
        Log.d("VPN", "jsonResponse-=-=-==->>>$jsonResponse")
        // Example: a stored value of "  {}  " trims to 2 characters, which is under 10, so the
        // asset is read instead.
        if (jsonResponse == null || jsonResponse.trim().length < 10)
            try {
                val inputStream =
                    assets.open("server_list.json")
                jsonResponse = this.inputStreamToString(inputStream)
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        Log.d("VPN", "jsonResponse-=-=-==->>>$jsonResponse")
        val gson = Gson()
        val p: Server = gson.fromJson(jsonResponse, Server::class.java)
        serverList.addAll(p.servers)
        // On a first run with no stored ip, the name, flag, country, ip and credentials come from
        // the entry at the current indices.
        if (sm!!.ip.isEmpty()) {
            sm!!.mName = serverList[Util.serverPosition].countries[Util.countryPosition].name
            sm!!.icon = serverList[Util.serverPosition].countries[Util.countryPosition].flag
            sm!!.contry = serverList[Util.serverPosition].countries[Util.countryPosition].name
            sm!!.ip = serverList[Util.serverPosition].countries[Util.countryPosition].ip
            sm!!.name = serverList[Util.serverPosition].countries[Util.countryPosition].un
            sm!!.password = serverList[Util.serverPosition].countries[Util.countryPosition].ps
        }
    }

    /**
     * Sizes the buffer with available() and fills it with a single read, then decodes it as UTF-8.
     * An IOException yields null.
     */
    private fun inputStreamToString(inputStream: InputStream): String? {
        return try {
            val bytes = ByteArray(inputStream.available())
            inputStream.read(bytes, 0, bytes.size)
            String(bytes, Charsets.UTF_8)
        } catch (e: IOException) {
            null
        }
    }

    /**
     * Copies the selected country into SessionManager each time, replacing what was there, so
     * later profile building uses this entry. It then loads the flag image from the asset flag
     * folder through Glide and shows the country name.
     */
    private fun setFlagAndLocation() {

        val country = serverList[Util.serverPosition].countries[Util.countryPosition]
        sm!!.mName = country.name
        sm!!.icon = country.flag
        sm!!.contry = country.name
        sm!!.ip = country.ip
        sm!!.name = country.un
        sm!!.password = country.ps

        val uriImage = StringBuilder()
        uriImage.append("file:///android_asset/").append("flag/").append(country.flag)
        Log.d("TAG", "uriImage: -=-=-=>>>>>$uriImage")
        Glide.with(applicationContext)
            .load(uriImage.toString())
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(bind.ivFlag)
        // Free and paid entries get the same label here. isFree changes behaviour only in
        // connectProcess.
        if (country.isFree == "Y") {
            bind.tvServerNm.text = country.name
        } else {
            bind.tvServerNm.text = country.name
        }
    }


    /**
     * Re-reads the selection on every resume, so changes to Util.serverPosition and
     * Util.countryPosition show up on return to this screen.
     */
    override fun onResume() {
        super.onResume()
        setFlagAndLocation()

        // The foreground flag turns back on only after the 100 ms delay, so a disconnect in that
        // window keeps the stored profile.
        Handler().postDelayed({
            appForeBackGroundFlag = true
            checkNewAppVersionState()
        }, SPLASH_TIME_OUT)

        // The banner is made visible first and then hidden for purchasers, so a purchase made
        // while away takes effect on resume.
        bind.adView.visibility = View.VISIBLE

        if (sm!!.isInAppPurchase) {
            bind.adView.visibility = View.GONE
        }

        // Offerings are fetched on every resume. This refreshes the prices and may offer the VIP
        // dialog.
        setupRevenueCat()

        // A subscription request flagged in SessionManager is turned into one dialog, and the flag
        // is then cleared so the dialog does not repeat.
        if (sm!!.isSubscriptionFlag) {
            showVIPPurchaseDialog()
            sm!!.setSubscriptionFlag(false)
        }

    }

    override fun onPause() {
        super.onPause()
        appForeBackGroundFlag = false
    }

    override fun onDestroy() {
        unregisterInstallStateUpdListener()
        // onCreateMainActivity binds the service and opens dataSource together.
        if (::dataSource.isInitialized) {
            unbindService(mServiceConnection)
            dataSource.close()
        }
        super.onDestroy()
    }


    private var adMobInterstitialAd: InterstitialAd? = null
    /**
     * Shows the held AdMob interstitial when one has loaded, and otherwise falls back to
     * IronSource.
     */
    private fun showAdmobInterstitial() {
        if (adMobInterstitialAd != null) {
            adMobInterstitialAd!!.show(this@MainActivity)
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.")
            showIronInterstitial()
        }
        showInterstitialFlag = true
    }

    /**
     * When IronSource has nothing ready, it starts a new AdMob load instead, so no ad is shown on
     * this attempt.
     */
    private fun showIronInterstitial() {
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial()
        } else adMobInterstitialAds()
    }

    /**
     * On success the ad is kept for showAdmobInterstitial and given its full-screen callback. On
     * failure the field is cleared and an IronSource interstitial load starts.
     */
    internal fun adMobInterstitialAds() {
        val request = AdRequest.Builder().build()
        Log.d(TAG, "remoteInterstitialKey-=-==-===-> " + StrongSwanApplication.remoteInterstitialKey)
        InterstitialAd.load(
            this,
            StrongSwanApplication.remoteInterstitialKey,
            request,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    Log.d(
                        TAG,
                        "onAdLoaded: -=-=-=-->>>call$showInterstitialFlag"
                    )
                    adMobInterstitialAd = interstitialAd
                    Log.i("TAG", "onAdLoaded")

                    interstitialAd.fullScreenContentCallback =
                        InterstitialFullScreenCallback(this@MainActivity)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.d(
                        TAG,
                        "onAdFailedToLoad: -=-=-=-->>>call$showInterstitialFlag"
                    )
                    Log.i("TAG", loadAdError.message)
                    // Fall back to IronSource when AdMob has no ad
                    adMobInterstitialAd = null
                    ironsourceInterstitialAd()
                    showInterstitialFlag = true
                }
            })
    }

    /**
     * Starts an IronSource interstitial load and installs the listener. When an ad closes, the
     * listener reloads AdMob if none is held and reloads IronSource if nothing is ready.
     */
    internal fun ironsourceInterstitialAd() {
        // Load Interstitial Ad
        IronSource.loadInterstitial()
        IronSource.setInterstitialListener(object : InterstitialListener {
            override fun onInterstitialAdReady() {
                Log.d("Main", "onInterstitialAdReady-=-==-=->>>->")
            }

            override fun onInterstitialAdLoadFailed(ironSourceError: IronSourceError) {
                Log.d("Main", "onInterstitialAdReady-=-==-=->>>->")
            }

            override fun onInterstitialAdOpened() {
                Log.d("Main", "onInterstitialAdReady-=-==-=->>>->")

            }

            override fun onInterstitialAdClosed() {
                Log.d("Main", "onInterstitialAdReady-=-==-=->>>->")
                if (adMobInterstitialAd == null) {
                    adMobInterstitialAds()
                }
                if (!IronSource.isInterstitialReady()) {
                    Log.i("TAG", "onAdDismissedFullScreenContent:-=-=-=->>>iron>close")
                    ironsourceInterstitialAd()
                }
            }

            override fun onInterstitialAdShowSucceeded() {
                Log.d("Main", "onInterstitialAdReady-=-==-=->>>->")

            }

            override fun onInterstitialAdShowFailed(ironSourceError: IronSourceError) {
                Log.d("Main", "onInterstitialAdReady-=-==-=->>>->")

            }

            override fun onInterstitialAdClicked() {
                Log.d("Main", "onInterstitialAdReady-=-==-=->>>->")

            }
        })
    }

    /**
     * Routes taps by view id. The disconnected-state view runs the same ad and rating sequence as
     * callConnectDisconnect before disconnecting.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            bind.ivSetting.id -> callSetting()
            bind.ivConnected.id -> connectProcess()
            bind.ivDisconnected.id -> {
                if (!sm!!.isInAppPurchase)
                    showAdmobInterstitial()
                // Example: with isRating set, ratingCount 0 shows the sheet, 1 skips it and 2
                // shows it again. The count grows on every pass whether or not the sheet shows.
                if (ratingCount % 2 == 0) if (sm!!.isRating)
                    showAppRating()
                ratingCount++
                disconnectProcess()
            }
            bind.ivConnectDisconnect.id -> callConnectDisconnect()
            bind.rlServerList.id -> callServerList()
        }
    }

    /**
     * disConnectFlag, kept current by updateView, decides the action. Disconnecting first shows an
     * interstitial to non-purchasers and may offer a rating.
     */
    private fun callConnectDisconnect() {
        if (disConnectFlag) {
            if (!sm!!.isInAppPurchase)
                showAdmobInterstitial()
            if (ratingCount % 2 == 0) if (sm!!.isRating)
                showAppRating()
            ratingCount++
            disconnectProcess()
        } else connectProcess()
    }

    /**
     * Restarts the button animation from frame 0 in a loop and disables the button.
     * setConnectDisconnect, or the 5 s post in loadCertificate, enables it again.
     */
    private fun setConnectingAnimation() {
        bind.ivConnectDisconnect.progress = 0f
        bind.ivConnectDisconnect.playAnimation()
        bind.ivConnectDisconnect.loop(true)
        bind.ivConnectDisconnect.isEnabled = false
    }

    /**
     * In the connected state, looping stops so the current cycle finishes, and the button is
     * re-enabled 500 ms after the animation ends. When the animation is idle and flag is false, it
     * jumps straight to the last frame. Otherwise it enables the button at once, optionally shows
     * frame 0.97, and resets to frame 0 after 400 ms.
     */
    private fun setConnectDisconnect(flag: Boolean) {
        if (disConnectFlag) {
            if (!bind.ivConnectDisconnect.isAnimating && !flag)
                bind.ivConnectDisconnect.progress = 1f
            bind.ivConnectDisconnect.loop(false)
            bind.ivConnectDisconnect.addAnimatorListener(object :
                Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    Handler().postDelayed({ bind.ivConnectDisconnect.isEnabled = true }, 500)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        } else {
            bind.ivConnectDisconnect.loop(false)
            bind.ivConnectDisconnect.isEnabled = true
            if (flag) {
                bind.ivConnectDisconnect.progress = 0.97f
            }
            Handler().postDelayed({
                bind.ivConnectDisconnect.progress = 0f
            }, 400)
        }
    }

    /**
     * Marks the screen visible and registers with the service after the 100 ms delay. If the
     * service is not bound yet, handleIntent does the registration later because mVisible is
     * already true by then.
     */
    override fun onStart() {
        super.onStart()
        Handler().postDelayed({
            Log.d("Tag", "onStart-=-=>>call")
            mVisible = true
            mService?.also {
                it.registerListener(this@MainActivity)
                updateView()
            }
        }, SPLASH_TIME_OUT)


    }

    /**
     * Unregistering at once stops stateChanged from updating views while the screen is not
     * visible.
     */
    override fun onStop() {
        super.onStop()
        Log.d("Tag", "onStop-=-=>>call")
        mVisible = false
        mService?.also {
            it.unregisterListener(this@MainActivity)
        }
    }


    private fun callSetting() {
        startActivity(Intent(applicationContext, SettingActivity::class.java))
    }

    private fun callSubscription() {
        startActivity(Intent(applicationContext, SubscriptionActivity::class.java))
    }

    /**
     * The server list is opened for a result. onActivityResult reacts when the result code equals
     * LOCATION_RESULT.
     */
    private fun callServerList() {
        startActivityForResult(
            Intent(
                applicationContext,
                ServerListActivity::class.java
            ), LOCATION_RESULT
        )
    }

    /**
     * Offline devices only get a toast. Purchasers connect at once. Others connect to a free entry
     * after an interstitial and a 2 s delay, and are shown the VIP dialog for a paid entry.
     */
    private fun connectProcess() {
        if (Util.isOnline(this@MainActivity)) {
            if (sm!!.isInAppPurchase) {
                setConnectingAnimation()
                loadCertificate()
            } else {
                val country = serverList[Util.serverPosition].countries[Util.countryPosition]
                if (country.isFree == "Y") {
                    setConnectingAnimation()
                    showAdmobInterstitial()
                    viewConnectingProgress()
                    Handler().postDelayed({
                        connection()
                    }, 2000)
                } else showVIPPurchaseDialog()
            }
        } else Toast.makeText(
            applicationContext,
            getString(R.string.internet_required),
            Toast.LENGTH_SHORT
        ).show()
    }


    private fun connection() {
        loadCertificate()
    }

    /**
     * All three rating choices open the store listing and close the sheet.
     */
    fun showAppRating() {
        val bottomSheetDialog =
            BottomSheetDialog(this@MainActivity, R.style.CustomBottomSheetDialogTheme)
        bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        bottomSheetDialog.setCancelable(true)
        bottomSheetDialog.setContentView(R.layout.dialog_app_rating)

        val tvRating1: TextView? = bottomSheetDialog.findViewById(R.id.tvRating1)
        val tvRating3: TextView? = bottomSheetDialog.findViewById(R.id.tvRating3)
        val tvRating5: TextView? = bottomSheetDialog.findViewById(R.id.tvRating5)
        tvRating1?.setOnClickListener { v: View? ->
            rateApp(this@MainActivity)
            bottomSheetDialog.dismiss()
        }
        tvRating3?.setOnClickListener { v: View? ->
            rateApp(this@MainActivity)
            bottomSheetDialog.dismiss()
        }
        tvRating5?.setOnClickListener { v: View? ->
            rateApp(this@MainActivity)
            bottomSheetDialog.dismiss()
        }
        bottomSheetDialog.show()
    }

    /**
     * Tries the market scheme first and falls back to the web listing when no activity handles it.
     */
    fun rateApp(context: Context) {
        val packageName = context.packageName
        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
    }

    /**
     * Does nothing unless the service is bound. It removes the current profile from the database
     * only while in the foreground, then asks the service to disconnect, resets the status, button
     * and timer fields, and stops the timer runnable.
     */
    private fun disconnectProcess() {
        Log.d("Tag", "disconnectProcess-=-=>>1")
        mService?.also {
            profile?.let {
                Log.v("profile", it.id.toString()+"disconnectProcess-=-=>>3")
                // The profile field itself stays set after deletion, which lets reconnectVpnServer
                // still compare its gateway.
                if (appForeBackGroundFlag) dataSource.deleteVpnProfile(profile)
            }
            Log.d("Tag", "disconnectProcess-=-=>>4")
            it.disconnect()
            Log.d("Tag", "disconnectProcess-=-=>>5")
            disConnectFlag = false
            bind.tvStatus.text = getString(R.string.disconnecting)
            bind.tvStatus.setTextColor(resources.getColor(R.color.blue))
            viewDisConnectChanges(false)
            setConnectDisconnect(true)
            MillisecondTime = 0L
            TimeBuff = 0L
            UpdateTime = 0L
            Seconds = 0
            minute30 = 0
            Minutes = 0
            Hours = 0
            bind.tvTapToConnect.text = resources.getString(R.string.tap_to_connect)
            // Removing the pending runnable ends the timer loop, which otherwise reposts itself
            // forever.
            handler!!.removeCallbacks(runnable)
            Log.d("Tag", "disconnectProcess-=-=>>6")
        }
    }

    /**
     * These are assigned only inside showVIPPurchaseDialog, so selectView and the purchase button
     * work only after that dialog has been built.
     */
    lateinit var rbMonthly: RadioButton
    lateinit var rbYearly: RadioButton
    lateinit var tvMonthlyPrice: TextView
    lateinit var tvYearlyPrice: TextView

    /**
     * Clears both buttons before checking the chosen one, so at most one plan is selected at a
     * time.
     */
    private fun selectView(rb: RadioButton) {

        rbMonthly.isChecked = false
        rbYearly.isChecked = false

        rb.isChecked = true
    }


    /**
     * Builds the subscription dialog with the current price strings. Two self-rescheduling
     * animations run while it is showing. The buy button purchases the checked plan when online,
     * and the dialog is shown only to non-purchasers while the activity is not finishing.
     */
    private fun showVIPPurchaseDialog() {
        val dialog = Dialog(this@MainActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_vip_purchase)
        dialog.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)

        val tvSubscriptions: TextView = dialog.findViewById(R.id.tvSubscriptions)
        val btnVipGetSecretOffer: Button = dialog.findViewById(R.id.btnVipGetSecretOffer)

        val viewLine: View = dialog.findViewById(R.id.viewLine)
        val ivClose = dialog.findViewById<ImageView>(R.id.ivClose)

        rbMonthly = dialog.findViewById(R.id.rbMonthly)
        rbYearly = dialog.findViewById(R.id.rbYearly)
        tvMonthlyPrice = dialog.findViewById(R.id.tvMonthlyPrice)
        tvYearlyPrice = dialog.findViewById(R.id.tvYearlyPrice)

        UtilJava.setTextGradient(
            tvSubscriptions,
            tvSubscriptions.paint.measureText(resources.getString(R.string.subscriptions))
        )

        tvMonthlyPrice.text = monthlyPrice
        tvYearlyPrice.text = yearlyPrice
        rbMonthly.setOnClickListener { selectView(rbMonthly) }
        rbYearly.setOnClickListener { selectView(rbYearly) }

        // Pulses the offer button every 2 s. Once the dialog is no longer showing, the runnable
        // stops posting itself.
        val handler = Handler()
        handler.postDelayed(object : Runnable {
            override fun run() {
                Log.d(TAG, "initData: -=-=-=>>>call>" + dialog.isShowing)
                if (dialog.isShowing) {
                    val render1 = Render(this@MainActivity)
                    render1.setAnimation(Attention.Pulse(btnVipGetSecretOffer))
                    render1.start()
                    render1.setDuration(2000)
                    handler.postDelayed(this, 2000)
                }
            }
        }, 2000)

        // Zooms and fades the divider every 1 s, under the same rule that dismissal ends the loop.
        val handler2 = Handler()
        handler2.postDelayed(object : Runnable {
            override fun run() {
                Log.d(TAG, "initData: -=-=-=>>>call>" + dialog.isShowing)
                if (dialog.isShowing) {
                    val zoomAnimation: Animation =
                        AnimationUtils.loadAnimation(this@MainActivity, R.anim.zoom)
                    viewLine.startAnimation(zoomAnimation)
                    val render1 = Render(this@MainActivity)
                    render1.setAnimation(Fade.Out(viewLine))
                    render1.start()
                    render1.setDuration(800)
                    handler2.postDelayed(this, 1000)
                }
            }
        }, 1000)

        btnVipGetSecretOffer.setOnClickListener {
            if (Util.isOnline(this@MainActivity)) {
                // Monthly maps to package 0 and yearly to package 1. If neither is checked, the
                // dialog closes without a purchase.
                if (rbMonthly.isChecked) {
                    makeSubs(0)
                }
                if (rbYearly.isChecked) {
                    makeSubs(1)
                }
                dialog.dismiss()
            } else Toast.makeText(
                applicationContext,
                getString(R.string.internet_required),
                Toast.LENGTH_SHORT
            ).show()
        }
        ivClose.setOnClickListener { dialog.dismiss() }
        if (!sm!!.isInAppPurchase)
            if (!isFinishing)
                dialog.show()
    }

    /**
     * Placeholder prices shown until setupRevenueCat finds the matching SKUs and replaces them
     * with store-formatted prices.
     */
    var monthlyPrice = "\$9.99"
    var yearlyPrice = "\$49.99"
    var purchasePrice = "\$4.99"
    var purchaseType = "Week"

    /**
     * Fetches offerings, appends the Default packages, and copies the monthly and yearly prices by
     * SKU. A call counter kept in SessionManager decides whether to offer the VIP dialog.
     */
    private fun setupRevenueCat() {
        Purchases.sharedInstance.getOfferings(object : ReceiveOfferingsListener {
            override fun onReceived(offerings: Offerings) {
                Log.v("Revenucat", "onReceived-=-=->>>" + offerings)
                Log.v("Revenucat", "onReceived-=-=->>>size>" + offerings.all.size)

                // Packages are appended without clearing the list, so after two resumes the list
                // holds each package twice. Entries 0 and 1 still come from the first fetch.
                if (offerings["Default"] != null)
                    availablePackages.addAll(offerings["Default"]!!.availablePackages)

                for (p in availablePackages) {
                    Log.v("Revenucat", "product -=-=->>>" + p.identifier)
                    Log.v("Revenucat", "product -=-=->>>" + p.packageType)
                    Log.v("Revenucat", "product -=-=->>>" + p.product.sku)
                    Log.v("Revenucat", "product -=-=->>>" + p.product.price)

                    if (p.product.sku.equals("secure_vpn_monthly")) {
                        monthlyPrice = p.product.price
                    }

                    if (p.product.sku.equals("secure_vpn_yearly")) {
                        yearlyPrice = p.product.price
                    }
                }

                // Offer the VIP dialog on every third call
                val showCount = sm!!.getVipPurchaseShow()
                // Example: stored counts 0 and 3 offer the dialog, while 1, 2 and 4 do not. The
                // count is incremented on every call either way.
                if (showCount % 3 == 0L)
                    if (!sm!!.isInAppPurchase)
                        if (!sm!!.isSubscriptionFlag)
                            showVIPPurchaseDialog()
                sm!!.setVipPurchaseShow(showCount + 1)

                Log.v("Revenucat", "product -=-=->>>size>>" + availablePackages.size)


            }

            override fun onError(error: PurchasesError) {
            }
        })
    }

    private fun addItem(month: String, title: String, description: String) {
        val item = PlanDetails()
        item.months = month
        item.price = title
        item.description = description
        planDetailsList.add(item)
    }

    /**
     * Skips the purchase when no packages have arrived. On completion, every active entitlement
     * sets the purchase flag and shows a toast. Errors and cancellations are only logged.
     */
    private fun makeSubs(position: Int) {
        if (availablePackages.isNotEmpty())
        Purchases.sharedInstance.purchasePackage(
            this,
            availablePackages[position],
            object : MakePurchaseListener {
                override fun onCompleted(purchase: Purchase, purchaserInfo: PurchaserInfo) {
                    Log.v("Revenucat", "purchase -=-=-==->>>" + purchase)
                    Log.v("Revenucat", "purchase -=-=-==->>>" + purchase)
                    Log.v("Revenucat", "purchase -=-=-==->>>" + purchase.developerPayload)
                    Log.v("Revenucat", "purchase -=-=-==->>>" + purchase.orderId)
                    Log.v("Revenucat", "purchase -=-=-==->>>" + purchase.originalJson)
                    Log.v("Revenucat", "purchase -=-=-==->>>" + purchase.packageName)
                    Log.v("Revenucat", "purchase -=-=-==->>>" + purchase.purchaseToken)
                    Log.v("Revenucat", "purchase -=-=-==->>>" + purchase.accountIdentifiers)


                    Log.d("revenuecat", "purchaserInfo -=-=-==->>>" + purchaserInfo)
                    Log.d("revenuecat", "purchaserInfo -=-=-==->>>" + purchaserInfo)
                    Log.d(
                        "revenuecat",
                        "purchaserInfo -=-=-==->>>" + purchaserInfo.activeSubscriptions
                    )
                    Log.d(
                        "revenuecat",
                        "purchaserInfo -=-=-==->>>" + purchaserInfo.originalAppUserId
                    )
                    Log.d("revenuecat", "purchaserInfo -=-=-==->>>" + purchaserInfo.jsonObject)
                    Log.d("revenuecat", "purchaserInfo -=-=-==->>>" + purchaserInfo.entitlements)
                    Log.d("revenuecat", "purchaserInfo -=-=-==->>>" + purchaserInfo.entitlements)
                    Log.d(
                        "revenuecat",
                        "purchaserInfo -=-=-==->>>" + purchaserInfo.entitlements.all
                    )
                    Log.d(
                        "revenuecat",
                        "purchaserInfo -=-=-==->>>" + purchaserInfo.entitlements.active
                    )
                    Log.d(
                        "revenuecat",
                        "purchaserInfo -=-=-==->>>" + purchaserInfo.entitlements.active.size
                    )

                    for (item in purchaserInfo.entitlements.all) {
                        if (item.value.isActive) {
                            sm!!.setInAppPurchase(true)
                            Toast.makeText(
                                this@MainActivity.applicationContext,
                                "purchase successfully.",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }

                override fun onError(error: PurchasesError, userCancelled: Boolean) {
                    Log.v(
                        "revenuecat",
                        "purchaserInfo -=-=-==->>> error>" + error.message
                    )
                }
            })
    }

    /**
     * Binds the state service, whose connection callback later runs handleIntent, and starts the
     * certificate import on the thread pool. It then opens the profile database and restores the
     * connection ids saved before recreation.
     */
    internal fun onCreateMainActivity(savedInstanceState: Bundle?) {
        bindService(
            Intent(this, VpnStateService::class.java), mServiceConnection,
            Context.BIND_AUTO_CREATE
        )
        LoadCertificatesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        dataSource = VpnProfileDataSource(this)
        dataSource.open()
        mErrorConnectionID = 0
        mDismissedConnectionID = 0
        // Example: a fresh launch has no saved bundle, so both ids stay 0.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_ERROR_CONNECTION_ID)) {
            mErrorConnectionID = savedInstanceState.getSerializable(
                KEY_ERROR_CONNECTION_ID
            ) as Long
            mDismissedConnectionID = savedInstanceState.getSerializable(
                KEY_DISMISSED_CONNECTION_ID
            ) as Long
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(KEY_ERROR_CONNECTION_ID, mErrorConnectionID)
        outState.putSerializable(KEY_DISMISSED_CONNECTION_ID, mDismissedConnectionID)
    }

    /**
     * Acts on the launch intent's action, which either starts a stored profile or disconnects. It
     * then registers for state callbacks if onStart has already marked the screen visible.
     */
    private fun handleIntent() {
        if (START_PROFILE == intent.action) {
            startVpnProfile(intent)
        } else if (DISCONNECT == intent.action) {
            disconnect(intent)
        }
        if (mVisible) {
            mService!!.registerListener(this)
            updateView()
        }
    }

    /**
     * Looks the profile up by UUID string first, and then by a positive long id under the same
     * extra key, because the default of 0 means no id. A profile that is not found ends the
     * activity with a toast. If neither lookup runs, the field keeps its earlier value.
     */
    private fun startVpnProfile(intent: Intent) {
        val dataSource = VpnProfileDataSource(this)
        dataSource.open()
        val profileUUID = intent.getStringExtra(EXTRA_VPN_PROFILE_ID)
        if (profileUUID != null) {
            profile = dataSource.getVpnProfile(profileUUID)
        } else {
            val profileId = intent.getLongExtra(EXTRA_VPN_PROFILE_ID, 0L)
            if (profileId > 0L) {
                profile = dataSource.getVpnProfile(profileId)
            }
        }
        dataSource.close()
        if (profile != null) {
            startVpnProfile(profile!!)
        } else {
            Toast.makeText(this, R.string.profile_not_found, Toast.LENGTH_LONG).show()
            finish()
        }
    }

    /**
     * Packs the profile into the argument bundle. When a tunnel is up or coming up, it asks for
     * confirmation, marking it a reconnect when the active profile has the same UUID. Otherwise it
     * goes straight to the permission step.
     */
    fun startVpnProfile(profile: VpnProfile) {
        val args = Bundle()
        args.putString("_uuid", profile.uuid.toString())
        args.putString("username", profile.username)
        args.putString("password", profile.password)
        args.putBoolean(
            PROFILE_REQUIRES_PASSWORD,
            profile.vpnType.has(VpnType.VpnTypeFeature.USER_PASS)
        )
        args.putString(PROFILE_NAME, profile.name)
        removeFragmentByTag(DIALOG_TAG)
        if (isConnected) {
            args.putBoolean(
                PROFILE_RECONNECT,
                mService!!.profile.uuid == profile.uuid
            )
            val dialog = ConfirmationDialog()
            dialog.arguments = args
            dialog.show(
                fragmentManager, DIALOG_TAG
            )
        } else {
            startVpnProfile(args)
        }
    }

    /**
     * True only when the service is bound, reports no error and is CONNECTED or CONNECTING.
     */
    private val isConnected: Boolean
        get() = if (mService == null) {
            false
        } else mService!!.errorState == ErrorState.NO_ERROR && (mService!!.state == State.CONNECTED || mService!!.state == State.CONNECTING)

    /**
     * Shows LoginDialog when the VPN type needs a username and password but the bundle has no
     * password. Otherwise it prepares the VPN service.
     */
    private fun startVpnProfile(profileInfo: Bundle) {
        Log.v("size", "startVpnProfile")
        if (profileInfo.getBoolean(PROFILE_REQUIRES_PASSWORD) && profileInfo.getString("password") == null) {
            val dialog = LoginDialog()
            dialog.arguments = profileInfo
            dialog.show(fragmentManager, DIALOG_TAG)
        } else {
            prepareVpnService(profileInfo)
        }
    }

    /**
     * VpnService.prepare returns an intent when the user still has to grant VPN permission, and
     * null when permission is already held. An IllegalStateException means the VPN is blocked by
     * lockdown. The bundle is stored first so onActivityResult can start the connection once
     * permission is granted.
     */
    protected fun prepareVpnService(profileInfo: Bundle) {
        Log.v("size", "prepareVpnService")
        val intent: Intent?
        try {
            intent = VpnService.prepare(this)
        } catch (ex: IllegalStateException) {
            VpnNotSupportedError.showWithMessage(
                this,
                R.string.vpn_not_supported_during_lockdown
            )
            return
        }

        /* store profile info until we grant permission */mProfileInfo = profileInfo
        if (intent != null) {
            try {
                startActivityForResult(
                    intent,
                    PREPARE_VPN_SERVICE
                )
            } catch (ex: ActivityNotFoundException) {
                /* starting the permission intent failed */
                VpnNotSupportedError.showWithMessage(
                    this,
                    R.string.vpn_not_supported
                )
            }
        } else {
            /* user already granted permission to use VpnService */
            onActivityResult(
                PREPARE_VPN_SERVICE,
                RESULT_OK,
                null
            )
        }
    }

    /**
     * A disconnect for the active profile stops it and closes the activity. For another profile it
     * asks for confirmation with the disconnect flag set. When nothing is connected the activity
     * just closes, and with no bound service nothing happens.
     */
    private fun disconnect(intent: Intent) {
        removeFragmentByTag(DIALOG_TAG)
        var profile: VpnProfile? = null
        val profileUUID = intent.getStringExtra(EXTRA_VPN_PROFILE_ID)
        if (profileUUID != null) {
            val dataSource = VpnProfileDataSource(this)
            dataSource.open()
            profile = dataSource.getVpnProfile(profileUUID)
            dataSource.close()
        }
        mService?.also {
            if (it.state == State.CONNECTED || it.state == State.CONNECTING) {
                if (profile != null && profile == it.profile) {
                    it.disconnect()
                    finish()
                } else {
                    val args = Bundle()
                    args.putBoolean(PROFILE_DISCONNECT, true)
                    val dialog = ConfirmationDialog()
                    dialog.arguments = args
                    dialog.show(fragmentManager, DIALOG_TAG)
                }
            } else {
                finish()
            }
        }
    }

    /**
     * Every dialog here uses DIALOG_TAG, so removing the previous fragment keeps at most one on
     * screen.
     */
    private fun removeFragmentByTag(tag: String) {
        val fm = fragmentManager
        val fragment = fm.findFragmentByTag(tag)
        if (fragment != null) {
            val ft = fm.beginTransaction()
            ft.remove(fragment)
            ft.commit()
        }
    }

    /**
     * The ViewPropertyAnimator starts on its own at the next frame, so no explicit start call is
     * needed.
     */
    private fun hide(v: View, duration: Int) {
        v.animate()
            .alpha(0f)
            .setDuration(duration.toLong())
    }

    private fun show(v: View, duration: Int) {
        v.animate()
            .alpha(1f)
            .setDuration(duration.toLong())
    }

    // Connection timer, reposts itself until removed in disconnectProcess()
    var runnable: Runnable = object : Runnable {
        override fun run() {

            // Elapsed uptime since the start stored in SessionManager, in milliseconds.
            MillisecondTime = SystemClock.uptimeMillis() - sm!!.startTime

            UpdateTime = TimeBuff + MillisecondTime

            // Example: UpdateTime 3,725,000 gives Seconds 3725, Minutes 62 and Hours 62 /
            // 60 = 1. After the two modulo steps, Seconds is 5 and Minutes is 2.
            Seconds = (UpdateTime / 1000).toInt()

            Minutes = Seconds / 60

            Hours = Minutes / 60

            Seconds %= 60

            Minutes %= 60

            minute30 = (Minutes + sm!!.get30Minute()).toInt()
            // Posting with zero delay queues the next run right behind other pending messages, so
            // the counters refresh continuously until removeCallbacks runs.
            handler!!.postDelayed(this, 0)
        }
    }

    // Updates the view according to the VPN service state.
    private fun updateView() {
        // This is reached only after the service is bound and the listener is registered, which is
        // why mService is dereferenced directly.
        when (mService!!.state) {
            // DISABLED records the disconnect in SessionManager, resets the button, reconnects if
            // reconnectVpnServer asked for it, and looks up the now-unprotected IP again.
            State.DISABLED -> {
                sm!!.setConnectDisconnect(true)
                disConnectFlag = false
                viewDisConnectChanges(false)
                setConnectDisconnect(false)
                bind.tvStatus.text = getString(R.string.disconnected)
                bind.tvStatus.setTextColor(resources.getColor(R.color.blue))
                if (reconnectFlag) {
                    connectProcess()
                    reconnectFlag = false
                }
                getIP()
            }
            // CONNECTING sets disConnectFlag, so a tap during set-up disconnects.
            State.CONNECTING -> {
                sm!!.setConnectDisconnect(false)
                bind.tvStatus.text = getString(R.string.connecting)
                bind.tvStatus.setTextColor(resources.getColor(R.color.blue))
                viewConnectingProgress()
                disConnectFlag = true
            }
            // CONNECTED starts the timer and shows the server address as the current IP. When this
            // instance has built no profile yet, one is created from the session values so that
            // its gateway can be shown.
            State.CONNECTED -> {
                bind.tvStatus.text = getString(R.string.connected)
                bind.tvStatus.setTextColor(resources.getColor(R.color.success_text))
                viewDisConnectChanges(true)
                disConnectFlag = true
                setConnectDisconnect(false)
                handler!!.postDelayed(runnable, 0)
                if (profile == null)
                    setProfile()
                bind.tvYourIp.text = profile!!.gateway
                sm!!.setConnectDisconnect(false)
            }
            else -> {}
        }
    }

    /**
     * Service callback, so every state change refreshes the view.
     */
    override fun stateChanged() {
        updateView()
    }

    /**
     * The button is re-enabled after 5 s whatever happens. A connection is attempted only once
     * LoadCertificatesTask has imported a certificate and set trustedCertificateEntry.
     */
    private fun loadCertificate() {
        Handler().postDelayed({ bind.ivConnectDisconnect.isEnabled = true }, 5000)
        if (trustedCertificateEntry != null)
            setupProfle(trustedCertificateEntry!!)
    }

    /**
     * The profile this activity last built or loaded. disconnectProcess deletes it,
     * reconnectVpnServer compares against its gateway, and updateView shows its gateway.
     */
    private var profile: VpnProfile? = null
    /**
     * Builds a fresh profile from the session values and hands it to the start path.
     */
    private fun setupProfle(trustedCertificateEntry: TrustedCertificateEntry) {
        setProfile()
        onVpnProfileSelected(profile!!)
    }

    /**
     * Each call builds a new IKEv2 EAP profile with a random UUID, using the session ip as both
     * name and gateway and the session credentials. The profile is inserted into the database, so
     * repeated connects add new rows unless disconnectProcess deletes them.
     */
    private fun setProfile() {
        profile = VpnProfile()
        profile!!.name = sm!!.ip
        profile!!.gateway = sm!!.ip
        profile!!.vpnType = VpnType.IKEV2_EAP
        profile!!.uuid = UUID.randomUUID()
        profile!!.username = sm!!.name
        profile!!.password = sm!!.password
        Log.v("size", "id-=-=>>" + profile!!.gateway)
        Log.v("size", "user-=-=>>" + profile!!.username)
        dataSource.insertProfile(profile)
    }

    /**
     * Unlike the profile overload above, this one also puts the database id in the bundle and
     * confirms only when the service is fully CONNECTED. A match on id marks the confirmation as a
     * reconnect.
     */
    fun onVpnProfileSelected(profile: VpnProfile) {
        Log.v("size", "selected")
        val args = Bundle()
        args.putString("_uuid", profile.uuid.toString())
        args.putLong("_id", profile.id)
        args.putString("username", profile.username)
        args.putString("password", profile.password)
        args.putBoolean(
            PROFILE_REQUIRES_PASSWORD,
            profile.vpnType.has(VpnType.VpnTypeFeature.USER_PASS)
        )
        args.putString(PROFILE_NAME, profile.name)
        removeFragmentByTag(DIALOG_TAG)
        if (mService == null || mService!!.state != State.CONNECTED) {
            startVpnProfile(args)
        } else {
            args.putBoolean(
                PROFILE_RECONNECT,
                mService!!.profile.id == profile.id
            )
            val dialog = ConfirmationDialog()
            dialog.arguments = args
            dialog.show(
                fragmentManager, DIALOG_TAG
            )
        }
    }

    /**
     * A granted VPN permission starts CharonVpnService with the stored profile bundle and asks the
     * bound service to connect. A refusal resets the button. The result-code checks below run for
     * every request, including the VPN one.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d("Tag", "onActivityResult-=-=>>call")
        if (requestCode == PREPARE_VPN_SERVICE) {
            if (resultCode == RESULT_OK && mProfileInfo != null) {
                val service = Intent(this, CharonVpnService::class.java)
                service.putExtras(mProfileInfo!!)
                startService(service)
                Log.v("size", "onActivityResult")
                 mService?.also { it.connect(mProfileInfo, true) }
            } else {
                Log.d("TAG", "onActivityResult21: appForeBackGroundFlag-=-=->>>$appForeBackGroundFlag")
                disConnectFlag = false
                setConnectDisconnect(true)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
        // Matches on the result code, so a screen reports a server choice by returning
        // LOCATION_RESULT as its result code.
        if (resultCode == LOCATION_RESULT) {
            Log.d("Tag", "onActivityResult-=-=>>call111222>")
            reconnectVpnServer()
        }
        // A returning screen asks for the subscription dialog through result code 1234.
        if (resultCode == 1234) {
            Log.d("Tag", "onActivityResult-=-=>>call1234>")
            showVIPPurchaseDialog()
        }
    }

    /**
     * Copies the newly chosen server into the session. If a tunnel is up or connecting to a
     * different gateway, it disconnects and sets reconnectFlag, so the next DISABLED state
     * connects to the new server. Example: gateway A active and B chosen leads to a disconnect and
     * reconnect, while choosing A again does nothing.
     */
    private fun reconnectVpnServer() {
        Log.d("Tag", "profile-=-=>>$profile")
        Log.d("Tag", "getIpGateway-=-=>>" + sm!!.ip)
        Log.d("Tag", "disConnectFlag-=-=>>$disConnectFlag")
        setFlagAndLocation()
        if (profile != null) {
            if (sm!!.ip != profile!!.gateway && disConnectFlag) {
                disconnectProcess()
                Log.d("Tag", "getState-=-=>> -=-=-=-->>>call>" + mService!!.state)
                reconnectFlag = true
            }
        }
    }


    /**
     * Confirms replacing the active connection, or reconnecting to the same profile, or, when the
     * disconnect flag is set, disconnecting. Its companion keys hold the same strings as the
     * activity's own, so the bundle the activity writes reads back correctly here.
     */
    class ConfirmationDialog : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val args = arguments
            var title = R.string.connect_profile_question
            var message = R.string.replaces_active_connection
            var icon = R.string.connect
            var iconDrawable = android.R.drawable.ic_dialog_alert
            if (args!!.getBoolean(PROFILE_RECONNECT)) {
                title = R.string.vpn_connected
                message = R.string.vpn_profile_connected
                icon = R.string.reconnect
                iconDrawable = android.R.drawable.ic_dialog_info
            }
            return AlertDialog.Builder(
                activity
            )
                .setIcon(iconDrawable)
                .setTitle(String.format(getString(title), args.getString(PROFILE_NAME)))
                .setMessage(message)
                .setPositiveButton(
                    icon
                ) { dialog, whichButton ->
                    val main = activity as MainActivity
                    // The positive button either stops the tunnel and closes the screen, or passes
                    // the same bundle into the password check and permission step.
                    if (args.getBoolean(main.PROFILE_DISCONNECT)) {
                        main.mService?.disconnect()
                        main.finish()
                    } else main.startVpnProfile(args)
                }
                .setNegativeButton(
                    android.R.string.cancel
                ) { dialog, whichButton -> dismiss() }
                .create()
        }

        companion object {
            private val PROFILE_RECONNECT =
                "org.strongswan.android.MainActivity.RECONNECT"
            private val PROFILE_NAME = "org.strongswan.android.MainActivity.PROFILE_NAME"
        }
    }

    /**
     * Shows a toast and returns the default dialog built by DialogFragment.
     */
    class LoginDialog : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            Toast.makeText(activity, "LOgin dialog!", Toast.LENGTH_LONG).show()
            return super.onCreateDialog(savedInstanceState)
        }
    }

    /**
     * Shows the error text whose resource id was stored under ERROR_MESSAGE_ID. It cannot be
     * cancelled and closes only with OK.
     */
    class VpnNotSupportedError : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val args = arguments
            val message = args!!.getInt(ERROR_MESSAGE_ID)
            return AlertDialog.Builder(
                activity
            )
                .setTitle(R.string.vpn_not_supported_title).setMessage(message)
                .setCancelable(false)
                .setPositiveButton(
                    android.R.string.ok
                ) { dialog, whichButton -> dialog.dismiss() }
                .create()
        }

        companion object {
            const val ERROR_MESSAGE_ID =
                "org.strongswan.android.VpnNotSupportedError.MessageId"

            /**
             * Wraps the message id in arguments so the dialog can rebuild itself from them after
             * recreation.
             */
            fun showWithMessage(activity: Activity, messageId: Int) {
                val args = Bundle()
                args.putInt(ERROR_MESSAGE_ID, messageId)
                val dialog = VpnNotSupportedError()
                dialog.arguments = args
                dialog.show(activity.fragmentManager, "Dialog")
            }
        }
    }

    /**
     * A nested, non-inner task, so it reaches the activity only through the companion fields
     * activity, sm, certificate and trustedCertificateEntry.
     */
    private class LoadCertificatesTask :
        AsyncTask<Void?, Void?, TrustedCertificateManager?>() {
        override fun onPreExecute() {
            activity.setProgressBarIndeterminateVisibility(true)
        }

        override fun doInBackground(vararg params: Void?): TrustedCertificateManager {
            // Loads the trusted certificate manager first, so a run with no successful import
            // still returns a loaded manager.
            var certificateManager = TrustedCertificateManager.getInstance().load()
            certificateManager.getCACertificates(TrustedCertificateManager.TrustedCertificateSource.LOCAL)

            val tempList = ArrayList<TrustedCertificateEntry>()
            // Falls back to the bundled ca-cert.json when the stored certificate JSON is shorter
            // than 10 characters after trimming.
            var certificateFire: String? = sm!!.certificateList
            if (certificateFire!!.trim().length < 10) {
                Log.d("VPN", "fire-certificate-jsonResponse-=-=-==->>>Main-cancelled>if> $certificateFire")
                try {
                    val inputStream =
                        activity.assets.open("ca-cert.json")
                    certificateFire = inputStreamToString(inputStream)!!
                    inputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            val gson = Gson()
            certificate = gson.fromJson(certificateFire, Certificate::class.java)
            Log.d(
                "VPN",
                "fire-certificate-jsonResponse-=-=-==->>>Main-cancelled>final> " + certificate.certificate.size
            )

            // After each successful import the manager is reloaded and the first local CA becomes
            // trustedCertificateEntry. The entry in use is therefore the first one listed after
            // the last successful import.
            for (i in 0 until certificate.certificate.size) {
                // Each entry's value is handed as UTF-8 bytes to the X.509 CertificateFactory.
                val selectedCertificate = certificate.certificate[i].value



                if (importCertificate(selectedCertificate)) {
                    certificateManager = TrustedCertificateManager.getInstance().load()
                    val certificates =
                        certificateManager.getCACertificates(TrustedCertificateManager.TrustedCertificateSource.LOCAL)
                    tempList.clear()
                    tempList.addAll(UtilJava.getCertificateEntries(certificates))
                    Log.v("size", "TrustedCertificateEntry-=-=>>size3>" + tempList.size)
                    // trustedCertificateEntry stays null until at least one import succeeds. Until
                    // then, loadCertificate does nothing and no connection is attempted.
                    if (tempList.size != 0) trustedCertificateEntry = tempList[0]
                }
            }

            return certificateManager
        }

        /**
         * Runs on the main thread. It publishes the manager and hides the progress that onCreate
         * showed for a stale certificate version.
         */
        override fun onPostExecute(result: TrustedCertificateManager?) {
            certificateManager = result
            activity.setProgressBarIndeterminateVisibility(false)
            Util.hideProgress()
        }

        /**
         * Same single-read, UTF-8 approach as the activity's helper of the same name, with null on
         * IOException.
         */
        fun inputStreamToString(inputStream: InputStream): String? {
            return try {
                val bytes = ByteArray(inputStream.available())
                inputStream.read(bytes, 0, bytes.size)
                String(bytes, Charsets.UTF_8)
            } catch (e: IOException) {
                null
            }
        }

        /**
         * Parsing runs on the worker thread, so the failure toast is posted to the UI thread. A
         * parse failure returns false, and otherwise the result of storing the certificate is
         * returned.
         */
        private fun importCertificate(selectedCertificate: String): Boolean {
            val cert = parseCertificate(selectedCertificate) ?: run {
                activity.runOnUiThread {
                    Toast.makeText(
                        activity,
                        R.string.cert_import_failed, Toast.LENGTH_LONG
                    ).show()
                }
                return false
            }
            return storeCertificate(cert)

        }

        /**
         * Returns null when the text is not a readable X.509 certificate.
         */
        private fun parseCertificate(selectedCertificate: String): X509Certificate? {
            var cert: X509Certificate? = null
            try {
                cert = CertificateFactory.getInstance("X.509")
                    .generateCertificate(
                        ByteArrayInputStream(
                            selectedCertificate.toByteArray(
                                StandardCharsets.UTF_8
                            )
                        )
                    ) as X509Certificate
            } catch (e: CertificateException) {
                e.printStackTrace()
            }

            return cert
        }

        /**
         * Writes the certificate into the keystore type named "LocalCertificateStore" with a null
         * alias, then resets the manager so the next load() includes it. Any exception counts as a
         * failed import.
         */
        private fun storeCertificate(cert: X509Certificate): Boolean {
            return try {
                val store = KeyStore.getInstance("LocalCertificateStore")
                store.load(null, null)
                store.setCertificateEntry(null, cert)
                TrustedCertificateManager.getInstance().reset()
                true
            } catch (t: Exception) {
                t.printStackTrace()
                false
            }

        }
    }


    // Request code for the VPN permission request.
    private var PREPARE_VPN_SERVICE = 0
    /**
     * Bundle waiting for the VPN permission result, and read by onActivityResult.
     */
    private var mProfileInfo: Bundle? = null
    /**
     * Set only by the service connection, and null before binding completes or after the service
     * disconnects.
     */
    private var mService: VpnStateService? = null
    /**
     * True from the delayed post in onStart until onStop. handleIntent checks it before
     * registering for callbacks.
     */
    private var mVisible = false

    //Request code for select server list

    val LOCATION_RESULT = 111222
    /**
     * Bundle keys shared with ConfirmationDialog, whose companion defines matching strings.
     */
    private val PROFILE_NAME =
        "org.strongswan.android.MainActivity.PROFILE_NAME"
    private val PROFILE_REQUIRES_PASSWORD =
        "org.strongswan.android.MainActivity.REQUIRES_PASSWORD"
    private val PROFILE_RECONNECT =
        "org.strongswan.android.MainActivity.RECONNECT"
    /**
     * One tag for every dialog, so removeFragmentByTag replaces any earlier one.
     */
    private val DIALOG_TAG = "Dialog"
    /**
     * Bundle key that turns ConfirmationDialog into a disconnect prompt.
     */
    private val PROFILE_DISCONNECT = "DISCONNECT"

    /**
     * Intent actions compared against the launch intent in handleIntent.
     */
    val DISCONNECT = "org.strongswan.android.action.DISCONNECT"
    val START_PROFILE = "org.strongswan.android.action.START_PROFILE"
    /**
     * Read either as a UUID string or as a long database id, as startVpnProfile(Intent) shows.
     */
    val EXTRA_VPN_PROFILE_ID = "org.strongswan.android.VPN_PROFILE_ID"

    private fun viewConnectingProgress() {
    }

    private fun viewDisConnectChanges(value: Boolean) {
    }

}
