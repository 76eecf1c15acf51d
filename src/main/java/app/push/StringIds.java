/*
 * Holds int ids of string resources as named constants, which code such as UrlBuilder passes to
 * Context.getString. Two kinds of declaration coexist. Fields with an inline literal are
 * compile-time constants that the compiler copies into any class reading them. The rest are blank
 * finals assigned in the static initializer, which keeps them out of constant folding, so readers
 * load them from this class at run time. Every id UrlBuilder reads belongs to the second kind.
 */
package app.push;

public final class StringIds
{
    /**
     * Constants are listed by name and their values rise in the same order; keeping that order
     * makes a duplicated or misplaced value easy to spot.
     */
    public static final int abc_action_bar_home_description = 2131886089;
    public static final int abc_action_bar_up_description = 2131886090;
    public static final int abc_action_menu_overflow_description = 2131886091;
    public static final int abc_action_mode_done = 2131886092;
    public static final int abc_activity_chooser_view_see_all = 2131886093;
    public static final int abc_activitychooserview_choose_application = 2131886094;
    public static final int abc_capital_off = 2131886095;
    public static final int abc_capital_on = 2131886096;
    public static final int abc_menu_alt_shortcut_label = 2131886097;
    public static final int abc_menu_ctrl_shortcut_label = 2131886098;
    public static final int abc_menu_delete_shortcut_label = 2131886099;
    public static final int abc_menu_enter_shortcut_label = 2131886100;
    public static final int abc_menu_function_shortcut_label = 2131886101;
    public static final int abc_menu_meta_shortcut_label = 2131886102;
    public static final int abc_menu_shift_shortcut_label = 2131886103;
    public static final int abc_menu_space_shortcut_label = 2131886104;
    public static final int abc_menu_sym_shortcut_label = 2131886105;
    public static final int abc_prepend_shortcut_label = 2131886106;
    public static final int abc_search_hint = 2131886107;
    public static final int abc_searchview_description_clear = 2131886108;
    public static final int abc_searchview_description_query = 2131886109;
    public static final int abc_searchview_description_search = 2131886110;
    public static final int abc_searchview_description_submit = 2131886111;
    public static final int abc_searchview_description_voice = 2131886112;
    public static final int abc_shareactionprovider_share_with = 2131886113;
    public static final int abc_shareactionprovider_share_with_application = 2131886114;
    public static final int abc_toolbar_collapse_description = 2131886115;
    /**
     * An inline literal makes this a compile-time constant, so changing its value requires
     * recompiling every class that reads it, not just this one.
     */
    public static final int app_name = 2131886126;
    /**
     * Blank final: with no initializer here, the static block must assign it exactly once or
     * compilation fails; not being a constant, it also can't serve as a switch case label.
     */
    public static final int check_version_control;
    public static final int common_google_play_services_enable_button = 2131886201;
    public static final int common_google_play_services_enable_text = 2131886202;
    public static final int common_google_play_services_enable_title = 2131886203;
    public static final int common_google_play_services_install_button = 2131886204;
    public static final int common_google_play_services_install_text = 2131886205;
    public static final int common_google_play_services_install_title = 2131886206;
    public static final int common_google_play_services_notification_channel_name = 2131886207;
    public static final int common_google_play_services_notification_ticker = 2131886208;
    public static final int common_google_play_services_unknown_issue = 2131886209;
    public static final int common_google_play_services_unsupported_text = 2131886210;
    public static final int common_google_play_services_update_button = 2131886211;
    public static final int common_google_play_services_update_text = 2131886212;
    public static final int common_google_play_services_update_title = 2131886213;
    public static final int common_google_play_services_updating_text = 2131886214;
    public static final int common_google_play_services_wear_update_text = 2131886215;
    public static final int common_open_on_phone = 2131886216;
    public static final int common_signin_button_text = 2131886217;
    public static final int common_signin_button_text_long = 2131886218;
    public static final int error_app_id_not_found = 2131886238;
    public static final int error_cannot_store_corrupted = 2131886239;
    public static final int error_corrupted_data = 2131886240;
    public static final int error_exception = 2131886241;
    public static final int error_invalid_server_response = 2131886242;
    public static final int error_no_internet_connection = 2131886246;
    public static final int error_no_internet_connection_small = 2131886247;
    public static final int error_not_registered_with_fcm = 2131886248;
    public static final int error_registration_not_found = 2131886249;
    public static final int fcm_fallback_notification_channel_label = 2131886313;
    public static final int get_offline_availability;
    public static final int get_zone;
    public static final int number_of_registration_trial;
    /**
     * Read by UrlBuilder.getAppId on every call; like the other push_ and set_ ids around it, it
     * is a blank final.
     */
    public static final int push_app_id;
    public static final int push_get_languages;
    public static final int push_get_plaforms;
    public static final int push_get_push_settings;
    public static final int push_register;
    public static final int push_set_push_settings;
    public static final int push_set_status;
    public static final int push_set_statuses;
    public static final int push_un_register;
    public static final int search_menu_title = 2131886469;
    public static final int set_base_statistics_url;
    /**
     * set_base_url and set_base_statistics_url decide in UrlBuilder whether endpoint URLs are
     * rebuilt on a base or returned as configured.
     */
    public static final int set_base_url;
    public static final int set_offline_availability;
    public static final int set_offline_availability_enable;
    public static final int set_zone;
    public static final int status_bar_notification_info_overflow = 2131886486;
    /**
     * trial_interval_in_milliseconds and number_of_registration_trial hold ids of string
     * resources, not an interval or a count; the actual value must be read through the resources.
     */
    public static final int trial_interval_in_milliseconds;
    public static final int user_set_info;
    public static final int version_control_cancel;
    /**
     * An inline constant among blank finals; the two kinds mix freely because every reader just
     * sees an int.
     */
    public static final int version_control_new_version_available = 2131886521;
    public static final int version_control_ok;
    public static final int version_control_update;
    public static final int version_control_update_application = 2131886525;
    public static final int version_control_warning;

    /**
     * Runs once when StringIds is initialized, before another class can read any of its blank
     * finals; each blank final must be assigned here exactly once.
     */
    static
    {
        // If a value here doesn't match an existing string resource, Context.getString throws
        // Resources.NotFoundException at the call site, for example inside a UrlBuilder getter.
        check_version_control = 2131886199;
        get_offline_availability = 2131886322;
        get_zone = 2131886323;
        number_of_registration_trial = 2131886425;
        push_app_id = 2131886449;
        push_get_languages = 2131886450;
        push_get_plaforms = 2131886451;
        push_get_push_settings = 2131886452;
        push_register = 2131886453;
        push_set_push_settings = 2131886454;
        push_set_status = 2131886455;
        push_set_statuses = 2131886456;
        push_un_register = 2131886457;
        set_base_statistics_url = 2131886474;
        set_base_url = 2131886475;
        set_offline_availability = 2131886476;
        set_offline_availability_enable = 2131886477;
        set_zone = 2131886478;
        trial_interval_in_milliseconds = 2131886500;
        user_set_info = 2131886514;
        version_control_cancel = 2131886520;
        version_control_ok = 2131886522;
        version_control_update = 2131886524;
        version_control_warning = 2131886526;
    }
}
