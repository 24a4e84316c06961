package com.dalvivia.latag.v3;

public final class R {

	public static final class array {

		public static final int storage = 0x7f0a0000;
	}

	public static final class anim {

		public static final int blink = 0x7f040000;

		public static final int connect_anim = 0x7f040001;

		public static final int fade_in = 0x7f040002;

		public static final int fade_in_1 = 0x7f040003;

		public static final int fade_out = 0x7f040004;

		public static final int mail_sent_anim = 0x7f040005;

		public static final int move = 0x7f040006;

		public static final int move10 = 0x7f040007;

		public static final int rad = 0x7f040008;

		public static final int radar = 0x7f040009;

		public static final int radaranimation = 0x7f04000a;

		public static final int rotate = 0x7f04000b;

		public static final int seq = 0x7f04000c;

		public static final int slide_down = 0x7f04000d;

		public static final int slide_up = 0x7f04000e;

		public static final int tog = 0x7f04000f;

		public static final int zoom_in = 0x7f040010;

		public static final int zoom_out = 0x7f040011;
	}

	public static final class attr {

		public static final int adSize = 0x7f010000;

		public static final int adSizes = 0x7f010001;

		public static final int adUnitId = 0x7f010002;

		public static final int cameraBearing = 0x7f010004;

		public static final int cameraTargetLat = 0x7f010005;

		public static final int cameraTargetLng = 0x7f010006;

		public static final int cameraTilt = 0x7f010007;

		public static final int cameraZoom = 0x7f010008;

		public static final int mapType = 0x7f010003;

		public static final int uiCompass = 0x7f010009;

		public static final int uiRotateGestures = 0x7f01000a;

		public static final int uiScrollGestures = 0x7f01000b;

		public static final int uiTiltGestures = 0x7f01000c;

		public static final int uiZoomControls = 0x7f01000d;

		public static final int uiZoomGestures = 0x7f01000e;

		public static final int useViewLifecycle = 0x7f01000f;

		public static final int zOrderOnTop = 0x7f010010;
	}

	public static final class color {

		public static final int b = 0x7f050015;

		public static final int black = 0x7f05000f;

		public static final int color = 0x7f050016;

		public static final int color_button_text = 0x7f050017;

		public static final int color_preloader_center = 0x7f050011;

		public static final int color_preloader_end = 0x7f050012;

		public static final int color_preloader_start = 0x7f050010;

		public static final int color_white = 0x7f050018;

		public static final int common_action_bar_splitter = 0x7f050009;

		public static final int common_signin_btn_dark_text_default = 0x7f050000;

		public static final int common_signin_btn_dark_text_disabled = 0x7f050002;

		public static final int common_signin_btn_dark_text_focused = 0x7f050003;

		public static final int common_signin_btn_dark_text_pressed = 0x7f050001;

		public static final int common_signin_btn_default_background = 0x7f050008;

		public static final int common_signin_btn_light_text_default = 0x7f050004;

		public static final int common_signin_btn_light_text_disabled = 0x7f050006;

		public static final int common_signin_btn_light_text_focused = 0x7f050007;

		public static final int common_signin_btn_light_text_pressed = 0x7f050005;

		public static final int common_signin_btn_text_dark = 0x7f050019;

		public static final int common_signin_btn_text_light = 0x7f05001a;

		public static final int d_blue = 0x7f05000c;

		public static final int d_gray = 0x7f05000e;

		public static final int gray = 0x7f05000d;

		public static final int l_blue = 0x7f05000b;

		public static final int paired = 0x7f050013;

		public static final int txt = 0x7f050014;

		public static final int white = 0x7f05000a;
	}

	public static final class dimen {

		public static final int activity_horizontal_margin = 0x7f090000;

		public static final int activity_vertical_margin = 0x7f090001;
	}

	public static final class drawable {

		public static final int alert_bg = 0x7f020000;

		public static final int back_button_shadow = 0x7f020001;

		public static final int back_onpress = 0x7f020002;

		public static final int background = 0x7f020003;

		public static final int bag_shadow = 0x7f020004;

		public static final int bell_off = 0x7f020005;

		public static final int bell_on = 0x7f020006;

		public static final int bg_circle = 0x7f020007;

		public static final int bulb_toggle = 0x7f020008;

		public static final int button = 0x7f020009;

		public static final int button_bg_normal = 0x7f02000a;

		public static final int button_bg_pressed = 0x7f02000b;

		public static final int button_shadow = 0x7f02000c;

		public static final int checkbox_color = 0x7f02000d;

		public static final int child_shadow = 0x7f02000e;

		public static final int common_signin_btn_icon_dark = 0x7f02000f;

		public static final int common_signin_btn_icon_disabled_dark = 0x7f020010;

		public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f020011;

		public static final int common_signin_btn_icon_disabled_focus_light = 0x7f020012;

		public static final int common_signin_btn_icon_disabled_light = 0x7f020013;

		public static final int common_signin_btn_icon_focus_dark = 0x7f020014;

		public static final int common_signin_btn_icon_focus_light = 0x7f020015;

		public static final int common_signin_btn_icon_light = 0x7f020016;

		public static final int common_signin_btn_icon_normal_dark = 0x7f020017;

		public static final int common_signin_btn_icon_normal_light = 0x7f020018;

		public static final int common_signin_btn_icon_pressed_dark = 0x7f020019;

		public static final int common_signin_btn_icon_pressed_light = 0x7f02001a;

		public static final int common_signin_btn_text_dark = 0x7f02001b;

		public static final int common_signin_btn_text_disabled_dark = 0x7f02001c;

		public static final int common_signin_btn_text_disabled_focus_dark = 0x7f02001d;

		public static final int common_signin_btn_text_disabled_focus_light = 0x7f02001e;

