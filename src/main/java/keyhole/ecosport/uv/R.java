package keyhole.ecosport.uv;

public final class R {
    public static final class anim {
        public static final int anim_incoming=0x7f040000;
        public static final int anim_outgoing=0x7f040001;
        public static final int anim_push_left_in=0x7f040002;
        public static final int anim_slide_in_right=0x7f040003;
        public static final int anim_slide_left_and_up=0x7f040004;
        public static final int anim_slide_out_left=0x7f040005;
        public static final int logo_anim=0x7f040006;
    }
    public static final class attr {
        public static final int show_pictures=0x7f010000;
        public static final int extra_fields=0x7f010001;
        public static final int show_title_bar=0x7f010002;
        public static final int title_text=0x7f010003;
        public static final int done_button_text=0x7f010004;
        public static final int title_bar_background=0x7f010005;
        public static final int done_button_background=0x7f010006;
        public static final int multi_select=0x7f010007;
        public static final int confirm_logout=0x7f01000c;
        public static final int fetch_user_info=0x7f01000d;
        public static final int login_text=0x7f01000e;
        public static final int logout_text=0x7f01000f;
        public static final int radius_in_meters=0x7f010008;
        public static final int results_limit=0x7f010009;
        public static final int search_text=0x7f01000a;
        public static final int show_search_box=0x7f01000b;
        public static final int preset_size=0x7f010010;
        public static final int is_cropped=0x7f010011;
    }
    public static final class color {
        public static final int com_facebook_blue=0x7f080000;
        public static final int com_facebook_loginview_text_color=0x7f080004;
        public static final int com_facebook_usersettingsfragment_connected_shadow_color=0x7f080002;
        public static final int com_facebook_usersettingsfragment_connected_text_color=0x7f080001;
        public static final int com_facebook_usersettingsfragment_not_connected_text_color=0x7f080003;
    }
    public static final class dimen {
        public static final int com_facebook_loginview_height=0x7f090007;
        public static final int com_facebook_loginview_padding_bottom=0x7f090005;
        public static final int com_facebook_loginview_padding_left=0x7f090002;
        public static final int com_facebook_loginview_padding_right=0x7f090003;
        public static final int com_facebook_loginview_padding_top=0x7f090004;
        public static final int com_facebook_loginview_text_size=0x7f090008;
        public static final int com_facebook_loginview_width=0x7f090006;
        public static final int com_facebook_profilepictureview_preset_size_large=0x7f09000b;
        public static final int com_facebook_profilepictureview_preset_size_normal=0x7f09000a;
        public static final int com_facebook_profilepictureview_preset_size_small=0x7f090009;
        public static final int com_facebook_usersettingsfragment_profile_picture_height=0x7f090001;
        public static final int com_facebook_usersettingsfragment_profile_picture_width=0x7f090000;
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int bar_clothing=0x7f020001;
        public static final int bar_clothing_pressed=0x7f020002;
        public static final int bar_clothing_selector=0x7f020003;
        public static final int bar_mid_day_sun=0x7f020004;
        public static final int bar_mid_day_sun_pressed=0x7f020005;
        public static final int bar_mid_day_sun_selector=0x7f020006;
        public static final int bar_sunglasses=0x7f020007;
        public static final int bar_sunglasses_pressed=0x7f020008;
        public static final int bar_sunglasses_selector=0x7f020009;
        public static final int bar_sunscreen=0x7f02000a;
        public static final int bar_sunscreen_pressed=0x7f02000b;
        public static final int bar_sunscreen_selector=0x7f02000c;
        public static final int bar_unprotected_skin=0x7f02000d;
        public static final int bar_unprotected_skin_pressed=0x7f02000e;
        public static final int bar_unprotected_skin_selector=0x7f02000f;
        public static final int bar_uv_index=0x7f020010;
        public static final int box_0=0x7f020011;
        public static final int box_1=0x7f020012;
        public static final int box_10=0x7f020013;
        public static final int box_11=0x7f020014;
        public static final int box_2=0x7f020015;
        public static final int box_3=0x7f020016;
        public static final int box_4=0x7f020017;
        public static final int box_5=0x7f020018;
        public static final int box_6=0x7f020019;
        public static final int box_7=0x7f02001a;
        public static final int box_8=0x7f02001b;
        public static final int box_9=0x7f02001c;
        public static final int button=0x7f02001d;
        public static final int button_pressed=0x7f02001e;
        public static final int circle_red_button=0x7f02001f;
        public static final int circle_white_button=0x7f020020;
        public static final int clothing=0x7f020021;
        public static final int com_facebook_button_check=0x7f020022;
        public static final int com_facebook_button_check_off=0x7f020023;
        public static final int com_facebook_button_check_on=0x7f020024;
        public static final int com_facebook_button_grey_focused=0x7f020025;
        public static final int com_facebook_button_grey_normal=0x7f020026;
        public static final int com_facebook_button_grey_pressed=0x7f020027;
        public static final int com_facebook_close=0x7f020028;
        public static final int com_facebook_icon=0x7f020029;
        public static final int com_facebook_list_divider=0x7f02002a;
        public static final int com_facebook_list_section_header_background=0x7f02002b;
        public static final int com_facebook_loginbutton_blue=0x7f02002c;
        public static final int com_facebook_loginbutton_blue_focused=0x7f02002d;
        public static final int com_facebook_loginbutton_blue_normal=0x7f02002e;
        public static final int com_facebook_loginbutton_blue_pressed=0x7f02002f;
        public static final int com_facebook_loginbutton_silver=0x7f020030;
        public static final int com_facebook_logo=0x7f020031;
        public static final int com_facebook_picker_item_background=0x7f020032;
        public static final int com_facebook_picker_list_focused=0x7f020033;
        public static final int com_facebook_picker_list_longpressed=0x7f020034;
        public static final int com_facebook_picker_list_pressed=0x7f020035;
        public static final int com_facebook_picker_list_selector=0x7f020036;
        public static final int com_facebook_picker_list_selector_background_transition=0x7f020037;
        public static final int com_facebook_picker_list_selector_disabled=0x7f020038;
        public static final int com_facebook_picker_top_button=0x7f020039;
        public static final int com_facebook_place_default_icon=0x7f02003a;
        public static final int com_facebook_profile_default_icon=0x7f02003b;
        public static final int com_facebook_profile_picture_blank_portrait=0x7f02003c;
        public static final int com_facebook_profile_picture_blank_square=0x7f02003d;
        public static final int com_facebook_top_background=0x7f02003e;
        public static final int com_facebook_top_button=0x7f02003f;
        public static final int com_facebook_usersettingsfragment_background_gradient=0x7f020040;
        public static final int logo=0x7f020041;
        public static final int logo_0=0x7f020042;
        public static final int logo_1=0x7f020043;
        public static final int logo_2=0x7f020044;
        public static final int logo_3=0x7f020045;
        public static final int logo_4=0x7f020046;
        public static final int logo_5=0x7f020047;
        public static final int logo_6=0x7f020048;
        public static final int logo_7=0x7f020049;
        public static final int logo_anim=0x7f02004a;
        public static final int logo_page=0x7f02004b;
        public static final int logo_screen=0x7f02004c;
        public static final int mid_day_sun=0x7f02004d;
        public static final int network_share_icon=0x7f02004e;
        public static final int search=0x7f02004f;
        public static final int search_button_selector=0x7f020050;
        public static final int share=0x7f020051;
        public static final int sunglasses=0x7f020052;
        public static final int sunscreen=0x7f020053;
        public static final int unprotected_skin=0x7f020054;
        public static final int uv_index=0x7f020055;
    }
    public static final class id {
        public static final int box=0x7f060023;
        public static final int cancel=0x7f060034;
        public static final int cancelMenu=0x7f060039;
        public static final int clothing_button=0x7f060027;
        public static final int com_facebook_login_activity_progress_bar=0x7f060005;
        public static final int com_facebook_picker_activity_circle=0x7f060004;
        public static final int com_facebook_picker_checkbox=0x7f060007;
        public static final int com_facebook_picker_checkbox_stub=0x7f06000b;
        public static final int com_facebook_picker_divider=0x7f06000f;
        public static final int com_facebook_picker_done_button=0x7f06000e;
        public static final int com_facebook_picker_image=0x7f060008;
        public static final int com_facebook_picker_list_section_header=0x7f06000c;
        public static final int com_facebook_picker_list_view=0x7f060003;
        public static final int com_facebook_picker_profile_pic_stub=0x7f060009;
        public static final int com_facebook_picker_row_activity_circle=0x7f060006;
        public static final int com_facebook_picker_title=0x7f06000a;
        public static final int com_facebook_picker_title_bar=0x7f060011;
        public static final int com_facebook_picker_title_bar_stub=0x7f060010;
        public static final int com_facebook_picker_top_bar=0x7f06000d;
        public static final int com_facebook_placepickerfragment_search_box_stub=0x7f060012;
        public static final int com_facebook_usersettingsfragment_login_button=0x7f060017;
        public static final int com_facebook_usersettingsfragment_logo_image=0x7f060015;
        public static final int com_facebook_usersettingsfragment_profile_name=0x7f060016;
        public static final int currentInfo=0x7f06001b;
        public static final int currentTemp=0x7f06001f;
        public static final int currentUVLevel=0x7f060020;
        public static final int detail_layout=0x7f060018;
        public static final int detail_web_view=0x7f06001d;
        public static final int emptyLinearLayout=0x7f060019;
        public static final int facebookButton=0x7f060031;
        public static final int facebookMenu=0x7f060036;
        public static final int filterText=0x7f06002e;
        public static final int hourUVLevel=0x7f060024;
        public static final int large=0x7f060002;
        public static final int login_fragment=0x7f06002a;
        public static final int logo=0x7f06001a;
        public static final int logo_animation=0x7f060035;
        public static final int main_layout=0x7f06001e;
        public static final int middaysun_button=0x7f060029;
        public static final int normal=0x7f060001;
        public static final int otherButton=0x7f060033;
        public static final int otherMenu=0x7f060038;
        public static final int picker_subtitle=0x7f060014;
        public static final int searchButton=0x7f06002c;
        public static final int searchImage=0x7f060021;
        public static final int search_box=0x7f060013;
        public static final int search_cancel_button=0x7f060030;
        public static final int search_layout=0x7f06002b;
        public static final int search_ok_button=0x7f06002f;
        public static final int search_title=0x7f06002d;
        public static final int shareImage=0x7f060022;
        public static final int small=0x7f060000;
        public static final int sunglasses_button=0x7f060026;
        public static final int sunscreen_button=0x7f060025;
        public static final int title_image=0x7f06001c;
        public static final int twitterButton=0x7f060032;
        public static final int twitterMenu=0x7f060037;
        public static final int unprotectedskin_button=0x7f060028;
    }
    public static final class layout {
        public static final int com_facebook_friendpickerfragment=0x7f030000;
        public static final int com_facebook_login_activity_layout=0x7f030001;
        public static final int com_facebook_picker_activity_circle_row=0x7f030002;
        public static final int com_facebook_picker_checkbox=0x7f030003;
        public static final int com_facebook_picker_image=0x7f030004;
        public static final int com_facebook_picker_list_row=0x7f030005;
        public static final int com_facebook_picker_list_section_header=0x7f030006;
        public static final int com_facebook_picker_search_box=0x7f030007;
        public static final int com_facebook_picker_title_bar=0x7f030008;
        public static final int com_facebook_picker_title_bar_stub=0x7f030009;
        public static final int com_facebook_placepickerfragment=0x7f03000a;
        public static final int com_facebook_placepickerfragment_list_row=0x7f03000b;
        public static final int com_facebook_usersettingsfragment=0x7f03000c;
        public static final int detail_activity=0x7f03000d;
        public static final int ecosport_uv=0x7f03000e;
        public static final int login_fragment_activity=0x7f03000f;
        public static final int logo_screen=0x7f030010;
        public static final int search_activity=0x7f030011;
        public static final int share_popup=0x7f030012;
    }
    public static final class menu {
        public static final int shareimage=0x7f0b0000;
    }
    public static final class raw {
        public static final int click_12a=0x7f050000;
        public static final int click_14a=0x7f050001;
        public static final int swoosh2=0x7f050002;
        public static final int swoosh4=0x7f050003;
    }
    public static final class string {
        public static final int app_id=0x7f07002a;
        public static final int app_name=0x7f070019;
        public static final int cancel=0x7f070028;
        public static final int com_facebook_choose_friends=0x7f07000f;
        public static final int com_facebook_dialogloginactivity_ok_button=0x7f070000;
        public static final int com_facebook_internet_permission_error_message=0x7f070013;
        public static final int com_facebook_internet_permission_error_title=0x7f070012;
        public static final int com_facebook_loading=0x7f070011;
        public static final int com_facebook_loginview_cancel_action=0x7f070006;
        public static final int com_facebook_loginview_log_in_button=0x7f070002;
        public static final int com_facebook_loginview_log_out_action=0x7f070005;
        public static final int com_facebook_loginview_log_out_button=0x7f070001;
        public static final int com_facebook_loginview_logged_in_as=0x7f070003;
        public static final int com_facebook_loginview_logged_in_using_facebook=0x7f070004;
        public static final int com_facebook_logo_content_description=0x7f070007;
        public static final int com_facebook_nearby=0x7f070010;
        public static final int com_facebook_picker_done_button_text=0x7f07000e;
        public static final int com_facebook_placepicker_subtitle_catetory_only_format=0x7f07000c;
        public static final int com_facebook_placepicker_subtitle_format=0x7f07000b;
        public static final int com_facebook_placepicker_subtitle_were_here_only_format=0x7f07000d;
        public static final int com_facebook_requesterror_password_changed=0x7f070016;
        public static final int com_facebook_requesterror_permissions=0x7f070018;
        public static final int com_facebook_requesterror_reconnect=0x7f070017;
        public static final int com_facebook_requesterror_relogin=0x7f070015;
        public static final int com_facebook_requesterror_web_login=0x7f070014;
        public static final int com_facebook_usersettingsfragment_log_in_button=0x7f070008;
        public static final int com_facebook_usersettingsfragment_logged_in=0x7f070009;
        public static final int com_facebook_usersettingsfragment_not_logged_in=0x7f07000a;
        public static final int content_description_box_image=0x7f07001a;
        public static final int content_description_currentinfo_button=0x7f07001d;
        public static final int content_description_detail_button=0x7f07001b;
        public static final int content_description_logo_button=0x7f07001c;
        public static final int content_description_search_button=0x7f07001e;
        public static final int facebook=0x7f070025;
        public static final int location_label=0x7f070021;
        public static final int search_cancel_button_text=0x7f070024;
        public static final int search_label=0x7f070022;
        public static final int search_ok_button_text=0x7f070023;
        public static final int share=0x7f070027;
        public static final int share_to=0x7f070029;
        public static final int twitter=0x7f070026;
        public static final int uv_level_state_high_indicator=0x7f07001f;
        public static final int uv_level_state_regular_indicator=0x7f070020;
    }
    public static final class style {
        public static final int com_facebook_loginview_default_style=0x7f0a0000;
        public static final int com_facebook_loginview_silver_style=0x7f0a0001;
        public static final int mainButton=0x7f0a0002;
        public static final int searchButton=0x7f0a0005;
        public static final int white_text=0x7f0a0003;
        public static final int yellow_text=0x7f0a0004;
    }
    public static final class styleable {
        public static final int[] com_facebook_friend_picker_fragment = {
            0x7f010007
        };
        public static final int com_facebook_friend_picker_fragment_multi_select = 0;
        public static final int[] com_facebook_login_view = {
            0x7f01000c,
            0x7f01000d,
            0x7f01000e,
            0x7f01000f
        };
        public static final int com_facebook_login_view_confirm_logout = 0;
        public static final int com_facebook_login_view_fetch_user_info = 1;
        public static final int com_facebook_login_view_login_text = 2;
        public static final int com_facebook_login_view_logout_text = 3;
        public static final int[] com_facebook_picker_fragment = {
            0x7f010000,
            0x7f010001,
            0x7f010002,
            0x7f010003,
            0x7f010004,
            0x7f010005,
            0x7f010006
        };
        public static final int com_facebook_picker_fragment_done_button_background = 6;
        public static final int com_facebook_picker_fragment_done_button_text = 4;
        public static final int com_facebook_picker_fragment_extra_fields = 1;
        public static final int com_facebook_picker_fragment_show_pictures = 0;
        public static final int com_facebook_picker_fragment_show_title_bar = 2;
        public static final int com_facebook_picker_fragment_title_bar_background = 5;
        public static final int com_facebook_picker_fragment_title_text = 3;
        public static final int[] com_facebook_place_picker_fragment = {
            0x7f010008,
            0x7f010009,
            0x7f01000a,
            0x7f01000b
        };
        public static final int com_facebook_place_picker_fragment_radius_in_meters = 0;
        public static final int com_facebook_place_picker_fragment_results_limit = 1;
        public static final int com_facebook_place_picker_fragment_search_text = 2;
        public static final int com_facebook_place_picker_fragment_show_search_box = 3;
        public static final int[] com_facebook_profile_picture_view = {
            0x7f010010,
            0x7f010011
        };
        public static final int com_facebook_profile_picture_view_is_cropped = 1;
        public static final int com_facebook_profile_picture_view_preset_size = 0;
    };
}
