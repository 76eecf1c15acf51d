/*
 * Gson holder for the CurrentPosition value, kept as the raw string with no parsing.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class PlaybackPosition {

	@SerializedName("CurrentPosition")
	private String currentPosition;

	public PlaybackPosition() {
	}

	public String getCurrentPosition() {
		return currentPosition;
	}
}