		public static final int common_signin_btn_text_disabled_light = 0x7f02001f;

		public static final int common_signin_btn_text_focus_dark = 0x7f020020;

		public static final int common_signin_btn_text_focus_light = 0x7f020021;

		public static final int common_signin_btn_text_light = 0x7f020022;

		public static final int common_signin_btn_text_normal_dark = 0x7f020023;

		public static final int common_signin_btn_text_normal_light = 0x7f020024;

		public static final int common_signin_btn_text_pressed_dark = 0x7f020025;

		public static final int common_signin_btn_text_pressed_light = 0x7f020026;

		public static final int cursor_color = 0x7f020027;

		public static final int custom = 0x7f020028;

		public static final int distance_toggle = 0x7f020029;

		public static final int edit_click = 0x7f02002a;

		public static final int edit_shape = 0x7f02002b;

		public static final int edit_yellow = 0x7f02002c;

		public static final int edittext_bottom = 0x7f02002d;

		public static final int edittext_bottom_onpress = 0x7f02002e;

		public static final int exit_button_shadow = 0x7f02002f;

		public static final int fail = 0x7f020030;

		public static final int find_button_click = 0x7f020031;

		public static final int find_button_normal = 0x7f020032;

		public static final int find_button_onpress = 0x7f020033;

		public static final int gradient_bg = 0x7f020034;

		public static final int gradient_bg_hover = 0x7f020035;

		public static final int ic_about = 0x7f020036;

		public static final int ic_add = 0x7f020037;

		public static final int ic_arrows = 0x7f020038;

		public static final int ic_back_gray = 0x7f020039;

		public static final int ic_back_white = 0x7f02003a;

		public static final int ic_background = 0x7f02003b;

		public static final int ic_background1 = 0x7f02003c;

		public static final int ic_background2 = 0x7f02003d;

		public static final int ic_bag = 0x7f02003e;

		public static final int ic_bag_dark = 0x7f02003f;

		public static final int ic_battery = 0x7f020040;

		public static final int ic_bicycle = 0x7f020041;

		public static final int ic_bicycle_dark = 0x7f020042;

		public static final int ic_bulb_off = 0x7f020043;

		public static final int ic_bulb_on = 0x7f020044;

		public static final int ic_button = 0x7f020045;

		public static final int ic_button_dark = 0x7f020046;

		public static final int ic_camera = 0x7f020047;

		public static final int ic_camera_settings = 0x7f020048;

		public static final int ic_child = 0x7f020049;

		public static final int ic_child_dark = 0x7f02004a;

		public static final int ic_circle_blueedited = 0x7f02004b;

		public static final int ic_circle_grey = 0x7f02004c;

		public static final int ic_close = 0x7f02004d;

		public static final int ic_connect1 = 0x7f02004e;

		public static final int ic_connect10 = 0x7f02004f;

		public static final int ic_connect11 = 0x7f020050;

		public static final int ic_connect12 = 0x7f020051;

		public static final int ic_connect13 = 0x7f020052;

		public static final int ic_connect14 = 0x7f020053;

		public static final int ic_connect15 = 0x7f020054;

		public static final int ic_connect16 = 0x7f020055;

		public static final int ic_connect17 = 0x7f020056;

		public static final int ic_connect18 = 0x7f020057;

		public static final int ic_connect19 = 0x7f020058;

		public static final int ic_connect2 = 0x7f020059;

		public static final int ic_connect20 = 0x7f02005a;

		public static final int ic_connect21 = 0x7f02005b;

		public static final int ic_connect22 = 0x7f02005c;

		public static final int ic_connect23 = 0x7f02005d;

		public static final int ic_connect24 = 0x7f02005e;

		public static final int ic_connect25 = 0x7f02005f;

		public static final int ic_connect26 = 0x7f020060;

		public static final int ic_connect27 = 0x7f020061;

		public static final int ic_connect28 = 0x7f020062;

		public static final int ic_connect29 = 0x7f020063;

		public static final int ic_connect3 = 0x7f020064;

		public static final int ic_connect30 = 0x7f020065;

		public static final int ic_connect31 = 0x7f020066;

		public static final int ic_connect32 = 0x7f020067;

		public static final int ic_connect33 = 0x7f020068;

		public static final int ic_connect34 = 0x7f020069;

		public static final int ic_connect35 = 0x7f02006a;

		public static final int ic_connect36 = 0x7f02006b;

		public static final int ic_connect37 = 0x7f02006c;

		public static final int ic_connect38 = 0x7f02006d;

		public static final int ic_connect39 = 0x7f02006e;

		public static final int ic_connect4 = 0x7f02006f;

		public static final int ic_connect40 = 0x7f020070;

		public static final int ic_connect41 = 0x7f020071;

		public static final int ic_connect42 = 0x7f020072;

		public static final int ic_connect5 = 0x7f020073;

		public static final int ic_connect6 = 0x7f020074;

		public static final int ic_connect7 = 0x7f020075;

		public static final int ic_connect8 = 0x7f020076;

		public static final int ic_connect9 = 0x7f020077;

		public static final int ic_disconnected = 0x7f020078;

		public static final int ic_discription = 0x7f020079;

		public static final int ic_discription1 = 0x7f02007a;

		public static final int ic_discription2 = 0x7f02007b;

		public static final int ic_discription3 = 0x7f02007c;

		public static final int ic_discription4 = 0x7f02007d;

		public static final int ic_discription5 = 0x7f02007e;

		public static final int ic_discriptionch1 = 0x7f02007f;

		public static final int ic_discriptionch2 = 0x7f020080;

		public static final int ic_discriptionch3 = 0x7f020081;

		public static final int ic_discriptionch4 = 0x7f020082;

		public static final int ic_discriptionch5 = 0x7f020083;

