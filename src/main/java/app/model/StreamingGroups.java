/*
 * Groups two lists read by Gson, StreamUrls under InternationalStreaming and LiveStreams under
 * LebanonStreaming; each getter returns null when its key is absent.
 */
package app.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class StreamingGroups {

    @SerializedName("InternationalStreaming")
    private List<StreamUrls> internationalStreams = null;

    @SerializedName("LebanonStreaming")
    private List<LiveStreams> lebanonStreams = null;

    public List<StreamUrls> getInternationalStreams() {
        return internationalStreams;
    }

    public List<LiveStreams> getLebanonStreams() {
        return lebanonStreams;
    }
}
