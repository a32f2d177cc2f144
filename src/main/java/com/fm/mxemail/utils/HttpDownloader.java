/*
 * Downloads a resource over HTTP and hands its stream to DownFileUtils.write2SDFromInput to be
 * saved as a file. downfile opens the stream through getInputStream, passes it on with the target
 * arguments, and turns the outcome into 0 or -1.
 */
package com.fm.mxemail.utils;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpDownloader {

	private URL url = null;
	DownFileUtils fileUtils = new DownFileUtils();
	/**
	 * Returns -1 when write2SDFromInput yields null or an IOException occurs, otherwise 0.
	 */
	public int downfile(String urlStr, String url, String fileName) {
		InputStream inputStream;
		try {
			inputStream = getInputStream(urlStr);
			File resultFile = fileUtils.write2SDFromInput(url, fileName, inputStream);
			LG.i("qsd resultFile" + resultFile);
			if (resultFile == null) {
				return -1;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return -1;
		}
		return 0;
	}
	/**
	 * Opens an HttpURLConnection with default settings and returns its stream. A malformed URL is
	 * logged and swallowed, so null is returned; other IOExceptions propagate to downfile. Each
	 * call overwrites the url field.
	 */
	public InputStream getInputStream(String urlStr) throws IOException {
		InputStream is = null;
		try {
			url = new URL(urlStr);
			Log.e("qsd","url"+url);
			HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
					is = urlConn.getInputStream();
			Log.e("qsd","is"+is);

		} catch (MalformedURLException e) {
			Log.e("qsd","i e.printStackTrace()s"+e);
			e.printStackTrace();
		}
		return is;
	}
}
