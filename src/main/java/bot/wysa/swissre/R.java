package bot.wysa.swissre;

public final class R {
    public static final class bool {
        public static final int test_referrer=2130968580;
    }
    public static final class color {
        public static final int black=2131034163;
        public static final int chat_bg=2131034206;
        public static final int colorAccent=2131034224;
        public static final int colorPrimary=2131034225;
        public static final int colorPrimaryDark=2131034227;
        public static final int ic_launcher_background=2131034334;
        public static final int purple_200=2131034468;
        public static final int purple_500=2131034469;
        public static final int purple_700=2131034470;
        public static final int teal_200=2131034521;
        public static final int teal_700=2131034522;
        public static final int white=2131034573;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=2131099727;
        public static final int activity_vertical_margin=2131099728;
    }
    public static final class drawable {
        public static final int app_notif_icon=2131165279;
        public static final int coach_selected_final=2131165338;
        public static final int coach_unselected_final=2131165339;
        public static final int home_selected_final=2131165447;
        public static final int home_unselected_final=2131165448;
        public static final int ic_dashboard_black_24dp=2131165459;
        public static final int ic_home_black_24dp=2131165463;
        public static final int ic_launcher_background=2131165467;
        public static final int ic_launcher_foreground=2131165468;
        public static final int ic_notifications_black_24dp=2131165476;
        public static final int ic_toolkit_selected=2131165485;
        public static final int ic_toolkit_unselected=2131165486;
        public static final int journey_selected_final=2131165490;
        public static final int journey_unselected_final=2131165492;
        public static final int navigation_coach=2131165532;
        public static final int navigation_home=2131165534;
        public static final int navigation_me=2131165535;
        public static final int navigation_tools=2131165536;
        public static final int notification_small_icon=2131165548;
        public static final int selector=2131165603;
        public static final int tool_search=2131165623;
    }
    public static final class id {
        public static final int bottomNav=2131296389;
        public static final int fragment_container=2131296660;
        public static final int loader=2131296785;
        public static final int navigation_home=2131296884;
        public static final int navigation_journey=2131296885;
        public static final int navigation_therapist=2131296886;
        public static final int navigation_tools=2131296887;
    }
    public static final class layout {
        public static final int activity_navigation=2131492907;
    }
    public static final class menu {
        public static final int bottom_nav_menu=2131558400;
    }
    public static final class mipmap {
        public static final int ic_launcher=2131623936;
        public static final int ic_launcher_foreground=2131623937;
        public static final int ic_launcher_round=2131623938;
    }
    public static final class raw {
        public static final int tone1=2131755009;
    }
    public static final class string {
        public static final int allow_permissions=2131820585;
        public static final int app_name=2131820587;
        public static final int app_update_message=2131820588;
        public static final int branch_alternate_host=2131820597;
        public static final int branch_host=2131820598;
        public static final int branch_key_live=2131820599;
        public static final int branch_key_test=2131820600;
        public static final int com_google_firebase_crashlytics_mapping_file_id=2131820625;
        public static final int default_web_client_id=2131820659;
        public static final int gcm_defaultSenderId=2131820734;
        public static final int google_api_key=2131820738;
        public static final int google_app_id=2131820739;
        public static final int google_crash_reporting_api_key=2131820740;
        public static final int google_storage_bucket=2131820742;
        public static final int nav_menu_programs=2131820829;
        public static final int pin_screen_desc=2131820863;
        public static final int pin_screen_title=2131820864;
        public static final int project_id=2131820875;
        public static final int title_dashboard=2131820935;
        public static final int title_home=2131820936;
        public static final int title_therapist=2131820937;
    }
    public static final class style {
        public static final int AppTheme=2131886093;
        public static final int Theme_SwissreByWysa=2131886577;
        public static final int splashScreenTheme=2131886841;
    }
    public static final class xml {
        public static final int backup_rules=2132017152;
        public static final int data_extraction_rules=2132017153;
        public static final int file_paths=2132017154;
    }
}