		public static final int ic_distance = 0x7f020084;

		public static final int ic_down_arrow_dark = 0x7f020085;

		public static final int ic_find = 0x7f020086;

		public static final int ic_first = 0x7f020087;

		public static final int ic_force = 0x7f020088;

		public static final int ic_help = 0x7f020089;

		public static final int ic_helpeng = 0x7f02008a;

		public static final int ic_homescreen = 0x7f02008b;

		public static final int ic_icon = 0x7f02008c;

		public static final int ic_iconselect = 0x7f02008d;

		public static final int ic_in = 0x7f02008e;

		public static final int ic_info = 0x7f02008f;

		public static final int ic_info_dark = 0x7f020090;

		public static final int ic_information = 0x7f020091;

		public static final int ic_key = 0x7f020092;

		public static final int ic_key_dark = 0x7f020093;

		public static final int ic_language1 = 0x7f020094;

		public static final int ic_language_select = 0x7f020095;

		public static final int ic_launcher = 0x7f020096;

		public static final int ic_launcher1 = 0x7f020097;

		public static final int ic_led_button_click = 0x7f020098;

		public static final int ic_left_arrow = 0x7f020099;

		public static final int ic_left_arrow_dark = 0x7f02009a;

		public static final int ic_letter01 = 0x7f02009b;

		public static final int ic_letter02 = 0x7f02009c;

		public static final int ic_letter03 = 0x7f02009d;

		public static final int ic_letter04 = 0x7f02009e;

		public static final int ic_letter05 = 0x7f02009f;

		public static final int ic_letter06 = 0x7f0200a0;

		public static final int ic_letter07 = 0x7f0200a1;

		public static final int ic_letter08 = 0x7f0200a2;

		public static final int ic_letter09 = 0x7f0200a3;

		public static final int ic_letter10 = 0x7f0200a4;

		public static final int ic_letter11 = 0x7f0200a5;

		public static final int ic_letter12 = 0x7f0200a6;

		public static final int ic_letter13 = 0x7f0200a7;

		public static final int ic_letter14 = 0x7f0200a8;

		public static final int ic_letter15 = 0x7f0200a9;

		public static final int ic_letter16 = 0x7f0200aa;

		public static final int ic_letter17 = 0x7f0200ab;

		public static final int ic_letter18 = 0x7f0200ac;

		public static final int ic_letter19 = 0x7f0200ad;

		public static final int ic_letter20 = 0x7f0200ae;

		public static final int ic_letter21 = 0x7f0200af;

		public static final int ic_long = 0x7f0200b0;

		public static final int ic_map1 = 0x7f0200b1;

		public static final int ic_map_marker = 0x7f0200b2;

		public static final int ic_nameicon = 0x7f0200b3;

		public static final int ic_next = 0x7f0200b4;

		public static final int ic_next_onpress = 0x7f0200b5;

		public static final int ic_notification_phone = 0x7f0200b6;

		public static final int ic_off = 0x7f0200b7;

		public static final int ic_ok = 0x7f0200b8;

		public static final int ic_ok_dark = 0x7f0200b9;

		public static final int ic_old_people = 0x7f0200ba;

		public static final int ic_old_people_dark = 0x7f0200bb;

		public static final int ic_on = 0x7f0200bc;

		public static final int ic_page = 0x7f0200bd;

		public static final int ic_pairing = 0x7f0200be;

		public static final int ic_pairing_dark = 0x7f0200bf;

		public static final int ic_pet = 0x7f0200c0;

		public static final int ic_pet_dark = 0x7f0200c1;

		public static final int ic_phone = 0x7f0200c2;

		public static final int ic_phone1 = 0x7f0200c3;

		public static final int ic_plusone_medium_off_client = 0x7f0200c4;

		public static final int ic_plusone_small_off_client = 0x7f0200c5;

		public static final int ic_plusone_standard_off_client = 0x7f0200c6;

		public static final int ic_plusone_tall_off_client = 0x7f0200c7;

		public static final int ic_previous = 0x7f0200c8;

		public static final int ic_previous_onpress = 0x7f0200c9;

		public static final int ic_question_mark = 0x7f0200ca;

		public static final int ic_question_mark_dark = 0x7f0200cb;

		public static final int ic_radar = 0x7f0200cc;

		public static final int ic_radar_dark = 0x7f0200cd;

		public static final int ic_radarscreen = 0x7f0200ce;

		public static final int ic_ref = 0x7f0200cf;

		public static final int ic_return = 0x7f0200d0;

		public static final int ic_right_arrow = 0x7f0200d1;

		public static final int ic_right_arrow_dark = 0x7f0200d2;

		public static final int ic_ringtone = 0x7f0200d3;

		public static final int ic_ringtones111 = 0x7f0200d4;

		public static final int ic_save = 0x7f0200d5;

		public static final int ic_second = 0x7f0200d6;

		public static final int ic_select = 0x7f0200d7;

		public static final int ic_settings = 0x7f0200d8;

		public static final int ic_settings_blues = 0x7f0200d9;

		public static final int ic_settings_dark = 0x7f0200da;

		public static final int ic_settings_dark1 = 0x7f0200db;

		public static final int ic_settings_orange = 0x7f0200dc;

		public static final int ic_settings_teal = 0x7f0200dd;

		public static final int ic_short = 0x7f0200de;

		public static final int ic_signal1 = 0x7f0200df;

		public static final int ic_signal2 = 0x7f0200e0;

		public static final int ic_signal3 = 0x7f0200e1;

		public static final int ic_sos1 = 0x7f0200e2;

		public static final int ic_sos_mail = 0x7f0200e3;

		public static final int ic_sos_message = 0x7f0200e4;

		public static final int ic_sos_message1 = 0x7f0200e5;

