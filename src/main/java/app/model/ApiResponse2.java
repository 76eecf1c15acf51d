/*
 * Gson fills this generic envelope by reflection: a payload of type T, a message, and an int
 * response code, all under capitalized keys.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class ApiResponse2<T> {

	@SerializedName("Data")
	private T data;
	@SerializedName("Msg")
	private String msg;
	@SerializedName("Response")
	private int response;

	public ApiResponse2() {
	}

	public T getData() {
		return data;
	}

	public String getMsg() {
		return msg;
	}

	public int getResponse() {
		return response;
	}
}
