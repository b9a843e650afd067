/*
 * Fetches a video URL's size in the background and writes it in megabytes into the tv_video_size
 * view inside the given layout. doInBackground connects with GET and returns the Content-Length as
 * a Long, and onPostExecute formats it on the main thread.
 */
package app.browser;

import android.os.AsyncTask;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tdtech.thoptvguide.thoptv.guide.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;

/**
 * Connects to the given URL to fetch the content length of the video
 * and shows it in MB.
 */

public class ContentSizeTask extends AsyncTask {

    public final LinearLayout layout;

    /**
     * The FetchVimeoConfigTask argument is not stored; only the layout is kept for the result.
     */
    public ContentSizeTask(BrowserFragment.FetchVimeoConfigTask fetchVimeoConfigTask, LinearLayout linearLayout) {
        layout=linearLayout;
    }

    @Override
    public Object doInBackground(Object[] params) {

        // Null marks an I/O failure, while a malformed URL or a non-200 response gives 0.
        Long result=null;
        try {
            URL url=null;
            try {
                // params[0] must be the URL string.
                url=new URL((String) params[0]);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            long contentLength = 0;
            if (url != null) {
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setDoInput(true);

                // Timeouts are 10 s for reads and 15 s for connecting; when one expires an
                // IOException is thrown, which yields null.
                conn.setReadTimeout(10000 /* milliseconds */);
                conn.setConnectTimeout(15000 /* milliseconds */);

                conn.connect();

                int responseCode = conn.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    // getContentLength returns an int, -1 when the header is missing, and it is
                    // widened to long here.
                    contentLength=conn.getContentLength();
                    conn.disconnect();
                }else{
                    conn.disconnect();
                }

            }
            result = contentLength;

        } catch (IOException e) {
            e.printStackTrace();
        }



        return result;
    }

    @Override
    public void onPostExecute(Object o) {

        Long sizeBytes = (Long)o;
        // Null, 0 or -1 (no Content-Length) leaves the size text unchanged. For example, 5242880
        // bytes / 1048576 = 5.0, shown as "05.00MB".
        if(sizeBytes!=null && sizeBytes>0) {
            DecimalFormat df = new DecimalFormat("00.00");
            String sizeMb = df.format((double) sizeBytes / (1024 * 1024));
            ((TextView)(layout.findViewById(R.id.tv_video_size))).setText(sizeMb + "MB");


            super.onPostExecute(o);
        }
    }
}