		public static final int ic_sos_name = 0x7f0200e6;

		public static final int ic_sos_off = 0x7f0200e7;

		public static final int ic_sos_on = 0x7f0200e8;

		public static final int ic_sos_phone = 0x7f0200e9;

		public static final int ic_sound_off = 0x7f0200ea;

		public static final int ic_sound_on = 0x7f0200eb;

		public static final int ic_stat_add_button_dark = 0x7f0200ec;

		public static final int ic_stat_back_button = 0x7f0200ed;

		public static final int ic_stat_back_button_dark = 0x7f0200ee;

		public static final int ic_stat_exit_button = 0x7f0200ef;

		public static final int ic_stat_exit_button_dark = 0x7f0200f0;

		public static final int ic_stat_location_button = 0x7f0200f1;

		public static final int ic_stat_ok_button = 0x7f0200f2;

		public static final int ic_stat_ok_button_dark = 0x7f0200f3;

		public static final int ic_stat_refresh_button = 0x7f0200f4;

		public static final int ic_stat_refresh_button_dark = 0x7f0200f5;

		public static final int ic_tag_register = 0x7f0200f6;

		public static final int ic_title_phone = 0x7f0200f7;

		public static final int key_shadow = 0x7f0200f8;

		public static final int language = 0x7f0200f9;

		public static final int layout_shape = 0x7f0200fa;

		public static final int led_off = 0x7f0200fb;

		public static final int led_on = 0x7f0200fc;

		public static final int left_arrow_shadow = 0x7f0200fd;

		public static final int list_selector = 0x7f0200fe;

		public static final int map = 0x7f0200ff;

		public static final int next_button_click = 0x7f020100;

		public static final int normal = 0x7f020101;

		public static final int ok_button_shadow = 0x7f020102;

		public static final int ok_shadow = 0x7f020103;

		public static final int old_people_shadow = 0x7f020104;

		public static final int pet_shadow = 0x7f020105;

		public static final int point = 0x7f020106;

		public static final int preloader = 0x7f020107;

		public static final int preloader1 = 0x7f020108;

		public static final int pressed = 0x7f020109;

		public static final int previous_button_click = 0x7f02010a;

		public static final int question = 0x7f02010b;

		public static final int question1 = 0x7f02010c;

		public static final int question_mark_shadow = 0x7f02010d;

		public static final int radar_toggle1 = 0x7f02010e;

		public static final int refresh_button_shadow = 0x7f02010f;

		public static final int right_arrow_shadow = 0x7f020110;

		public static final int rounded_celll = 0x7f020111;

		public static final int sos_toggle = 0x7f020112;

		public static final int sound_toggle = 0x7f020113;

		public static final int tab_info = 0x7f020114;

		public static final int tab_pairing = 0x7f020115;

		public static final int tab_radar = 0x7f020116;

		public static final int tab_settings = 0x7f020117;

		public static final int tab_sos = 0x7f020118;

		public static final int text_button = 0x7f020119;
	}

	public static final class id {

		public static final int Button1 = 0x7f060043;

		public static final int Divider01 = 0x7f060052;

		public static final int Divider02 = 0x7f06005a;

		public static final int Divider03 = 0x7f060056;

		public static final int Divider04 = 0x7f060039;

		public static final int ImageView01 = 0x7f060026;

		public static final int ImageView02 = 0x7f06002d;

		public static final int ImageViewsos = 0x7f06007a;

		public static final int LinearLayout = 0x7f060024;

		public static final int LinearLayout1 = 0x7f060005;

		public static final int RelativeLayout06 = 0x7f060079;

		public static final int RelativeLayout1 = 0x7f06000f;

		public static final int RelativeLayout10 = 0x7f06005b;

		public static final int RelativeLayout12 = 0x7f06005e;

		public static final int RelativeLayout18 = 0x7f06003e;

		public static final int RelativeLayout3 = 0x7f06004f;

		public static final int RelativeLayout4 = 0x7f060057;

		public static final int RelativeLayout5 = 0x7f060053;

		public static final int RelativeLayout_ditance = 0x7f060028;

		public static final int RelativeLayout_home = 0x7f060019;

		public static final int RelativeLayout_icons = 0x7f06002c;

		public static final int RelativeLayout_image = 0x7f06002e;

		public static final int RelativeLayout_name = 0x7f060025;

		public static final int Relativelayout2 = 0x7f060012;

		public static final int ScrollView = 0x7f060023;

		public static final int ScrollView01 = 0x7f060061;

		public static final int TextViewsos = 0x7f06007b;

		public static final int about_laba = 0x7f060055;

		public static final int add_button = 0x7f06003c;

		public static final int address = 0x7f06000c;

		public static final int alert_layout = 0x7f060062;

		public static final int back_button = 0x7f060022;

		public static final int bag = 0x7f060035;

		public static final int blue = 0x7f060059;

		public static final int button = 0x7f060011;

		public static final int button1 = 0x7f06000a;

		public static final int button2 = 0x7f060084;

		public static final int child = 0x7f060031;

		public static final int chocolate = 0x7f060050;

		public static final int chocolate_help = 0x7f060060;

		public static final int chocolate_help_image = 0x7f06005f;

		public static final int chocolate_lang = 0x7f06005c;

		public static final int connect_anim_image = 0x7f06004b;

		public static final int description = 0x7f060058;

		public static final int device_address = 0x7f06001b;

		public static final int device_name = 0x7f06001a;

		public static final int dist = 0x7f06002a;

		public static final int distance = 0x7f060029;

		public static final int dont_show_again = 0x7f060080;

		public static final int editText1 = 0x7f060027;

		public static final int editTextName = 0x7f060065;

		public static final int editTextPhone = 0x7f06006d;

		public static final int editText_message = 0x7f060072;

