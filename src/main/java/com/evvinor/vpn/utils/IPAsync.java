/*
 * Looks up the device's public IP address off the main thread. onPreExecute checks that a context,
 * a listener and a network exist. doInBackground then fetches the JSON reply from ip-api.com and
 * keeps its "query" value. Finally, onPostExecute passes either that value or a failure label to
 * the listener on the main thread, with the ip and failure fields carrying the result between the
 * two steps.
 */
package com.evvinor.vpn.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class IPAsync extends AsyncTask<Void,Void,Boolean> {
	private OnIpLoadListener onIpLoadListener;
	/**
	 * Held weakly so a pending task does not keep the context alive; onPreExecute cancels when the
	 * reference has been cleared.
	 */
	private WeakReference<Context> context;
	private String ip;
	private String failure = "unknown error";


	public IPAsync(Context context, OnIpLoadListener onIpLoadListener) {
		Log.d("ip","ip----=-=-=>>>IPAsync-call");
		this.context = new WeakReference<>(context);
		this.onIpLoadListener = onIpLoadListener;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		Context context1 = context.get();
		// Once cancelled here, AsyncTask calls onCancelled instead of onPostExecute, so with no
		// context or listener nothing is reported. The no-network branch therefore calls the
		// listener itself.
		if (context1 == null || onIpLoadListener == null)
			cancel(true);
		else if (!isNetworkAvailable(context1)) {
			cancel(true);
			onIpLoadListener.onIpLoadFailed("No Network");
		}
	}

	@Override
	protected Boolean doInBackground(Void... params) {

		HttpURLConnection con = null;
		try {
			URL url = new URL("http://www.ip-api.com/json");

			con = (HttpURLConnection) url.openConnection();
			InputStream in = con.getInputStream();
			BufferedReader reader = new BufferedReader(new InputStreamReader(in));
			StringBuilder sb = new StringBuilder();
			String inputLine;
			// Lines are joined without separators, which JSON parsing tolerates. optString then
			// yields an empty string if the reply has no "query" key, and that still counts as
			// success.
			while ((inputLine = reader.readLine()) != null) {
				sb.append(inputLine);
			}

			Log.v("xml", "api-ip----=-=-=>>>" + sb.toString());
			JSONObject jsonObject = new JSONObject(sb.toString());
			ip = jsonObject.optString("query");
			return true;

		} catch (MalformedURLException e) {
			Log.v("xml", "Exception " + e.getMessage());
			// onPostExecute reports the failure on the main thread.
			failure = "MalformedURLException";
			e.printStackTrace();
		} catch (IOException e) {
			Log.v("xml", "Exception " + e.getMessage());
			failure = "IOException";
			e.printStackTrace();
		} catch (JSONException e) {
			failure = "IOException";
			e.printStackTrace();
		} finally {
			// Runs on success and on every caught failure, so the connection is released either
			// way.
			if (con != null) con.disconnect();
		}
		return false;
	}

	@Override
	protected void onPostExecute(Boolean success) {
		super.onPostExecute(success);
		Log.v("xml", "success " + success);
		if(success){
			onIpLoadListener.onIpLoadSuccess(ip);
		}else{
			onIpLoadListener.onIpLoadFailed(failure);
		}

	}


	public interface OnIpLoadListener {
		void onIpLoadSuccess(String ip);
		void onIpLoadFailed(String message);
	}

	private boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		if(connectivityManager == null) return false;
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected();
	}
}
