/*
 * Downloads the URL given as the first task argument to Download/test.pdf under the external
 * storage root, on a background thread. doInBackground returns 0 when that file already exists and
 * nothing is fetched, 1 after a complete download, and -1 on failure. Progress is published as a
 * percentage string, and onProgressUpdate and onPostExecute do nothing with it or with the result.
 */
package com.fm.mxemail.utils;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadFileFromURL extends AsyncTask<String, String, Integer> {
    File file = null;
    String filePath;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Integer doInBackground(String... f_url) {

        int count;

        String mPath = Environment.getExternalStorageDirectory() + "/";
        File mRootDir = new File(mPath + "Download/");
        if (!mRootDir.exists()) {
            mRootDir.mkdir();
        }

        // The name is fixed, so every run checks or writes the same file, whatever the URL.
        filePath = mPath + "Download/test.pdf";


        file = new File(mPath + "Download/test.pdf");

        if (!file.exists()) {
            int lengthOfFile = 0;
            long total = 0;
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                connection.connect();


                // getContentLength gives -1 when the server sends no length, and the check after
                // the download treats that as failure.
                lengthOfFile = connection.getContentLength();


                // url.openStream makes a second request. The length above comes from the first
                // connection.
                input = new BufferedInputStream(url.openStream(),
                        8192);

                // Output stream
                file.createNewFile();
                output = new FileOutputStream(file);

                byte data[] = new byte[1024];

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Percent of bytes so far: 512 KB of 2048 KB gives (524288 * 100) / 2097152 =
                    // 25. total is a long, so total * 100 does not overflow. A length of 0 makes
                    // this divide by zero, and the catch below absorbs the exception.
                    publishProgress("" + (int) ((total * 100) / lengthOfFile));
                    output.write(data, 0, count);
                }

                output.flush();
                output.close();
                input.close();

            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
            } finally {
                try {
                    if (output != null) output.close();
                } catch (Exception ignored) {
                }
                try {
                    if (input != null) input.close();
                } catch (Exception ignored) {
                }
            }

            // A short read or an unknown length counts as failure, and the partial file is
            // removed.
            if (lengthOfFile <= 0 || total < lengthOfFile) {
                file.delete();
                return -1;
            } else {
                return 1;
            }
        } else {
            return 0;
        }

    }

    @Override
    protected void onProgressUpdate(String... progress) {
    }

    /**
     * After completing background task
     */
    @Override
    protected void onPostExecute(Integer result) {
    }

}