		public static final int editTextmail = 0x7f060069;

		public static final int emailname = 0x7f060068;

		public static final int faq = 0x7f060051;

		public static final int findtag = 0x7f06004c;

		public static final int hybrid = 0x7f060004;

		public static final int icon = 0x7f06003f;

		public static final int imageView = 0x7f060013;

		public static final int imageView1 = 0x7f060008;

		public static final int imageView2 = 0x7f06004a;

		public static final int image_battery = 0x7f060074;

		public static final int image_email = 0x7f060067;

		public static final int image_lastfound = 0x7f060077;

		public static final int image_message = 0x7f060070;

		public static final int image_sms = 0x7f06006b;

		public static final int key = 0x7f060034;

		public static final int lang = 0x7f06005d;

		public static final int layout_lastfound = 0x7f060076;

		public static final int layout_ringtone = 0x7f060036;

		public static final int layout_root = 0x7f060007;

		public static final int listView1 = 0x7f06001e;

		public static final int mail_sent_image = 0x7f06007d;

		public static final int menu_connect = 0x7f060086;

		public static final int menu_disconnect = 0x7f060087;

		public static final int menu_refresh = 0x7f060085;

		public static final int menu_scan = 0x7f060088;

		public static final int menu_stop = 0x7f060089;

		public static final int message_name = 0x7f060071;

		public static final int my = 0x7f06001d;

		public static final int my_tag_list_View = 0x7f06001c;

		public static final int name = 0x7f06000b;

		public static final int name_name = 0x7f060064;

		public static final int next = 0x7f060015;

		public static final int none = 0x7f060000;

		public static final int normal = 0x7f060001;

		public static final int okkk = 0x7f060081;

		public static final int oldpeople = 0x7f06002f;

		public static final int pager = 0x7f060014;

		public static final int paired = 0x7f060021;

		public static final int pairng_anim = 0x7f060020;

		public static final int pet = 0x7f060033;

		public static final int phonename = 0x7f06006c;

		public static final int previous = 0x7f060016;

		public static final int questionmark = 0x7f060030;

		public static final int radar_toggle = 0x7f060041;

		public static final int relativeLayout1 = 0x7f060042;

		public static final int relativeLayout111 = 0x7f06006f;

		public static final int relativeLayout2 = 0x7f060049;

		public static final int relativeLayout3 = 0x7f060047;

		public static final int relativeLayout_images = 0x7f060032;

		public static final int ringtone = 0x7f060037;

		public static final int ringtone_browser = 0x7f060038;

		public static final int ringtone_name = 0x7f06003a;

		public static final int rl_content = 0x7f06006e;

		public static final int rl_email = 0x7f060066;

		public static final int rl_name = 0x7f060063;

		public static final int rl_sms = 0x7f06006a;

		public static final int rlhelp = 0x7f06007e;

		public static final int rssi = 0x7f06004d;

		public static final int satellite = 0x7f060002;

		public static final int scrollView1 = 0x7f06004e;

		public static final int selected_ringtone = 0x7f06003b;

		public static final int signal = 0x7f060046;

		public static final int signal_strength = 0x7f06000e;

		public static final int sound = 0x7f060048;

		public static final int tabsLayout = 0x7f060017;

		public static final int tabsText = 0x7f060018;

		public static final int teal = 0x7f060054;

		public static final int terrain = 0x7f060003;

		public static final int textView = 0x7f06003d;

		public static final int textView1 = 0x7f06001f;

		public static final int textView2 = 0x7f060010;

		public static final int textView_dont = 0x7f060082;

		public static final int textView_help = 0x7f06007f;

		public static final int text_battery = 0x7f060073;

		public static final int text_battery_percentage = 0x7f060075;

		public static final int text_lastfound = 0x7f060078;

		public static final int title = 0x7f060040;

		public static final int toast_layout_root = 0x7f06007c;

		public static final int toggleButton2 = 0x7f06002b;

		public static final int tvmessagedialogtext = 0x7f060083;

		public static final int tvmessagedialogtitle = 0x7f060009;

		public static final int view1 = 0x7f06000d;

		public static final int view_next = 0x7f060045;

		public static final int view_prev = 0x7f060044;

		public static final int viewpager = 0x7f060006;
	}

	public static final class integer {

		public static final int google_play_services_version = 0x7f080000;
	}

	public static final class layout {

		public static final int activity_con1 = 0x7f030000;

		public static final int activity_main = 0x7f030001;

		public static final int alarm = 0x7f030002;

		public static final int device_element = 0x7f030003;

		public static final int discription = 0x7f030004;

		public static final int discriptionguide = 0x7f030005;

		public static final int guied = 0x7f030006;

		public static final int guiedfragment = 0x7f030007;

		public static final int home = 0x7f030008;

		public static final int listitem_device = 0x7f030009;

		public static final int my_tag = 0x7f03000a;

		public static final int myview = 0x7f03000b;

		public static final int pairing = 0x7f03000c;

		public static final int pairing_settings = 0x7f03000d;

		public static final int questionandanswer = 0x7f03000e;

		public static final int row = 0x7f03000f;

		public static final int searching = 0x7f030010;

		public static final int settings = 0x7f030011;

		public static final int shortdistance = 0x7f030012;

		public static final int sos_settings = 0x7f030013;

		public static final int tabs_bg = 0x7f030014;

		public static final int taginfo = 0x7f030015;

		public static final int toast = 0x7f030016;

		public static final int user_guide_alert = 0x7f030017;

		public static final int user_guide_alert_ch = 0x7f030018;

		public static final int yesnomessage = 0x7f030019;
	}

	public static final class menu {

		public static final int gatt_services = 0x7f0c0000;

		public static final int main = 0x7f0c0001;
	}

	public static final class string {

		public static final int Alert_off = 0x7f07008f;

