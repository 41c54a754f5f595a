package com.veldavan.face.baseverify;

public final class R {
    public static final class array {
        public static final int type_list = 2130903041;
    }

    public static final class attr {
        public static final int dtf_face_background_color = 2130968903;
        public static final int dtf_face_color_bg_width = 2130968904;
        public static final int dtf_face_end_angle = 2130968905;
        public static final int dtf_face_gradient_color_end = 2130968906;
        public static final int dtf_face_gradient_color_start = 2130968907;
        public static final int dtf_face_max = 2130968908;
        public static final int dtf_face_progress_shader = 2130968909;
        public static final int dtf_face_round_color = 2130968910;
        public static final int dtf_face_round_progress_color = 2130968911;
        public static final int dtf_face_round_width = 2130968912;
        public static final int dtf_face_start_angle = 2130968913;
        public static final int dtf_face_style = 2130968914;
        public static final int dtf_face_text_color = 2130968915;
        public static final int dtf_face_text_is_displayable = 2130968916;
        public static final int dtf_face_text_size = 2130968917;
        public static final int dtf_face_use_xml = 2130968918;
        public static final int holeHCenter = 2130969026;
        public static final int holeHeight = 2130969027;
        public static final int holeLeft = 2130969028;
        public static final int holeTop = 2130969029;
        public static final int holeVCenter = 2130969030;
        public static final int holeWidth = 2130969031;
        public static final int useXml = 2130969757;
    }

    public static final class dimen {
        public static final int dtf_comm_action_bar_height = 2131165348;
        public static final int dtf_comm_normal_font_size = 2131165355;
        public static final int dtf_comm_normal_mid_font_size = 2131165356;
        public static final int dtf_comm_normal_small2_font_size = 2131165357;
        public static final int dtf_comm_normal_small_font_size = 2131165358;
        public static final int dtf_comm_title_font_size = 2131165362;
    }

    public static final class drawable {
        public static final int dtf_alert_round_shape = 2131230951;
        public static final int dtf_custom_toast_shape = 2131230953;
    }

    public static final class id {
        public static final int ZFACE_FILL = 2131296290;
        public static final int ZFACE_STROKE = 2131296291;
        public static final int bar_title = 2131296371;
        public static final int comm_alert_button_1 = 2131296457;
        public static final int comm_alert_button_2 = 2131296458;
        public static final int comm_alert_cancel = 2131296459;
        public static final int comm_alert_confirm = 2131296460;
        public static final int comm_alert_confirm1 = 2131296461;
        public static final int comm_alert_message_text = 2131296462;
        public static final int comm_alert_title_text = 2131296463;
        public static final int comm_background_shadow = 2131296464;
        public static final int fl_fragment_container = 2131296595;
        public static final int fl_webview_container = 2131296603;
        public static final int iOSLoadingView = 2131296639;
        public static final int iv_custom_icon = 2131296735;
        public static final int ll_container = 2131296967;
        public static final int loading_title_bar = 2131297032;
        public static final int loading_view = 2131297033;
        public static final int message_box_overlay = 2131297049;
        public static final int ocr_take_photo_require_page = 2131297145;
        public static final int permission_toast_view = 2131297175;
        public static final int process_loading_text = 2131297186;
        public static final int rl_permission_toast = 2131297499;
        public static final int title_back = 2131297769;
        public static final int title_close = 2131297772;
        public static final int toyger_face_eye_loading_page = 2131297792;
        public static final int txt_content = 2131298428;
        public static final int txt_title = 2131298440;
        public static final int web_progress_bar = 2131298625;
    }

    public static final class layout {
        public static final int dtf_activity_face_loading = 2131493081;
        public static final int dtf_comm_alert_layout = 2131493090;
        public static final int dtf_custom_toast = 2131493091;
        public static final int dtf_fragment_face_loading = 2131493094;
        public static final int dtf_layout_loading = 2131493097;
    }

    public static final class mipmap {
        public static final int dtf_back_arrow = 2131623940;
        public static final int dtf_face_black_close = 2131623945;
    }

