/*
 * Gson model of one option inside a SettingGroup, read through getters only.
 */
package app.settings;

import com.google.gson.annotations.SerializedName;

/**
 * One choice of a notification setting group; Value 1 means selected.
 */
public class SettingOption {
    @SerializedName("Id")
    private String id;
    @SerializedName("Name")
    private String name;
    /**
     * Compared with 1 to tell whether the option is selected.
     */
    @SerializedName("Value")
    private int value;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