		public static final int Alert_on = 0x7f070090;

		public static final int Chinese = 0x7f070088;

		public static final int Do_Disconnect = 0x7f070091;

		public static final int Do_you_want_to_Pair = 0x7f07009d;

		public static final int Enter_name = 0x7f070094;

		public static final int Find = 0x7f07009c;

		public static final int ImageView = 0x7f070099;

		public static final int Invalid = 0x7f070056;

		public static final int List = 0x7f070084;

		public static final int No_Record = 0x7f07008b;

		public static final int Option = 0x7f07008d;

		public static final int Previous_select_ringtone = 0x7f07008e;

		public static final int SD_Card = 0x7f07008c;

		public static final int SOS_Email = 0x7f0700a6;

		public static final int Select_Ringtone = 0x7f07008a;

		public static final int Selected_Ringtone = 0x7f070089;

		public static final int Settings_Language = 0x7f070087;

		public static final int Tag_Name = 0x7f070085;

		public static final int TextView = 0x7f07009a;

		public static final int about_laba = 0x7f07005b;

		public static final int action_settings = 0x7f07002e;

		public static final int alarm = 0x7f07004b;

		public static final int alert = 0x7f07005d;

		public static final int anti_thief_system = 0x7f0700b1;

		public static final int app_name = 0x7f07001a;

		public static final int audio = 0x7f0700bb;

		public static final int auth_client_needs_enabling_title = 0x7f070015;

		public static final int auth_client_needs_installation_title = 0x7f070016;

		public static final int auth_client_needs_update_title = 0x7f070017;

		public static final int auth_client_play_services_err_notification_msg = 0x7f070018;

		public static final int auth_client_requested_by_msg = 0x7f070019;

		public static final int auth_client_using_bad_version_title = 0x7f070014;

		public static final int battery = 0x7f07005e;

		public static final int battery_percentage = 0x7f07005f;

		public static final int ble_not_supported = 0x7f07001b;

		public static final int bluetooth_devices = 0x7f070032;

		public static final int browser = 0x7f070047;

		public static final int camera = 0x7f07006a;

		public static final int camera_ = 0x7f0700c1;

		public static final int camera_min = 0x7f0700b5;

		public static final int cancel = 0x7f070037;

		public static final int check_for_more_options = 0x7f070082;

		public static final int checkbox_disconnected = 0x7f0700b3;

		public static final int china = 0x7f0700aa;

		public static final int clear = 0x7f070035;

		public static final int color = 0x7f070058;

		public static final int common_google_play_services_enable_button = 0x7f070006;

		public static final int common_google_play_services_enable_text = 0x7f070005;

		public static final int common_google_play_services_enable_title = 0x7f070004;

		public static final int common_google_play_services_install_button = 0x7f070003;

		public static final int common_google_play_services_install_text_phone = 0x7f070001;

		public static final int common_google_play_services_install_text_tablet = 0x7f070002;

		public static final int common_google_play_services_install_title = 0x7f070000;

		public static final int common_google_play_services_invalid_account_text = 0x7f07000c;

		public static final int common_google_play_services_invalid_account_title = 0x7f07000b;

		public static final int common_google_play_services_network_error_text = 0x7f07000a;

		public static final int common_google_play_services_network_error_title = 0x7f070009;

		public static final int common_google_play_services_unknown_issue = 0x7f07000d;

		public static final int common_google_play_services_unsupported_date_text = 0x7f070010;

		public static final int common_google_play_services_unsupported_text = 0x7f07000f;

		public static final int common_google_play_services_unsupported_title = 0x7f07000e;

		public static final int common_google_play_services_update_button = 0x7f070011;

		public static final int common_google_play_services_update_text = 0x7f070008;

		public static final int common_google_play_services_update_title = 0x7f070007;

		public static final int common_signin_button_text = 0x7f070012;

		public static final int common_signin_button_text_long = 0x7f070013;

		public static final int connected = 0x7f0700a2;

		public static final int connecting = 0x7f07009e;

		public static final int connecting_radar = 0x7f0700a0;

		public static final int contact_us = 0x7f0700ae;

		public static final int continuously = 0x7f0700c5;

		public static final int desc = 0x7f070030;

		public static final int description = 0x7f07005c;

		public static final int developer = 0x7f0700ad;

		public static final int disconnected = 0x7f070060;

		public static final int disconnected_sentence = 0x7f070061;

		public static final int distance = 0x7f070046;

		public static final int dont_show = 0x7f0700d2;

		public static final int email = 0x7f070065;

		public static final int english = 0x7f0700a9;

		public static final int enter_name = 0x7f0700be;

		public static final int enter_the_Email = 0x7f070053;

		public static final int enter_the_message = 0x7f070054;

		public static final int enter_the_name = 0x7f070066;

		public static final int enter_the_phone = 0x7f070052;

		public static final int enter_ur_message = 0x7f0700b7;

		public static final int error_bluetooth_not_supported = 0x7f070021;

		public static final int exit = 0x7f070098;

		public static final int faq = 0x7f07005a;

		public static final int find_tag = 0x7f0700d0;

		public static final int force = 0x7f07004e;

		public static final int forceclose = 0x7f07004a;

		public static final int gotopage = 0x7f0700d4;

		public static final int hello_world = 0x7f07002f;

		public static final int help = 0x7f070025;

		public static final int help_user = 0x7f0700d3;

		public static final int icon = 0x7f070055;

		public static final int infoaboutradar = 0x7f070050;

		public static final int infomessage = 0x7f07004f;

		public static final int information = 0x7f0700b0;

		public static final int inser_success = 0x7f070097;

		public static final int internal_storage = 0x7f0700c2;

		public static final int invalidemail = 0x7f070057;

		public static final int label_data = 0x7f07001c;

