package com.games.MoreGames.API;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Small replacement for the maker's "more games" library, with only the two calls that the save
 * module makes: the network check and a GET whose answer is not used.
 */
public class CCWebConn
{
	public static boolean isNetWorkAvailable(Activity activity)
	{
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	// Runs off the main thread, as Android requires for network calls; a failure is printed.
	public static void connectServer(Activity activity, final String url)
	{
		new Thread(new Runnable()
		{
			public void run()
			{
				try
				{
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.getResponseCode();
					conn.disconnect();
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}).start();
	}
}
