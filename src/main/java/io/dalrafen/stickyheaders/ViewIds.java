/*
 * Holds int identifier constants as public static finals in one final class, so other code can
 * refer to them by name. Every field but one gets its value inline; the one left is assigned in
 * the static initializer.
 */
package io.dalrafen.stickyheaders;

public final class ViewIds {
    /**
     * Each inline value makes the field a compile-time constant, so the compiler copies it into
     * referencing classes, and a change here takes effect there only after those classes are
     * recompiled.
     */
    public static final int action_container = 2131361851;
    public static final int action_divider = 2131361853;
    public static final int action_image = 2131361854;
    public static final int action_text = 2131361866;
    public static final int actions = 2131361867;
    public static final int async = 2131361897;
    public static final int blocking = 2131361914;
    public static final int bottom = 2131361916;
    public static final int chronometer = 2131361980;
    public static final int end = 2131362045;
    public static final int forever = 2131362131;
    public static final int icon = 2131362151;
    public static final int icon_group = 2131362154;
    public static final int info = 2131362167;
    public static final int italic = 2131362170;
    public static final int item_touch_helper_previous_elevation = 2131362171;
    public static final int left = 2131362208;
    public static final int line1 = 2131362212;
    public static final int line3 = 2131362213;
    public static final int none = 2131362318;
    public static final int normal = 2131362319;
    public static final int notification_background = 2131362321;
    public static final int notification_main_column = 2131362322;
    public static final int notification_main_column_container = 2131362323;
    public static final int right = 2131362375;
    public static final int right_icon = 2131362376;
    public static final int right_side = 2131362377;
    /**
     * Declared without a value, this is a blank final. It is no compile-time constant, so it
     * cannot be a switch case label and is read from this class at run time.
     */
    public static final int sectioning_adapter_tag_key_view_viewholder;
    public static final int start = 2131362456;
    public static final int tag_transition_group = 2131362496;
    public static final int tag_unhandled_key_event_manager = 2131362497;
    public static final int tag_unhandled_key_listeners = 2131362498;
    public static final int text = 2131362500;
    public static final int text2 = 2131362501;
    public static final int time = 2131362514;
    public static final int title = 2131362515;
    public static final int top = 2131362524;

    static {
        // Runs once at class initialization. Without this single assignment the blank final stays
        // unassigned and compilation fails.
        sectioning_adapter_tag_key_view_viewholder = 2131362413;
    }
}