		public static final int label_device_address = 0x7f07001d;

		public static final int label_state = 0x7f07001e;

		public static final int language = 0x7f07006b;

		public static final int languages = 0x7f070031;

		public static final int largetext = 0x7f070041;

		public static final int last_found = 0x7f070062;

		public static final int lastfoundoption = 0x7f07003d;

		public static final int latag_moves = 0x7f0700ba;

		public static final int led = 0x7f070077;

		public static final int led1 = 0x7f070079;

		public static final int longd = 0x7f07006e;

		public static final int m = 0x7f070048;

		public static final int mail_id = 0x7f0700b8;

		public static final int mailsent = 0x7f07003b;

		public static final int map = 0x7f070043;

		public static final int menu_connect = 0x7f070027;

		public static final int menu_disconnect = 0x7f070028;

		public static final int menu_scan = 0x7f070029;

		public static final int menu_stop = 0x7f07002a;

		public static final int message = 0x7f070067;

		public static final int mini_tracking = 0x7f0700b9;

		public static final int mm = 0x7f070071;

		public static final int my_tag = 0x7f070044;

		public static final int name = 0x7f070045;

		public static final int new_devices = 0x7f070073;

		public static final int newfinder = 0x7f07002d;

		public static final int newpaired = 0x7f07006c;

		public static final int no = 0x7f070093;

		public static final int no_data = 0x7f07001f;

		public static final int norecords = 0x7f070038;

		public static final int notagsadded = 0x7f070036;

		public static final int objects = 0x7f070076;

		public static final int off = 0x7f07004c;

		public static final int ok = 0x7f0700d5;

		public static final int out_of_range = 0x7f0700a4;

		public static final int paired = 0x7f070074;

		public static final int pairing = 0x7f070033;

		public static final int pairing_my_TAG = 0x7f07006f;

		public static final int person = 0x7f070078;

		public static final int phone = 0x7f070064;

		public static final int phoneFound = 0x7f07003c;

		public static final int phone_anti_thief_system = 0x7f0700b2;

		public static final int pixel = 0x7f0700c6;

		public static final int pleaseremove = 0x7f070039;

		public static final int pleasewait = 0x7f07003a;

		public static final int radar = 0x7f070042;

		public static final int radar_number = 0x7f070069;

		public static final int radars = 0x7f070072;

		public static final int reach_short = 0x7f070040;

		public static final int reading_rssi = 0x7f0700a1;

		public static final int recording_min = 0x7f0700b4;

		public static final int refresh = 0x7f07002c;

		public static final int ringtone = 0x7f070049;

		public static final int ringtone1 = 0x7f07007a;

		public static final int ringtone_name = 0x7f070051;

		public static final int save = 0x7f070026;

		public static final int search = 0x7f070070;

		public static final int searching = 0x7f0700ac;

		public static final int select_color = 0x7f070096;

		public static final int select_icon = 0x7f070095;

		public static final int select_ringtone = 0x7f0700d1;

		public static final int selected_ringtone = 0x7f0700bc;

		public static final int sent_to = 0x7f0700c3;

		public static final int setsos = 0x7f07002b;

		public static final int settings = 0x7f070059;

		public static final int shortd = 0x7f07006d;

		public static final int show = 0x7f070034;

		public static final int signal = 0x7f0700a3;

		public static final int smalltext = 0x7f07003f;

		public static final int snap_shot_voices = 0x7f0700c4;

		public static final int sos = 0x7f070063;

		public static final int sosfail = 0x7f07004d;

		public static final int sosoff = 0x7f0700ca;

		public static final int soson = 0x7f0700cb;

		public static final int speach = 0x7f0700c9;

		public static final int stop = 0x7f0700a5;

		public static final int tag_name = 0x7f07003e;

		public static final int tag_settings = 0x7f070068;

		public static final int taginfo = 0x7f0700c7;

		public static final int taiwan = 0x7f0700ab;

		public static final int text10 = 0x7f070086;

		public static final int title_activity_con1 = 0x7f070081;

		public static final int title_activity_connect = 0x7f070080;

		public static final int title_activity_dialog_fragment = 0x7f0700cf;

		public static final int title_activity_home_click = 0x7f07007f;

		public static final int title_activity_locationupdate = 0x7f0700a7;

		public static final int title_activity_map = 0x7f0700bf;

		public static final int title_activity_my__tag = 0x7f07007e;

		public static final int title_activity_my__tag__settings = 0x7f07007b;

		public static final int title_activity_pairing = 0x7f0700a8;

		public static final int title_activity_pairing_settings = 0x7f07007d;

		public static final int title_activity_phone_antitheft = 0x7f0700ce;

		public static final int title_activity_radar = 0x7f070075;

		public static final int title_activity_settings = 0x7f07007c;

		public static final int title_activity_sos = 0x7f07009b;

		public static final int title_activity_sos_settings = 0x7f0700cc;

		public static final int title_activity_tag__list = 0x7f070083;

		public static final int title_activity_tag_info = 0x7f0700cd;

		public static final int title_activity_voice_recording = 0x7f0700c8;

		public static final int title_devices = 0x7f070020;

		public static final int unknown_characteristic = 0x7f070023;

		public static final int unknown_device = 0x7f070022;

		public static final int unknown_service = 0x7f070024;

		public static final int vibrate = 0x7f0700bd;

		public static final int video_min = 0x7f0700b6;

		public static final int voice_recording = 0x7f0700c0;

		public static final int wait_finding = 0x7f07009f;

		public static final int website = 0x7f0700af;

		public static final int yes = 0x7f070092;
	}

	public static final class style {

		public static final int AppBaseTheme = 0x7f0b0000;

		public static final int AppTheme = 0x7f0b0002;

		public static final int DialogAnimation = 0x7f0b0003;

