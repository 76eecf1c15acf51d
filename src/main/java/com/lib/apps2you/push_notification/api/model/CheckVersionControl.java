/*
 * Holds a status code and message from a version check and carries them between Android components
 * as a Parcelable. Gson fills it from JSON: StatusId matches by its own field name, and
 * returnMessage matches the ReturnMessage key.
 */
package com.lib.apps2you.push_notification.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CheckVersionControl implements Parcelable {
    private int StatusId;

    @SerializedName("ReturnMessage")
    private String returnMessage;

    public CheckVersionControl()
    {

    }

    /**
     * Rebuilds an instance from a parcel written by writeToParcel, so both must use the same
     * order: the int first, then the string.
     */
    public CheckVersionControl(Parcel in){this.readFromParcel(in);}

    public static final Creator<CheckVersionControl> CREATOR = new Creator<CheckVersionControl>() {
        @Override
        public CheckVersionControl createFromParcel(Parcel in) {
            return new CheckVersionControl(in);
        }

        @Override
        public CheckVersionControl[] newArray(int size) {
            return new CheckVersionControl[size];
        }
    };

    private void readFromParcel(Parcel in){
        StatusId = in.readInt();
        returnMessage = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getReturnMessage() {
        return returnMessage;
    }

    public int getStatusId() {
        return StatusId;
    }

    public void setReturnMessage(String returnMessage) {
        this.returnMessage = returnMessage;
    }

    public void setStatusId(int statusId) {
        StatusId = statusId;
    }

    /**
     * Writes StatusId before returnMessage, the order readFromParcel expects; a null message is
     * written and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(StatusId);
        dest.writeString(returnMessage);
    }
}
