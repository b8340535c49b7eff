package org.strongswan.android.logic;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.evvinor.vpn.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.revenuecat.purchases.Purchases;

import org.strongswan.android.security.LocalKeyStoreProvider;

import java.security.Security;

/**
 * The app's Application: sets up Remote Config with its defaults, the purchases SDK and the
 * "LocalCertificateStore" KeyStore, holds the values read from Remote Config and shows the
 * app-open ad.
 */
public class StrongSwanApplication extends Application {
	private static final String APP_OPEN_AD_KEY = "ca-app-pub-3940256099942544/9257395921";
	private static final String PURCHASES_API_KEY = "revenuecat_public_sdk_key";

	private static Context mContext;

	public static FirebaseRemoteConfig mFirebaseRemoteConfig;
	/* 0 until Remote Config publishes a version, so the stored or bundled lists are used */
	public static int remoteCertificateVersionKey = 0;
	public static int remoteServerVersionKey = 0;
	/* set from Remote Config, whose defaults come from R.xml.remote_config_defaults */
	public static String remoteBannerKey = "";
	public static String remoteInterstitialKey = "";
	public static String remoteIronSourceKey = "";

	private AppOpenAd appOpenAd;
	private boolean isLoadingAd;
	private boolean isShowingAd;

	@Override
	public void onCreate() {
		super.onCreate();
		mContext = getApplicationContext();
		Security.addProvider(new LocalKeyStoreProvider());

		FirebaseApp.initializeApp(this);
		mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
		mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

		Purchases.configure(this, PURCHASES_API_KEY);
	}

	/**
	 * The application context, for the parts of the VPN library that keep data in the app's files.
	 */
	public static Context getContext() {
		return mContext;
	}

	public interface OnShowAdCompleteListener {
		void onShowAdComplete();
	}

	/**
	 * Shows the loaded app-open ad and calls the listener once it is closed. Without a loaded ad,
	 * the listener is called at once and a new ad is requested.
	 */
	public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener listener) {
		if (isShowingAd) {
			return;
		}
		if (appOpenAd == null) {
			listener.onShowAdComplete();
			loadAd(activity);
			return;
		}
		appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
			@Override
			public void onAdDismissedFullScreenContent() {
				adDone(activity, listener);
			}

			@Override
			public void onAdFailedToShowFullScreenContent(AdError adError) {
				adDone(activity, listener);
			}
		});
		isShowingAd = true;
		appOpenAd.show(activity);
	}

	private void adDone(Activity activity, OnShowAdCompleteListener listener) {
		appOpenAd = null;
		isShowingAd = false;
		listener.onShowAdComplete();
		loadAd(activity);
	}

	private void loadAd(Context context) {
		if (isLoadingAd || appOpenAd != null) {
			return;
		}
		isLoadingAd = true;
		AppOpenAd.load(context, APP_OPEN_AD_KEY, new AdRequest.Builder().build(),
				AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
					@Override
					public void onAdLoaded(AppOpenAd ad) {
						appOpenAd = ad;
						isLoadingAd = false;
					}

					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						isLoadingAd = false;
					}
				});
	}
}
