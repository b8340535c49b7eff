package com.evvinor.vpn;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int no_animation = 2130772001;
        public static int slide_in_up = 2130772002;
        public static int slide_out_up = 2130772003;
        public static int slide_up = 2130772004;
        public static int zoom = 2130772005;

        private anim() {
        }
    }

    public static final class color {
        public static int app_color = 2131034141;
        public static int black = 2131034146;
        public static int black_overlay = 2131034147;
        public static int blue = 2131034148;
        public static int colorPrimarySplash = 2131034166;
        public static int error_text = 2131034222;
        public static int green = 2131034225;
        public static int grey_home = 2131034226;
        public static int grey_home_title = 2131034227;
        public static int light_blue_600 = 2131034230;
        public static int light_blue_900 = 2131034231;
        public static int light_blue_A200 = 2131034232;
        public static int light_blue_A400 = 2131034233;
        public static int location_grey_color = 2131034234;
        public static int location_title_color = 2131034235;
        public static int purple_200 = 2131034719;
        public static int purple_500 = 2131034720;
        public static int purple_700 = 2131034721;
        public static int radiusBgColor = 2131034723;
        public static int red_F9 = 2131034724;
        public static int success_text = 2131034731;
        public static int teal_200 = 2131034738;
        public static int teal_700 = 2131034739;
        public static int vip_text = 2131034745;
        public static int warning_text = 2131034746;
        public static int white = 2131034747;
        public static int white_F5 = 2131034748;

        private color() {
        }
    }

    public static final class drawable {
        public static int arrow_down = 2131165271;
        public static int arrow_right_circle = 2131165272;
        public static int back_arrow = 2131165275;
        public static int black_trans = 2131165276;
        public static int circle_white = 2131165285;
        public static int connected = 2131165305;
        public static int crown = 2131165306;
        public static int crown1 = 2131165307;
        public static int crown2 = 2131165308;
        public static int disconnected = 2131165314;
        public static int document_text = 2131165315;
        public static int france = 2131165316;
        public static int grdient_btn_bg = 2131165319;
        public static int grdient_btn_bg_line = 2131165320;
        public static int ic_close_white_24dp = 2131165322;
        public static int ic_connection_icon = 2131165323;
        public static int ic_notification = 2131165332;
        public static int ic_notification_connecting = 2131165333;
        public static int ic_notification_disconnect = 2131165334;
        public static int ic_notification_disconnected = 2131165335;
        public static int ic_notification_warning = 2131165336;
        public static int logo_circle = 2131165337;
        public static int message_question = 2131165356;
        public static int radio_btn_icon = 2131165380;
        public static int radio_checked = 2131165381;
        public static int radio_unchecked = 2131165382;
        public static int radius_bg = 2131165383;
        public static int receipt = 2131165384;
        public static int rectangle_app_bg_gradient = 2131165385;
        public static int rectangle_blue_bg = 2131165386;
        public static int rectangle_red = 2131165387;
        public static int rectangle_red_redius20 = 2131165388;
        public static int rectangle_white_radius10 = 2131165389;
        public static int rectangle_white_radius10_tran = 2131165390;
        public static int rectangle_white_radius20 = 2131165391;
        public static int rectangle_white_radius60 = 2131165392;
        public static int rectangle_white_trans_bg = 2131165393;
        public static int right_circle = 2131165394;
        public static int rounded_grey_border_radius_5 = 2131165395;
        public static int secure = 2131165396;
        public static int setting = 2131165397;
        public static int share = 2131165398;
        public static int sinyal = 2131165399;
        public static int start = 2131165400;
        public static int subscription = 2131165401;
        public static int vip = 2131165406;

        private drawable() {
        }
    }

    public static final class id {
        public static int adView = 2131230805;
        public static int btnClose = 2131230842;
        public static int btnRetry = 2131230843;
        public static int btnVipGetSecretOffer = 2131230844;
        public static int included = 2131230980;
        public static int ivAbout = 2131230990;
        public static int ivAppLogo = 2131230991;
        public static int ivBack = 2131230992;
        public static int ivClose = 2131230993;
        public static int ivConnectDisconnect = 2131230994;
        public static int ivConnected = 2131230995;
        public static int ivDisconnected = 2131230996;
        public static int ivFlag = 2131230997;
        public static int ivNext = 2131230998;
        public static int ivPrimeConnection = 2131230999;
        public static int ivPrivacy = 2131231000;
        public static int ivProgress = 2131231001;
        public static int ivRestore = 2131231002;
        public static int ivSetting = 2131231003;
        public static int ivSubscriptions = 2131231004;
        public static int ivTerms = 2131231005;
        public static int llBottomView = 2131231019;
        public static int llStatusIp = 2131231020;
        public static int llTime = 2131231021;
        public static int llTopView = 2131231022;
        public static int llYearly = 2131231023;
        public static int lottieGreenConnected = 2131231024;
        public static int lottieSplash = 2131231025;
        public static int rbMonthly = 2131231126;
        public static int rbYearly = 2131231127;
        public static int rgPlan = 2131231132;
        public static int rlAboutUs = 2131231137;
        public static int rlHeader = 2131231138;
        public static int rlPrivacyPolicy = 2131231139;
        public static int rlProgress = 2131231140;
        public static int rlServerList = 2131231141;
        public static int rlSubscriptions = 2131231142;
        public static int rlTermsConditions = 2131231143;
        public static int rvCountryList = 2131231146;
        public static int rvServerList = 2131231147;
        public static int spin_kit = 2131231189;
        public static int tvMonthlyPrice = 2131231261;
        public static int tvRating1 = 2131231262;
        public static int tvRating3 = 2131231263;
        public static int tvRating5 = 2131231264;
        public static int tvServerNm = 2131231265;
        public static int tvStatus = 2131231266;
        public static int tvSubscriptionNow = 2131231267;
        public static int tvSubscriptions = 2131231268;
        public static int tvTapToConnect = 2131231269;
        public static int tvTitle = 2131231270;
        public static int tvVersion = 2131231271;
        public static int tvYearlyPrice = 2131231272;
        public static int tvYourIp = 2131231273;
        public static int viewLine = 2131231280;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131427356;
        public static int activity_server_list = 2131427357;
        public static int activity_setting = 2131427358;
        public static int activity_splash = 2131427359;
        public static int activity_subscription = 2131427360;
        public static int dialog_app_rating = 2131427379;
        public static int dialog_no_internet = 2131427380;
        public static int dialog_progress = 2131427381;
        public static int dialog_vip_purchase = 2131427382;
        public static int item_country_list = 2131427384;
        public static int item_server_list = 2131427385;
        public static int tool_bar = 2131427463;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;

        private mipmap() {
        }
    }

    public static final class plurals {
        public static int retry_in = 2131623937;

        private plurals() {
        }
    }

    public static final class string {
        public static int about_us = 2131755035;
        public static int admob_app_id = 2131755036;
        public static int app_name = 2131755038;
        public static int app_name2 = 2131755039;
        public static int auto_renewable = 2131755041;
        public static int cert_import_failed = 2131755044;
        public static int close = 2131755050;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131755051;
        public static int connect = 2131755070;
        public static int connect_profile_question = 2131755071;
        public static int connected = 2131755072;
        public static int connecting = 2131755073;
        public static int connecting_message = 2131755074;
        public static int connecting_title = 2131755075;
        public static int continue_ = 2131755076;
        public static int default_web_client_id = 2131755078;
        public static int disconnect = 2131755079;
        public static int disconnected = 2131755080;
        public static int disconnecting = 2131755081;
        public static int error_assessment_failed = 2131755084;
        public static int error_auth_failed = 2131755085;
        public static int error_certificate_unavailable = 2131755086;
        public static int error_format = 2131755087;
        public static int error_generic = 2131755088;
        public static int error_introduction = 2131755090;
        public static int error_lookup_failed = 2131755091;
        public static int error_password_missing = 2131755092;
        public static int error_peer_auth_failed = 2131755093;
        public static int error_unreachable = 2131755094;
        public static int for_just = 2131755102;
        public static int free_server = 2131755103;
        public static int gcm_defaultSenderId = 2131755104;
        public static int get_one = 2131755105;
        public static int google_api_key = 2131755106;
        public static int google_app_id = 2131755107;
        public static int google_crash_reporting_api_key = 2131755108;
        public static int google_storage_bucket = 2131755109;
        public static int how_was_your_experience = 2131755111;
        public static int internet_required = 2131755113;
        public static int loading = 2131755116;
        public static int monthly = 2131755152;
        public static int no_commitment = 2131755189;
        public static int no_internet = 2131755190;
        public static int no_internet_msg = 2131755191;
        public static int of_premium = 2131755192;
        public static int permanent_notification_description = 2131755205;
        public static int permanent_notification_name = 2131755206;
        public static int privacy_policy = 2131755207;
        public static int profile_label = 2131755208;
        public static int profile_not_found = 2131755209;
        public static int project_id = 2131755210;
        public static int reconnect = 2131755211;
        public static int replaces_active_connection = 2131755212;
        public static int restore_purchase = 2131755213;
        public static int retry = 2131755214;
        public static int server_list = 2131755223;
        public static int settings = 2131755224;
        public static int start_03_day_free_trial = 2131755225;
        public static int state_connected = 2131755226;
        public static int state_connecting = 2131755227;
        public static int state_disabled = 2131755228;
        public static int state_disconnecting = 2131755229;
        public static int state_error = 2131755230;
        public static int state_label = 2131755231;
        public static int status = 2131755232;
        public static int strongswan_shortcut = 2131755234;
        public static int subscription = 2131755235;
        public static int subscription_msg1 = 2131755236;
        public static int subscription_msg2 = 2131755237;
        public static int subscription_msg3 = 2131755238;
        public static int subscription_msg4 = 2131755239;
        public static int subscription_msg5 = 2131755240;
        public static int subscription_msg6 = 2131755241;
        public static int subscription_msg7 = 2131755242;
        public static int subscription_now = 2131755243;
        public static int subscriptions = 2131755244;
        public static int tap_to_connect = 2131755245;
        public static int tap_to_disconnect = 2131755246;
        public static int terms_and_conditions = 2131755247;
        public static int then_pay = 2131755248;
        public static int unlimited_access = 2131755250;
        public static int unlock_all = 2131755251;
        public static int vpn_connected = 2131755252;
        public static int vpn_not_supported = 2131755253;
        public static int vpn_not_supported_during_lockdown = 2131755254;
        public static int vpn_not_supported_title = 2131755255;
        public static int vpn_profile_connected = 2131755256;
        public static int wait_sing = 2131755257;
        public static int year = 2131755258;
        public static int you_have_unlocked_our_secret_offer = 2131755259;
        public static int your_ip = 2131755260;
        public static int your_rating_helps_us_improve = 2131755261;

        private string() {
        }
    }

    public static final class style {
        public static int CustomBottomSheetDialogTheme = 2131820816;
        public static int CustomBottomSheetStyle = 2131820817;
        public static int Theme_SecureVPNProxyProtect = 2131821201;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131951616;
        public static int data_extraction_rules = 2131951617;
        public static int network_security_config = 2131951619;
        public static int remote_config_defaults = 2131951620;

        private xml() {
        }
    }
}
