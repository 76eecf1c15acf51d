package app.model;

import java.util.List;

import s2.c_2;

/**
 * Both lists start null, so either getter returns null rather than an empty list until something
 * sets them.
 */
public class StreamingGroups {

    @c_2("InternationalStreaming")
    private List<StreamUrls> internationalStreams = null;

    @c_2("LebanonStreaming")
    private List<LiveStreams> lebanonStreams = null;

    public List<StreamUrls> getInternationalStreams() {
        return internationalStreams;
    }

    public List<LiveStreams> getLebanonStreams() {
        return lebanonStreams;
    }
}