		public static final int DialogSlideAnim = 0x7f0b0005;

		public static final int FullHeightDialog = 0x7f0b0009;

		public static final int PauseDialogTitle = 0x7f0b0001;

		public static final int homeMenuStyle = 0x7f0b0007;

		public static final int mapViewStyle = 0x7f0b0006;

		public static final int mytheme = 0x7f0b0004;

		public static final int settingsStyle = 0x7f0b0008;
	}

	public static final class styleable {
		/**
		 * Attributes that can be used with an AdsAttrs.
		 */
		public static final int[] AdsAttrs = { R.attr.adSize,
				R.attr.adSizes, R.attr.adUnitId };
		/**
		 * Attributes that can be used with a MapAttrs.
		 */
		public static final int[] MapAttrs = { R.attr.mapType,
				R.attr.cameraBearing, R.attr.cameraTargetLat,
				R.attr.cameraTargetLng, R.attr.cameraTilt, R.attr.cameraZoom,
				R.attr.uiCompass, R.attr.uiRotateGestures,
				R.attr.uiScrollGestures, R.attr.uiTiltGestures,
				R.attr.uiZoomControls, R.attr.uiZoomGestures,
				R.attr.useViewLifecycle, R.attr.zOrderOnTop };
		/**
		 * <p>
		 * This symbol is the offset where the {@link R.attr#adSize} attribute's
		 * value can be found in the {@link #AdsAttrs} array.
		 */
		public static final int AdsAttrs_adSize = 0;
		/**
		 * <p>
		 * This symbol is the offset where the {@link R.attr#adSizes} attribute's
		 * value can be found in the {@link #AdsAttrs} array.
		 */
		public static final int AdsAttrs_adSizes = 1;
		/**
		 * <p>
		 * This symbol is the offset where the {@link R.attr#adUnitId} attribute's
		 * value can be found in the {@link #AdsAttrs} array.
		 */
		public static final int AdsAttrs_adUnitId = 2;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#cameraBearing} attribute's value can be found in the
		 * {@link #MapAttrs} array.
		 * 
		 * @attr ref R.styleable#MapAttrs_cameraBearing
		 */
		public static final int MapAttrs_cameraBearing = 1;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#cameraTargetLat} attribute's value can be found in the
		 * {@link #MapAttrs} array.
		 * 
		 * @attr ref R.styleable#MapAttrs_cameraTargetLat
		 */
		public static final int MapAttrs_cameraTargetLat = 2;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#cameraTargetLng} attribute's value can be found in the
		 * {@link #MapAttrs} array.
		 * 
		 * @attr ref R.styleable#MapAttrs_cameraTargetLng
		 */
		public static final int MapAttrs_cameraTargetLng = 3;
		/**
		 * <p>
		 * This symbol is the offset where the {@link R.attr#cameraTilt}
		 * attribute's value can be found in the {@link #MapAttrs} array.
		 * 
		 * @attr ref R.styleable#MapAttrs_cameraTilt
		 */
		public static final int MapAttrs_cameraTilt = 4;
		/**
		 * <p>
		 * This symbol is the offset where the {@link R.attr#cameraZoom}
		 * attribute's value can be found in the {@link #MapAttrs} array.
		 * 
		 * @attr ref R.styleable#MapAttrs_cameraZoom
		 */
		public static final int MapAttrs_cameraZoom = 5;

		/**
		 * <p>
		 * This symbol is the offset where the {@link R.attr#mapType} attribute's
		 * value can be found in the {@link #MapAttrs} array.
		 * 
		 * @attr ref R.styleable#MapAttrs_mapType
		 */
		public static final int MapAttrs_mapType = 0;

		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#uiCompass} attribute's value can be found in the
		 * {@link #MapAttrs} array.
		 * 
		 * @attr ref R.styleable#MapAttrs_uiCompass
		 */
		public static final int MapAttrs_uiCompass = 6;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#uiRotateGestures} attribute's value can be found in the
		 * {@link #MapAttrs} array.
		 * 
		 * @attr ref R.styleable#MapAttrs_uiRotateGestures
		 */
		public static final int MapAttrs_uiRotateGestures = 7;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#uiScrollGestures} attribute's value can be found in the
		 * {@link #MapAttrs} array.
		 * 
		 * @attr ref R.styleable#MapAttrs_uiScrollGestures
		 */
		public static final int MapAttrs_uiScrollGestures = 8;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#uiTiltGestures} attribute's value can be found in the
		 * {@link #MapAttrs} array.
		 * 
		 * @attr ref R.styleable#MapAttrs_uiTiltGestures
		 */
		public static final int MapAttrs_uiTiltGestures = 9;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#uiZoomControls} attribute's value can be found in the
		 * {@link #MapAttrs} array.
		 * 
		 * @attr ref R.styleable#MapAttrs_uiZoomControls
		 */
		public static final int MapAttrs_uiZoomControls = 10;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#uiZoomGestures} attribute's value can be found in the
		 * {@link #MapAttrs} array.
		 * 
		 * @attr ref R.styleable#MapAttrs_uiZoomGestures
		 */
		public static final int MapAttrs_uiZoomGestures = 11;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#useViewLifecycle} attribute's value can be found in the
		 * {@link #MapAttrs} array.
		 * 
		 * @attr ref R.styleable#MapAttrs_useViewLifecycle
		 */
		public static final int MapAttrs_useViewLifecycle = 12;

		/**
		 * <p>
		 * This symbol is the offset where the {@link R.attr#zOrderOnTop}
		 * attribute's value can be found in the {@link #MapAttrs} array.
		 * 
		 * @attr ref R.styleable#MapAttrs_zOrderOnTop
		 */
		public static final int MapAttrs_zOrderOnTop = 13;
	};

}
