/*
 * Gson model of one notification setting group from the push server. It is read through getters
 * only, and its options list comes back as a list of SettingOption entries.
 */
package app.settings;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A notification setting of a registration (GetDeviceSettings): the master switch, a plain switch,
 * or a list of options chosen singly (SelectionMode 1) or severally (0).
 */
public class SettingGroup {
    @SerializedName("Id")
    private String id;
    @SerializedName("Name")
    private String name;
    @SerializedName("Value")
    private int value;
    @SerializedName("SelectionMode")
    private int selectionMode;
    @SerializedName("IsMaster")
    private boolean master;
    @SerializedName("IsSwitch")
    private boolean isSwitch;
    @SerializedName("Options")
    private ArrayList<SettingOption> options = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    public int getSelectionMode() {
        return selectionMode;
    }

    public boolean isMaster() {
        return master;
    }

    public boolean isSwitch() {
        return isSwitch;
    }

    /**
     * Returns the live list, not a copy, so changes made through it show in this group.
     */
    public List<SettingOption> getOptions() {
        return options;
    }
}