    public static final class string {
        public static final int dtf_face_message_box_title_failed = 2131820698;
        public static final int dtf_face_processing = 2131820702;
        public static final int dtf_message_box_btn_cancel_tip = 2131820707;
        public static final int dtf_message_box_btn_confirm = 2131820708;
        public static final int dtf_message_box_btn_exit = 2131820709;
        public static final int dtf_message_box_btn_i_know = 2131820710;
        public static final int dtf_message_box_btn_ok_tip = 2131820711;
        public static final int dtf_message_box_message_exit_tip = 2131820716;
        public static final int dtf_message_box_message_network = 2131820717;
        public static final int dtf_message_box_message_not_support = 2131820718;
        public static final int dtf_message_box_message_reopen = 2131820721;
        public static final int dtf_message_box_title_camera_open_fial = 2131820726;
        public static final int dtf_message_box_title_exit_tip = 2131820727;
        public static final int dtf_message_box_title_network = 2131820728;
        public static final int dtf_message_box_title_not_support = 2131820729;
        public static final int dtf_multi_lan_download_url = 2131820736;
        public static final int dtf_permission_audio = 2131820799;
        public static final int dtf_permission_camera = 2131820800;
        public static final int dtf_permission_content = 2131820801;
        public static final int dtf_permission_screen_record = 2131820802;
        public static final int dtf_permission_sdk_name = 2131820803;
        public static final int dtf_permission_title = 2131820804;
        public static final int dtf_wish_dlg_exit = 2131820814;
        public static final int dtf_wish_dlg_exit_cancel = 2131820815;
        public static final int dtf_wish_dlg_exit_msg = 2131820816;
        public static final int dtf_wish_dlg_exit_title = 2131820817;
        public static final int dtf_wish_message_box_message_permission_not_granted = 2131820828;
        public static final int dtf_wish_message_box_message_screen_not_support = 2131820829;
        public static final int dtf_wish_message_box_message_space_not_enough = 2131820830;
        public static final int dtf_wish_message_box_message_system_not_support = 2131820831;
        public static final int dtf_wish_message_box_title_failed = 2131820832;
        public static final int dtf_wish_message_box_title_sys_not_support = 2131820833;
        public static final int face_guide_url = 2131820860;
    }

    public static final class style {
        public static final int DtfToygerLoadingAppTheme = 2131886325;
    }

    public static final class styleable {
        public static final int DtfCircleHoleView_holeHCenter = 0;
        public static final int DtfCircleHoleView_holeHeight = 1;
        public static final int DtfCircleHoleView_holeLeft = 2;
        public static final int DtfCircleHoleView_holeTop = 3;
        public static final int DtfCircleHoleView_holeVCenter = 4;
        public static final int DtfCircleHoleView_holeWidth = 5;
        public static final int DtfCircleHoleView_useXml = 6;
        public static final int dtf_face_round_progressBar_dtf_face_background_color = 0;
        public static final int dtf_face_round_progressBar_dtf_face_color_bg_width = 1;
        public static final int dtf_face_round_progressBar_dtf_face_end_angle = 2;
        public static final int dtf_face_round_progressBar_dtf_face_gradient_color_end = 3;
        public static final int dtf_face_round_progressBar_dtf_face_gradient_color_start = 4;
        public static final int dtf_face_round_progressBar_dtf_face_max = 5;
        public static final int dtf_face_round_progressBar_dtf_face_progress_shader = 6;
        public static final int dtf_face_round_progressBar_dtf_face_round_color = 7;
        public static final int dtf_face_round_progressBar_dtf_face_round_progress_color = 8;
        public static final int dtf_face_round_progressBar_dtf_face_round_width = 9;
        public static final int dtf_face_round_progressBar_dtf_face_start_angle = 10;
        public static final int dtf_face_round_progressBar_dtf_face_style = 11;
        public static final int dtf_face_round_progressBar_dtf_face_text_color = 12;
        public static final int dtf_face_round_progressBar_dtf_face_text_is_displayable = 13;
        public static final int dtf_face_round_progressBar_dtf_face_text_size = 14;
        public static final int dtf_face_round_progressBar_dtf_face_use_xml = 15;
        public static final int[] DtfCircleHoleView = {2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969031, 2130969757};
        public static final int[] dtf_face_round_progressBar = {2130968903, 2130968904, 2130968905, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910, 2130968911, 2130968912, 2130968913, 2130968914, 2130968915, 2130968916, 2130968917, 2130968918};
    }
}
