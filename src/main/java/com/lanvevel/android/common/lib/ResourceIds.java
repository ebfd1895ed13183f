/*
 * Holds fixed integer identifiers in two nested holder classes, one for layouts and one for views,
 * so other code can refer to them by field name. Most fields are initialised with a literal, which
 * makes them constant variables that javac copies into every class reading them. A changed value
 * therefore reaches those classes only after they are recompiled. The six fields set in static
 * blocks are not constant variables: they are read at run time once their nested class is
 * initialised, and they cannot serve as case labels in a switch.
 */
package com.lanvevel.android.common.lib;

public final class ResourceIds {
  public static final class LayoutIds {    
    /**
     * A blank final assigned in the static block below; Java requires exactly one assignment
     * before initialisation ends, so dropping that line is a compile error.
     */
    public static final int fragment_alert_dialog;
    
    // abc
    public static final int abc_action_bar_title_item = 2130968576;
    public static final int abc_action_bar_up_container = 2130968577;
    public static final int abc_action_bar_view_list_nav_layout = 2130968578;
    public static final int abc_action_menu_item_layout = 2130968579;
    public static final int abc_action_menu_layout = 2130968580;
    public static final int abc_action_mode_bar = 2130968581;
    public static final int abc_action_mode_close_item_material = 2130968582;
    public static final int abc_activity_chooser_view = 2130968583;
    public static final int abc_activity_chooser_view_list_item = 2130968584;
    public static final int abc_alert_dialog_material = 2130968586;
    public static final int abc_dialog_title_material = 2130968587;
    public static final int abc_expanded_menu_layout = 2130968588;
    public static final int abc_list_menu_item_checkbox = 2130968589;
    public static final int abc_list_menu_item_icon = 2130968590;
    public static final int abc_list_menu_item_layout = 2130968591;
    public static final int abc_list_menu_item_radio = 2130968592;
    public static final int abc_popup_menu_item_layout = 2130968593;
    public static final int abc_screen_content_include = 2130968594;
    public static final int abc_screen_simple = 2130968595;
    public static final int abc_screen_simple_overlay_action_mode = 2130968596;
    public static final int abc_screen_toolbar = 2130968597;
    public static final int abc_search_dropdown_item_icons_2line = 2130968598;
    public static final int abc_search_view = 2130968599;
    public static final int abc_select_dialog_material = 2130968600;

    /**
     * These four take 2130968626 to 2130968629, above the notification group declared after them,
     * so declaration order says nothing about numeric order.
     */
    public static final int select_dialog_item_material = 2130968626;
    public static final int select_dialog_multichoice_material = 2130968627;
    public static final int select_dialog_singlechoice_material = 2130968628;
    public static final int support_simple_spinner_dropdown_item = 2130968629;

    // notification
    public static final int notification_media_action = 2130968614;
    public static final int notification_media_cancel_action = 2130968615;
    public static final int notification_template_big_media = 2130968616;
    public static final int notification_template_big_media_narrow = 2130968617;
    public static final int notification_template_lines = 2130968618;
    public static final int notification_template_media = 2130968619;
    public static final int notification_template_part_chronometer = 2130968620;
    public static final int notification_template_part_time = 2130968621;

    static {
      // Runs when LayoutIds is first initialised, for example on the first read of
      // fragment_alert_dialog, since that read is not inlined.
      fragment_alert_dialog = 2130968613;
    }
  }
  
  /**
   * Every value here lies between 2131689472 and 2131689617, a range apart from the LayoutIds
   * values. Fields are grouped by the comments, not by number.
   */
  public static final class ViewIds {
    /**
     * These eleven fields have no group comment and are not in numeric order; radio is 2131689569,
     * for example, while none is 2131689488.
     */
    public static final int radio = 2131689569;
    public static final int none = 2131689488;
    public static final int list_item = 2131689550;
    public static final int home = 2131689476;
    public static final int screen = 2131689512;
    public static final int src_atop = 2131689513;
    public static final int title_template = 2131689557;
    public static final int text = 2131689615;
    public static final int chronometer = 2131689612;
    public static final int info = 2131689616;
    public static final int end_padder = 2131689617;
    
    // alert_dialog
    public static final int alert_dialog_content_stub;
    public static final int alert_dialog_content_text;
    public static final int alert_dialog_negative_button;
    public static final int alert_dialog_neutral_button;
    public static final int alert_dialog_positive_button;
    public static final int alert_dialog_container = 2131689599;
    public static final int icon = 2131689551;

