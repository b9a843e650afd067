/*
 * Fetches a Vimeo player config over HTTP and turns its JSON into a VimeoConfig that holds the
 * title and one VimeoQualityOption per progressive rendition. The whole body is read before
 * parsing starts, and every failure, whether network or JSON, reaches the caller as an
 * IOException.
 */
package app.network;

import app.vimeo.VimeoConfig;
import app.vimeo.VimeoQualityOption;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class VimeoApi {

    /**
     * Fetches a Vimeo player config from url and returns its video.title with one option per
     * request.files.progressive[] entry (quality, url). A failed fetch or another JSON throws.
     */
    public static VimeoConfig fetchConfig(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Both limits are 15 seconds; an expired timeout surfaces as an IOException from
        // getInputStream or readLine.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        StringBuilder body = new StringBuilder();
        // getInputStream throws for HTTP error statuses, so only a successful response body is
        // parsed.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                body.append(line).append('\n');
            }
        } finally {
            // Try-with-resources closes the reader before this finally block runs.
            connection.disconnect();
        }
        try {
            JSONObject config = new JSONObject(body.toString());
            VimeoConfig vimeoConfig = new VimeoConfig(config.getJSONObject("video").getString("title"));
            // A key missing anywhere on this path throws JSONException, which is turned into an
            // IOException below.
            JSONArray progressive = config.getJSONObject("request").getJSONObject("files").getJSONArray("progressive");
            for (int i = 0; i < progressive.length(); i++) {
                JSONObject option = progressive.getJSONObject(i);
                vimeoConfig.qualityOptions.add(new VimeoQualityOption(option.getString("quality"), option.getString("url")));
            }
            return vimeoConfig;
        } catch (JSONException e) {
            // Wrapping keeps IOException as the only declared exception, adds the url to the
            // message and keeps the cause attached.
            throw new IOException("Not a Vimeo player config: " + url, e);
        }
    }
}