    public static final int select_dialog_listview = 2131689589;

    // search
    public static final int search_bar = 2131689578;
    public static final int search_button = 2131689580;
    public static final int search_edit_frame = 2131689581;
    public static final int search_mag_icon = 2131689582;
    public static final int search_plate = 2131689583;
    public static final int search_src_text = 2131689584;
    public static final int search_close_btn = 2131689585;
    public static final int submit_area = 2131689586;
    public static final int search_go_btn = 2131689587;
    public static final int search_voice_btn = 2131689588;
    public static final int search_badge = 2131689579;
    
    // actionbar
    public static final int action_bar = 2131689575;
    public static final int action_bar_container = 2131689574;
    public static final int action_bar_root = 2131689570;
    public static final int action_context_bar = 2131689576;
    public static final int action_bar_activity_content = 2131689472;
    public static final int action_bar_spinner = 2131689473;
    public static final int action_bar_subtitle = 2131689544;
    public static final int action_bar_title = 2131689543;
    public static final int action_divider = 2131689609;
    public static final int action_menu_divider = 2131689474;
    public static final int action_menu_presenter = 2131689475;
    public static final int action_mode_bar_stub = 2131689571;
    public static final int action_mode_bar = 2131689572;
    public static final int action_mode_close_button = 2131689545;
    public static final int activity_chooser_view_content = 2131689546;
    public static final int decor_content_parent = 2131689573;
    public static final int edit_query = 2131689577;
    
    /**
     * These six sit outside any group comment; their values span 2131689478 to 2131689485.
     */
    public static final int normal = 2131689484;
    public static final int tabMode = 2131689485;
    public static final int listMode = 2131689483;
    public static final int split_action_bar = 2131689480;
    public static final int progress_horizontal = 2131689479;
    public static final int progress_circular = 2131689478;
    
    // colorfilters
    public static final int multiply = 2131689511;
    public static final int src_in = 2131689514;
    public static final int src_over = 2131689515;
    
    // others
    public static final int title = 2131689552;
    public static final int expanded_menu = 2131689566;
    public static final int middle = 2131689522;
    public static final int end = 2131689505;
    public static final int beginning = 2131689521;
    public static final int collapseActionView = 2131689529;
    public static final int ifRoom = 2131689530;
    public static final int never = 2131689531;
    public static final int withText = 2131689532;
    public static final int always = 2131689528;
    public static final int alertTitle = 2131689558;
    public static final int buttonPanel = 2131689553;
    public static final int topPanel = 2131689556;
    public static final int contentPanel = 2131689559;
    public static final int parentPanel = 2131689555;
    public static final int scrollView = 2131689561;
    public static final int textSpacerNoButtons = 2131689562;
    public static final int expand_activities_button = 2131689547;
    public static final int image = 2131689548;
    public static final int default_activity_button = 2131689549;
    public static final int checkbox = 2131689567;
    public static final int shortcut = 2131689568;
    public static final int customPanel = 2131689564;
    public static final int custom = 2131689565;
    public static final int wrap_content = 2131689498;
    public static final int homeAsUp = 2131689487;
    public static final int showCustom = 2131689489;
    public static final int showHome = 2131689490;
    public static final int showTitle = 2131689491;
    public static final int useLogo = 2131689492;
    public static final int disableHome = 2131689486;
    public static final int up = 2131689481;
    /**
     * action0 through text2 fall between 2131689605 and 2131689614, interleaved with
     * action_divider at 2131689609 and chronometer at 2131689612, which are declared elsewhere.
     */
    public static final int action0 = 2131689605;
    public static final int cancel_action = 2131689606;
    public static final int line1 = 2131689610;
    public static final int media_actions = 2131689608;
    public static final int status_bar_latest_event_content = 2131689607;
    public static final int time = 2131689611;
    public static final int line3 = 2131689614;
    public static final int text2 = 2131689613;

    static {
      // Assigned in source order when ViewIds is initialised. The first read of any of these five
      // triggers that initialisation, while reads of the literal-initialised fields are inlined
      // and do not.
      alert_dialog_content_stub = 2131689600;
      alert_dialog_content_text = 2131689601;
      alert_dialog_negative_button = 2131689602;
      alert_dialog_neutral_button = 2131689603;
      alert_dialog_positive_button = 2131689604;
    }
  }
}
