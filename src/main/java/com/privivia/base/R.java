package com.privivia.base;

/**
 * Generated resource-identifier class.
 */
public final class R {

    private R() {
    }

    public static final class anim {
        /**
         * @anim/bounce_animation
         */
        public static int bounce_animation=0x7f01000c;
        /**
         * @anim/falldown_animation
         */
        public static int falldown_animation=0x7f01001e;
        /**
         * @anim/left_collapse_animation
         */
        public static int left_collapse_animation=0x7f010020;
        /**
         * @anim/left_expand_animation
         */
        public static int left_expand_animation=0x7f010021;
        /**
         * @anim/recyclerview_anim
         */
        public static int recyclerview_anim=0x7f010037;
        /**
         * @anim/right_collapse_animation
         */
        public static int right_collapse_animation=0x7f010038;
        /**
         * @anim/right_expand_animation
         */
        public static int right_expand_animation=0x7f010039;
        /**
         * @anim/rotation_animation
         */
        public static int rotation_animation=0x7f01003a;
        /**
         * @anim/slide_in_bottom
         */
        public static int slide_in_bottom=0x7f01003b;
        /**
         * @anim/slide_in_top
         */
        public static int slide_in_top=0x7f01003c;
        /**
         * @anim/slide_in_up
         */
        public static int slide_in_up=0x7f01003d;
        /**
         * @anim/slide_out_bottom
         */
        public static int slide_out_bottom=0x7f01003e;
        /**
         * @anim/slide_out_top
         */
        public static int slide_out_top=0x7f01003f;
        /**
         * @anim/slide_out_up
         */
        public static int slide_out_up=0x7f010040;

        private anim() {
        }
    }

    public static final class array {
        /**
         * @array/dates
         */
        public static int dates=0x7f030000;
        /**
         * @array/meeting_types
         */
        public static int meeting_types=0x7f030002;
        /**
         * @array/recurring_event
         */
        public static int recurring_event=0x7f030003;
        /**
         * @array/recurring_schedule_event
         */
        public static int recurring_schedule_event=0x7f030004;
        /**
         * @array/report_types
         */
        public static int report_types=0x7f030005;
        /**
         * @array/role_array
         */
        public static int role_array=0x7f030006;
        /**
         * @array/time_format
         */
        public static int time_format=0x7f030007;
        /**
         * @array/units_array
         */
        public static int units_array=0x7f030008;

        private array() {
        }
    }

    public static final class attr {
        /**
         * @attr/auto_focus
         */
        public static int auto_focus=0x7f04004e;
        /**
         * @attr/maxWidth
         */
        public static int maxWidth=0x7f04037e;
        /**
         * @attr/metaButtonBarButtonStyle
         */
        public static int metaButtonBarButtonStyle=0x7f0403a1;
        /**
         * @attr/metaButtonBarStyle
         */
        public static int metaButtonBarStyle=0x7f0403a2;
        /**
         * @attr/placeholder
         */
        public static int placeholder=0x7f04041d;
        /**
         * @attr/render_type
         */
        public static int render_type=0x7f04044a;
        /**
         * @attr/trimLength
         */
        public static int trimLength=0x7f04058c;

        private attr() {
        }
    }

    public static final class color {
        /**
         * @color/advisor_field_bg
         */
        public static int advisor_field_bg=0x7f06001b;
        /**
         * @color/black_color
         */
        public static int black_color=0x7f060023;
        /**
         * @color/black_overlay
         */
        public static int black_overlay=0x7f060025;
        /**
         * @color/bottom_sheet_handle_color
         */
        public static int bottom_sheet_handle_color=0x7f060029;
        /**
         * @color/class_code_error_color
         */
        public static int class_code_error_color=0x7f06004c;
        /**
         * @color/class_filter_text_color
         */
        public static int class_filter_text_color=0x7f06004d;
        /**
         * @color/colorAccent
         */
        public static int colorAccent=0x7f06005d;
        public static int colorAccentBrevard=0x7f06005e;
        public static int colorAccentTlc=0x7f06005f;
        /**
         * @color/colorBackground
         */
        public static int colorBackground=0x7f060060;
        /**
         * @color/colorCalendar
         */
        public static int colorCalendar=0x7f060061;
        /**
         * @color/colorCalendarText
         */
        public static int colorCalendarText=0x7f060062;
        /**
         * @color/colorCancelBtn
         */
        public static int colorCancelBtn=0x7f060063;
        /**
         * @color/colorCarouselText
         */
        public static int colorCarouselText=0x7f060064;
        /**
         * @color/colorClassCalender
         */
        public static int colorClassCalender=0x7f060065;
        /**
         * @color/colorDefaultButton
         */
        public static int colorDefaultButton=0x7f060066;
        /**
         * @color/colorDrawerUnselectedItem
         */
        public static int colorDrawerUnselectedItem=0x7f060067;
        /**
         * @color/colorDrawerUnselectedItemIcon
         */
        public static int colorDrawerUnselectedItemIcon=0x7f060068;
        /**
         * @color/colorEditBlack
         */
        public static int colorEditBlack=0x7f060069;
        /**
         * @color/colorEditText
         */
        public static int colorEditText=0x7f06006a;
        /**
         * @color/colorGoalTick
         */
        public static int colorGoalTick=0x7f06006b;
        /**
         * @color/colorGoalView
         */
        public static int colorGoalView=0x7f06006c;
        /**
         * @color/colorGreenCheck
         */
        public static int colorGreenCheck=0x7f06006d;
        /**
         * @color/colorGrey
         */
        public static int colorGrey=0x7f06006e;
        /**
         * @color/colorGreyParser
         */
        public static int colorGreyParser=0x7f06006f;
        /**
         * @color/colorHint
         */
        public static int colorHint=0x7f060070;
        /**
         * @color/colorLightGray
         */
        public static int colorLightGray=0x7f060071;
        /**
         * @color/colorLightWhite
         */
        public static int colorLightWhite=0x7f060072;
        /**
         * @color/colorLinkBlue
         */
        public static int colorLinkBlue=0x7f060073;
        /**
         * @color/colorMsgHistoryStatusReceived
         */
        public static int colorMsgHistoryStatusReceived=0x7f060074;
        /**
         * @color/colorMsgHistoryStatusReceivedBg
         */
        public static int colorMsgHistoryStatusReceivedBg=0x7f060075;
        /**
         * @color/colorMsgHistoryStatusSent
         */
        public static int colorMsgHistoryStatusSent=0x7f060076;
        /**
         * @color/colorMsgHistoryStatusSentBg
         */
        public static int colorMsgHistoryStatusSentBg=0x7f060077;
        /**
         * @color/colorPrimary
         */
        public static int colorPrimary=0x7f060078;
        public static int colorPrimaryBrevard=0x7f060079;
        /**
         * @color/colorPrimaryDark
         */
        public static int colorPrimaryDark=0x7f06007a;
        public static int colorPrimaryDarkBrevard=0x7f06007b;
        public static int colorPrimaryDarkTlc=0x7f06007c;
        public static int colorPrimaryTlc=0x7f06007d;
        /**
         * @color/colorReactionBorder
         */
        public static int colorReactionBorder=0x7f06007e;
        /**
         * @color/colorSeparator
         */
        public static int colorSeparator=0x7f06007f;
        /**
         * @color/colorTextBlack
         */
        public static int colorTextBlack=0x7f060080;
        /**
         * @color/colorTextClassCode
         */
        public static int colorTextClassCode=0x7f060081;
        /**
         * @color/colorTextClassCodeNew
         */
        public static int colorTextClassCodeNew=0x7f060082;
        /**
         * @color/colorTextClassDate
         */
        public static int colorTextClassDate=0x7f060083;
        /**
         * @color/colorTextClassName
         */
        public static int colorTextClassName=0x7f060084;
        /**
         * @color/colorTextDark
         */
        public static int colorTextDark=0x7f060085;
        /**
         * @color/colorTextDarkAlpha30
         */
        public static int colorTextDarkAlpha30=0x7f060086;
        /**
         * @color/colorTextDarkMap
         */
        public static int colorTextDarkMap=0x7f060087;
        /**
         * @color/colorTextGray
         */
        public static int colorTextGray=0x7f060088;
        /**
         * @color/colorTextMessageDate
         */
        public static int colorTextMessageDate=0x7f060089;
        /**
         * @color/colorTextRed
         */
        public static int colorTextRed=0x7f06008a;
        /**
         * @color/colorToolbarTitle
         */
        public static int colorToolbarTitle=0x7f06008b;
        /**
         * @color/colorTransparent
         */
        public static int colorTransparent=0x7f06008c;
        /**
         * @color/colorUnselectedTab
         */
        public static int colorUnselectedTab=0x7f06008d;
        /**
         * @color/colorUrlBackground
         */
        public static int colorUrlBackground=0x7f06008e;
        /**
         * @color/colorUserTypeBorder
         */
        public static int colorUserTypeBorder=0x7f06008f;
        /**
         * @color/colorWelcomeText
         */
        public static int colorWelcomeText=0x7f060090;
        /**
         * @color/colorWhite
         */
        public static int colorWhite=0x7f060091;
        /**
         * @color/color_gray_71
         */
        public static int color_gray_71=0x7f060092;
        /**
         * @color/color_gray_94
         */
        public static int color_gray_94=0x7f060093;
        /**
         * @color/completeColor
         */
        public static int completeColor=0x7f0600a1;
        /**
         * @color/darkGray
         */
        public static int darkGray=0x7f0600a2;
        /**
         * @color/dark_grey
         */
        public static int dark_grey=0x7f0600a4;
        /**
         * @color/dark_grey_op_20
         */
        public static int dark_grey_op_20=0x7f0600a5;
        /**
         * @color/default_nav_text_color
         */
        public static int default_nav_text_color=0x7f0600ab;
        /**
         * @color/empty_circle_color
         */
        public static int empty_circle_color=0x7f0600da;
        /**
         * @color/filter_selected_color
         */
        public static int filter_selected_color=0x7f0600de;
        /**
         * @color/filter_separator
         */
        public static int filter_separator=0x7f0600df;
        /**
         * @color/formatter_btns_color
         */
        public static int formatter_btns_color=0x7f0600e2;
        /**
         * @color/graph_bar_color
         */
        public static int graph_bar_color=0x7f0600e3;
        /**
         * @color/graph_bar_color_1
         */
        public static int graph_bar_color_1=0x7f0600e4;
        /**
         * @color/graph_bar_color_2
         */
        public static int graph_bar_color_2=0x7f0600e5;
        /**
         * @color/graph_bar_color_text
         */
        public static int graph_bar_color_text=0x7f0600e6;
        /**
         * @color/ic_launcher_background
         */
        public static int ic_launcher_background=0x7f0600eb;
        /**
         * @color/ic_launcher_nei_background
         */
        public static int ic_launcher_nei_background=0x7f0600ec;
        /**
         * @color/light_gray
         */
        public static int light_gray=0x7f0600ed;
        /**
         * @color/light_green
         */
        public static int light_green=0x7f0600ee;
        /**
         * @color/light_green_op_20
         */
        public static int light_green_op_20=0x7f0600ef;
        /**
         * @color/light_orange
         */
        public static int light_orange=0x7f0600f0;
        /**
         * @color/light_orange_op_20
         */
        public static int light_orange_op_20=0x7f0600f1;
        /**
         * @color/light_red
         */
        public static int light_red=0x7f0600f2;
        /**
         * @color/light_red_op_20
         */
        public static int light_red_op_20=0x7f0600f3;
        /**
         * @color/link_color
         */
        public static int link_color=0x7f0600f5;
        /**
         * @color/new_grey
         */
        public static int new_grey=0x7f0603b3;
        /**
         * @color/notes_color
         */
        public static int notes_color=0x7f0603b5;
        /**
         * @color/red
         */
        public static int red=0x7f0603c8;
        /**
         * @color/roboto_calendar_background
         */
        public static int roboto_calendar_background=0x7f0603cc;
        /**
         * @color/roboto_calendar_circle
         */
        public static int roboto_calendar_circle=0x7f0603cd;
        /**
         * @color/roboto_calendar_circle_1
         */
        public static int roboto_calendar_circle_1=0x7f0603ce;
        /**
         * @color/roboto_calendar_circle_2
         */
        public static int roboto_calendar_circle_2=0x7f0603cf;
        /**
         * @color/roboto_calendar_current_day_ring
         */
        public static int roboto_calendar_current_day_ring=0x7f0603d0;
        /**
         * @color/roboto_calendar_date
         */
        public static int roboto_calendar_date=0x7f0603d1;
        /**
         * @color/roboto_calendar_day_of_the_month_font
         */
        public static int roboto_calendar_day_of_the_month_font=0x7f0603d2;
        /**
         * @color/roboto_calendar_day_of_the_week_font
         */
        public static int roboto_calendar_day_of_the_week_font=0x7f0603d3;
        /**
         * @color/roboto_calendar_month_arrow
         */
        public static int roboto_calendar_month_arrow=0x7f0603d4;
        /**
         * @color/roboto_calendar_month_font
         */
        public static int roboto_calendar_month_font=0x7f0603d5;
        /**
         * @color/roboto_calendar_plus
         */
        public static int roboto_calendar_plus=0x7f0603d6;
        /**
         * @color/roboto_calendar_selected_day_background
         */
        public static int roboto_calendar_selected_day_background=0x7f0603d7;
        /**
         * @color/roboto_calendar_selected_day_font
         */
        public static int roboto_calendar_selected_day_font=0x7f0603d8;
        /**
         * @color/roboto_calendar_selection
         */
        public static int roboto_calendar_selection=0x7f0603d9;
        /**
         * @color/round_btn_color
         */
        public static int round_btn_color=0x7f0603da;
        /**
         * @color/semi_trans_gray
         */
        public static int semi_trans_gray=0x7f0603e4;
        /**
         * @color/signUpTextColor
         */
        public static int signUpTextColor=0x7f0603e5;
        /**
         * @color/sms_alert_color
         */
        public static int sms_alert_color=0x7f0603e6;
        /**
         * @color/sms_alert_limit_color
         */
        public static int sms_alert_limit_color=0x7f0603e7;
        /**
         * @color/sms_alert_line_color
         */
        public static int sms_alert_line_color=0x7f0603e8;
        /**
         * @color/splash_bg_color
         */
        public static int splash_bg_color=0x7f0603e9;
        /**
         * @color/status_accepted_color
         */
        public static int status_accepted_color=0x7f0603ea;
        /**
         * @color/status_accepted_color_op
         */
        public static int status_accepted_color_op=0x7f0603eb;
        /**
         * @color/status_in_progress_color
         */
        public static int status_in_progress_color=0x7f0603ec;
        /**
         * @color/status_in_progress_color_op
         */
        public static int status_in_progress_color_op=0x7f0603ed;
        /**
         * @color/status_need_attention_color
         */
        public static int status_need_attention_color=0x7f0603ee;
        /**
         * @color/status_need_attention_color_op
         */
        public static int status_need_attention_color_op=0x7f0603ef;
        /**
         * @color/status_submitted_color
         */
        public static int status_submitted_color=0x7f0603f0;
        /**
         * @color/status_submitted_color_op
         */
        public static int status_submitted_color_op=0x7f0603f1;
        /**
         * @color/sticky_header_color
         */
        public static int sticky_header_color=0x7f0603f2;
        /**
         * @color/switch_gray
         */
        public static int switch_gray=0x7f0603f3;
        /**
         * @color/teacher_role_text_color
         */
        public static int teacher_role_text_color=0x7f0603fa;
        /**
         * @color/text_color_light_blue
         */
        public static int text_color_light_blue=0x7f0603fb;

        private color() {
        }
    }

    public static final class dimen {
        /**
         * @dimen/activity_horizontal_margin
         */
        public static int activity_horizontal_margin=0x7f070055;
        /**
         * @dimen/activity_horizontal_margin_medium
         */
        public static int activity_horizontal_margin_medium=0x7f070056;
        /**
         * @dimen/activity_horizontal_margin_small
         */
        public static int activity_horizontal_margin_small=0x7f070057;
        /**
         * @dimen/activity_vertical_margin
         */
        public static int activity_vertical_margin=0x7f070058;
        /**
         * @dimen/activity_vertical_margin_medium
         */
        public static int activity_vertical_margin_medium=0x7f070059;
        /**
         * @dimen/activity_vertical_margin_small
         */
        public static int activity_vertical_margin_small=0x7f07005a;
        /**
         * @dimen/activity_view_margin
         */
        public static int activity_view_margin=0x7f07005b;
        /**
         * @dimen/bar_chart_height
         */
        public static int bar_chart_height=0x7f07005d;
        /**
         * @dimen/design_navigation_separator_vertical_padding
         */
        public static int design_navigation_separator_vertical_padding=0x7f07009d;
        /**
         * @dimen/event_detail_fragment_top_margin
         */
        public static int event_detail_fragment_top_margin=0x7f0700b0;
        /**
         * @dimen/fab_margin
         */
        public static int fab_margin=0x7f0700b1;
        /**
         * @dimen/fifty_dp
         */
        public static int fifty_dp=0x7f0700b5;
        /**
         * @dimen/font_13
         */
        public static int font_13=0x7f0700b6;
        /**
         * @dimen/font_15
         */
        public static int font_15=0x7f0700b7;
        /**
         * @dimen/font_8
         */
        public static int font_8=0x7f0700b8;
        /**
         * @dimen/font_large
         */
        public static int font_large=0x7f0700b9;
        /**
         * @dimen/font_large_xxx
         */
        public static int font_large_xxx=0x7f0700ba;
        /**
         * @dimen/font_medium
         */
        public static int font_medium=0x7f0700bb;
        /**
         * @dimen/font_medium_large
         */
        public static int font_medium_large=0x7f0700bc;
        /**
         * @dimen/font_medium_small
         */
        public static int font_medium_small=0x7f0700bd;
        /**
         * @dimen/font_small
         */
        public static int font_small=0x7f0700be;
        /**
         * @dimen/font_small_title
         */
        public static int font_small_title=0x7f0700bf;
        /**
         * @dimen/font_smaller
         */
        public static int font_smaller=0x7f0700c0;
        /**
         * @dimen/font_title
         */
        public static int font_title=0x7f0700c1;
        /**
         * @dimen/font_title_large
         */
        public static int font_title_large=0x7f0700c2;
        /**
         * @dimen/font_very_small
         */
        public static int font_very_small=0x7f0700c3;
        /**
         * @dimen/margin_15
         */
        public static int margin_15=0x7f070254;
        /**
         * @dimen/margin_38
         */
        public static int margin_38=0x7f070255;
        /**
         * @dimen/margin_large
         */
        public static int margin_large=0x7f070256;
        /**
         * @dimen/margin_largest
         */
        public static int margin_largest=0x7f070257;
        /**
         * @dimen/margin_largest_small
         */
        public static int margin_largest_small=0x7f070258;
        /**
         * @dimen/margin_largest_smaller
         */
        public static int margin_largest_smaller=0x7f070259;
        /**
         * @dimen/margin_medium
         */
        public static int margin_medium=0x7f07025a;
        /**
         * @dimen/margin_medium_large
         */
        public static int margin_medium_large=0x7f07025b;
        /**
         * @dimen/margin_medium_small
         */
        public static int margin_medium_small=0x7f07025c;
        /**
         * @dimen/margin_mics
         */
        public static int margin_mics=0x7f07025d;
        /**
         * @dimen/margin_small
         */
        public static int margin_small=0x7f07025e;
        /**
         * @dimen/margin_very_small
         */
        public static int margin_very_small=0x7f07025f;
        /**
         * @dimen/margin_x_large
         */
        public static int margin_x_large=0x7f070260;
        /**
         * @dimen/margin_xx_large
         */
        public static int margin_xx_large=0x7f070261;
        /**
         * @dimen/nav_header_height
         */
        public static int nav_header_height=0x7f0703aa;
        /**
         * @dimen/nav_header_vertical_spacing
         */
        public static int nav_header_vertical_spacing=0x7f0703ab;
        /**
         * @dimen/notes_body_height
         */
        public static int notes_body_height=0x7f0703ac;
        /**
         * @dimen/one_dp
         */
        public static int one_dp=0x7f0703ba;
        /**
         * @dimen/reaction_img_size
         */
        public static int reaction_img_size=0x7f0703c5;
        /**
         * @dimen/roboto_calendar_circle_size
         */
        public static int roboto_calendar_circle_size=0x7f0703c6;
        /**
         * @dimen/roboto_calendar_day_of_the_month_background_size
         */
        public static int roboto_calendar_day_of_the_month_background_size=0x7f0703c7;
        /**
         * @dimen/roboto_calendar_day_of_the_month_font
         */
        public static int roboto_calendar_day_of_the_month_font=0x7f0703c8;
        /**
         * @dimen/roboto_calendar_day_of_week_font
         */
        public static int roboto_calendar_day_of_week_font=0x7f0703c9;
        /**
         * @dimen/roboto_calendar_month_font
         */
        public static int roboto_calendar_month_font=0x7f0703ca;
        /**
         * @dimen/roboto_calendar_month_margin_bottom
         */
        public static int roboto_calendar_month_margin_bottom=0x7f0703cb;
        /**
         * @dimen/roboto_calendar_padding
         */
        public static int roboto_calendar_padding=0x7f0703cc;
        /**
         * @dimen/roboto_calendar_ring_size
         */
        public static int roboto_calendar_ring_size=0x7f0703cd;
        /**
         * @dimen/roboto_calendar_week_margin_bottom
         */
        public static int roboto_calendar_week_margin_bottom=0x7f0703ce;
        /**
         * @dimen/speech_bubble_corners
         */
        public static int speech_bubble_corners=0x7f0703d0;
        /**
         * @dimen/speech_bubble_corners_plus_tail
         */
        public static int speech_bubble_corners_plus_tail=0x7f0703d1;
        /**
         * @dimen/speech_bubble_spacing
         */
        public static int speech_bubble_spacing=0x7f0703d2;
        /**
         * @dimen/speech_bubble_tail
         */
        public static int speech_bubble_tail=0x7f0703d3;
        /**
         * @dimen/two_dp
         */
        public static int two_dp=0x7f0703e0;

        private dimen() {
        }
    }

    public static final class drawable {
        /**
         * @drawable/about
         */
        public static int about=0x7f080084;
        /**
         * @drawable/absent_time_drawable
         */
        public static int absent_time_drawable=0x7f080085;
        /**
         * @drawable/add_directly
         */
        public static int add_directly=0x7f080086;
        /**
         * @drawable/add_people
         */
        public static int add_people=0x7f080087;
        /**
         * @drawable/add_reaction
         */
        public static int add_reaction=0x7f080088;
        /**
         * @drawable/add_res_folder
         */
        public static int add_res_folder=0x7f080089;
        /**
         * @drawable/additional_res
         */
        public static int additional_res=0x7f08008a;
        /**
         * @drawable/additional_res_menu
         */
        public static int additional_res_menu=0x7f08008b;
        /**
         * @drawable/advance_net_logo
         */
        public static int advance_net_logo=0x7f08008c;
        /**
         * @drawable/af
         */
        public static int af=0x7f08008d;
        /**
         * @drawable/agreement_icon
         */
        public static int agreement_icon=0x7f08008e;
        /**
         * @drawable/alert
         */
        public static int alert=0x7f08008f;
        /**
         * @drawable/announcement_empty_view
         */
        public static int announcement_empty_view=0x7f080090;
        /**
         * @drawable/appointment
         */
        public static int appointment=0x7f080091;
        /**
         * @drawable/archive_large
         */
        public static int archive_large=0x7f080092;
        /**
         * @drawable/assessment_icon
         */
        public static int assessment_icon=0x7f080093;
        /**
         * @drawable/assigned_form_icon
         */
        public static int assigned_form_icon=0x7f080094;
        /**
         * @drawable/assigned_form_icon_new
         */
        public static int assigned_form_icon_new=0x7f080095;
        /**
         * @drawable/assigned_forms
         */
        public static int assigned_forms=0x7f080096;
        /**
         * @drawable/assignment_icon
         */
        public static int assignment_icon=0x7f080097;
        /**
         * @drawable/attach
         */
        public static int attach=0x7f080098;
        /**
         * @drawable/attachment
         */
        public static int attachment=0x7f080099;
        /**
         * @drawable/attachment_audio
         */
        public static int attachment_audio=0x7f08009a;
        /**
         * @drawable/attachment_doc
         */
        public static int attachment_doc=0x7f08009b;
        /**
         * @drawable/attachment_file
         */
        public static int attachment_file=0x7f08009c;
        /**
         * @drawable/attachment_grey_bg
         */
        public static int attachment_grey_bg=0x7f08009d;
        /**
         * @drawable/attachment_icon
         */
        public static int attachment_icon=0x7f08009e;
        /**
         * @drawable/attachment_image
         */
        public static int attachment_image=0x7f08009f;
        /**
         * @drawable/attachment_image_placeholder
         */
        public static int attachment_image_placeholder=0x7f0800a0;
        /**
         * @drawable/attachment_pdf
         */
        public static int attachment_pdf=0x7f0800a1;
        /**
         * @drawable/attachment_powerpoint
         */
        public static int attachment_powerpoint=0x7f0800a2;
        /**
         * @drawable/attachment_sheet
         */
        public static int attachment_sheet=0x7f0800a3;
        /**
         * @drawable/attachment_video
         */
        public static int attachment_video=0x7f0800a4;
        /**
         * @drawable/attendance_report_icon
         */
        public static int attendance_report_icon=0x7f0800a5;
        /**
         * @drawable/background
         */
        public static int background=0x7f0800a8;
        /**
         * @drawable/background_selected_class
         */
        public static int background_selected_class=0x7f0800a9;
        /**
         * @drawable/bell_icon
         */
        public static int bell_icon=0x7f0800aa;
        /**
         * @drawable/bg_announcement_top
         */
        public static int bg_announcement_top=0x7f0800ab;
        /**
         * @drawable/bg_approved
         */
        public static int bg_approved=0x7f0800ac;
        /**
         * @drawable/bg_blue_button
         */
        public static int bg_blue_button=0x7f0800ad;
        /**
         * @drawable/bg_bottomsheet_grey_uper_rounded
         */
        public static int bg_bottomsheet_grey_uper_rounded=0x7f0800ae;
        /**
         * @drawable/bg_bottomsheet_white_rounded
         */
        public static int bg_bottomsheet_white_rounded=0x7f0800af;
        /**
         * @drawable/bg_bottomsheet_whiterounded
         */
        public static int bg_bottomsheet_whiterounded=0x7f0800b0;
        /**
         * @drawable/bg_button
         */
        public static int bg_button=0x7f0800b1;
        /**
         * @drawable/bg_edit_text_blue
         */
        public static int bg_edit_text_blue=0x7f0800b5;
        /**
         * @drawable/bg_edit_text_white
         */
        public static int bg_edit_text_white=0x7f0800b6;
        /**
         * @drawable/bg_edit_text_white_new
         */
        public static int bg_edit_text_white_new=0x7f0800b7;
        /**
         * @drawable/bg_email_tag
         */
        public static int bg_email_tag=0x7f0800b8;
        /**
         * @drawable/bg_file_attachment
         */
        public static int bg_file_attachment=0x7f0800b9;
        /**
         * @drawable/bg_in_progress
         */
        public static int bg_in_progress=0x7f0800ba;
        /**
         * @drawable/bg_msg_history_status_blue
         */
        public static int bg_msg_history_status_blue=0x7f0800bb;
        /**
         * @drawable/bg_msg_history_status_green
         */
        public static int bg_msg_history_status_green=0x7f0800bc;
        /**
         * @drawable/bg_needs_attention
         */
        public static int bg_needs_attention=0x7f0800bd;
        /**
         * @drawable/bg_notification
         */
        public static int bg_notification=0x7f0800be;
        /**
         * @drawable/bg_reaction
         */
        public static int bg_reaction=0x7f0800bf;
        /**
         * @drawable/bg_reaction_list
         */
        public static int bg_reaction_list=0x7f0800c0;
        /**
         * @drawable/bg_reaction_list_pre_lollipop
         */
        public static int bg_reaction_list_pre_lollipop=0x7f0800c1;
        /**
         * @drawable/bg_received_msg_bottom
         */
        public static int bg_received_msg_bottom=0x7f0800c2;
        /**
         * @drawable/bg_received_msg_bottom_blue
         */
        public static int bg_received_msg_bottom_blue=0x7f0800c3;
        /**
         * @drawable/bg_received_msg_file_bottom
         */
        public static int bg_received_msg_file_bottom=0x7f0800c4;
        /**
         * @drawable/bg_received_msg_file_only_bottom
         */
        public static int bg_received_msg_file_only_bottom=0x7f0800c5;
        /**
         * @drawable/bg_received_msg_file_only_top
         */
        public static int bg_received_msg_file_only_top=0x7f0800c6;
        /**
         * @drawable/bg_received_msg_lower_top
         */
        public static int bg_received_msg_lower_top=0x7f0800c7;
        /**
         * @drawable/bg_received_msg_replies_bottom
         */
        public static int bg_received_msg_replies_bottom=0x7f0800c8;
        /**
         * @drawable/bg_received_msg_upper_top
         */
        public static int bg_received_msg_upper_top=0x7f0800c9;
        /**
         * @drawable/bg_received_msg_upper_top_blue
         */
        public static int bg_received_msg_upper_top_blue=0x7f0800ca;
        /**
         * @drawable/bg_selected_user_type
         */
        public static int bg_selected_user_type=0x7f0800cb;
        /**
         * @drawable/bg_sent_msg_bottom
         */
        public static int bg_sent_msg_bottom=0x7f0800cc;
        /**
         * @drawable/bg_sent_msg_file_bottom
         */
        public static int bg_sent_msg_file_bottom=0x7f0800cd;
        /**
         * @drawable/bg_sent_msg_file_only_bottom
         */
        public static int bg_sent_msg_file_only_bottom=0x7f0800ce;
        /**
         * @drawable/bg_sent_msg_file_only_top
         */
        public static int bg_sent_msg_file_only_top=0x7f0800cf;
        /**
         * @drawable/bg_sent_msg_lower_top
         */
        public static int bg_sent_msg_lower_top=0x7f0800d0;
        /**
         * @drawable/bg_sent_msg_middle
         */
        public static int bg_sent_msg_middle=0x7f0800d1;
        /**
         * @drawable/bg_sent_msg_replies_bottom
         */
        public static int bg_sent_msg_replies_bottom=0x7f0800d2;
        /**
         * @drawable/bg_sent_msg_upper_top
         */
        public static int bg_sent_msg_upper_top=0x7f0800d3;
        /**
         * @drawable/bg_thumbnail
         */
        public static int bg_thumbnail=0x7f0800d4;
        /**
         * @drawable/bg_thumbnail_bottom_round
         */
        public static int bg_thumbnail_bottom_round=0x7f0800d5;
        /**
         * @drawable/bg_unselected_user_type
         */
        public static int bg_unselected_user_type=0x7f0800d6;
        /**
         * @drawable/bg_url
         */
        public static int bg_url=0x7f0800d7;
        /**
         * @drawable/bg_welcome_white
         */
        public static int bg_welcome_white=0x7f0800d8;
        /**
         * @drawable/bg_white
         */
        public static int bg_white=0x7f0800d9;
        /**
         * @drawable/bg_white_button
         */
        public static int bg_white_button=0x7f0800da;
        /**
         * @drawable/bg_white_button_blue_bordered
         */
        public static int bg_white_button_blue_bordered=0x7f0800db;
        /**
         * @drawable/bg_white_button_bordered
         */
        public static int bg_white_button_bordered=0x7f0800dc;
        /**
         * @drawable/bg_white_with_border
         */
        public static int bg_white_with_border=0x7f0800dd;
        /**
         * @drawable/block_quote_background
         */
        public static int block_quote_background=0x7f0800de;
        /**
         * @drawable/blocked_users
         */
        public static int blocked_users=0x7f0800df;
        /**
         * @drawable/book
         */
        public static int book=0x7f0800e0;
        /**
         * @drawable/bordered_tick
         */
        public static int bordered_tick=0x7f0800e1;
        public static int brevard_app_icon=0x7f0800e2;
        public static int brevard_splash_icon=0x7f0800e3;
        /**
         * @drawable/bullets_circle
         */
        public static int bullets_circle=0x7f0800ec;
        /**
         * @drawable/bullets_circle_attandance
         */
        public static int bullets_circle_attandance=0x7f0800ed;
        /**
         * @drawable/calendar
         */
        public static int calendar=0x7f0800ef;
        /**
         * @drawable/calendar_bottomsheet_bg
         */
        public static int calendar_bottomsheet_bg=0x7f0800f1;
        /**
         * @drawable/calendar_dark_grey_circle
         */
        public static int calendar_dark_grey_circle=0x7f0800f2;
        /**
         * @drawable/calendar_event_circle
         */
        public static int calendar_event_circle=0x7f0800f3;
        /**
         * @drawable/calendar_event_selector
         */
        public static int calendar_event_selector=0x7f0800f4;
        /**
         * @drawable/calendar_event_white_circle
         */
        public static int calendar_event_white_circle=0x7f0800f5;
        /**
         * @drawable/calendar_light_grey_circle
         */
        public static int calendar_light_grey_circle=0x7f0800f6;
        /**
         * @drawable/calendar_text_selector
         */
        public static int calendar_text_selector=0x7f0800f7;
        /**
         * @drawable/calender_icon
         */
        public static int calender_icon=0x7f0800f8;
        /**
         * @drawable/camera
         */
        public static int camera=0x7f0800f9;
        /**
         * @drawable/campus_map
         */
        public static int campus_map=0x7f0800fa;
        /**
         * @drawable/cancel_button
         */
        public static int cancel_button=0x7f0800fb;
        /**
         * @drawable/carousel_round_bg
         */
        public static int carousel_round_bg=0x7f0800fc;
        /**
         * @drawable/check_box_checked
         */
        public static int check_box_checked=0x7f0800fd;
        /**
         * @drawable/check_box_selector
         */
        public static int check_box_selector=0x7f0800fe;
        /**
         * @drawable/check_box_unchecked
         */
        public static int check_box_unchecked=0x7f0800ff;
        /**
         * @drawable/circle
         */
        public static int circle=0x7f080100;
        /**
         * @drawable/circle_red
         */
        public static int circle_red=0x7f080103;
        /**
         * @drawable/class_1
         */
        public static int class_1=0x7f080106;
        /**
         * @drawable/class_13
         */
        public static int class_13=0x7f080107;
        /**
         * @drawable/class_14
         */
        public static int class_14=0x7f080108;
        /**
         * @drawable/class_15
         */
        public static int class_15=0x7f080109;
        /**
         * @drawable/class_16
         */
        public static int class_16=0x7f08010a;
        /**
         * @drawable/class_17
         */
        public static int class_17=0x7f08010b;
        /**
         * @drawable/class_18
         */
        public static int class_18=0x7f08010c;
        /**
         * @drawable/class_19
         */
        public static int class_19=0x7f08010d;
        /**
         * @drawable/class_20
         */
        public static int class_20=0x7f08010e;
        /**
         * @drawable/class_21
         */
        public static int class_21=0x7f08010f;
        /**
         * @drawable/class_22
         */
        public static int class_22=0x7f080110;
        /**
         * @drawable/class_23
         */
        public static int class_23=0x7f080111;
        /**
         * @drawable/class_24
         */
        public static int class_24=0x7f080112;
        /**
         * @drawable/class_25
         */
        public static int class_25=0x7f080113;
        /**
         * @drawable/class_26
         */
        public static int class_26=0x7f080114;
        /**
         * @drawable/class_27
         */
        public static int class_27=0x7f080115;
        /**
         * @drawable/class_28
         */
        public static int class_28=0x7f080116;
        /**
         * @drawable/class_29
         */
        public static int class_29=0x7f080117;
        /**
         * @drawable/class_3
         */
        public static int class_3=0x7f080118;
        /**
         * @drawable/class_30
         */
        public static int class_30=0x7f080119;
        /**
         * @drawable/class_4
         */
        public static int class_4=0x7f08011a;
        /**
         * @drawable/class_5
         */
        public static int class_5=0x7f08011b;
        /**
         * @drawable/class_6
         */
        public static int class_6=0x7f08011c;
        /**
         * @drawable/class_7
         */
        public static int class_7=0x7f08011d;
        /**
         * @drawable/class_archive
         */
        public static int class_archive=0x7f08011e;
        /**
         * @drawable/class_calender_date_circle
         */
        public static int class_calender_date_circle=0x7f08011f;
        /**
         * @drawable/class_code_icon
         */
        public static int class_code_icon=0x7f080120;
        /**
         * @drawable/class_detail
         */
        public static int class_detail=0x7f080121;
        /**
         * @drawable/class_empty
         */
        public static int class_empty=0x7f080122;
        /**
         * @drawable/class_leave
         */
        public static int class_leave=0x7f080123;
        /**
         * @drawable/class_list_filter_symbol
         */
        public static int class_list_filter_symbol=0x7f080124;
        /**
         * @drawable/class_setting
         */
        public static int class_setting=0x7f080125;
        /**
         * @drawable/class_time_drawable
         */
        public static int class_time_drawable=0x7f080126;
        /**
         * @drawable/close_small_icon
         */
        public static int close_small_icon=0x7f080127;
        /**
         * @drawable/college
         */
        public static int college=0x7f080128;
        /**
         * @drawable/com_1
         */
        public static int com_1=0x7f080129;
        /**
         * @drawable/com_10
         */
        public static int com_10=0x7f08012a;
        /**
         * @drawable/com_11
         */
        public static int com_11=0x7f08012b;
        /**
         * @drawable/com_12
         */
        public static int com_12=0x7f08012c;
        /**
         * @drawable/com_13
         */
        public static int com_13=0x7f08012d;
        /**
         * @drawable/com_14
         */
        public static int com_14=0x7f08012e;
        /**
         * @drawable/com_15
         */
        public static int com_15=0x7f08012f;
        /**
         * @drawable/com_16
         */
        public static int com_16=0x7f080130;
        /**
         * @drawable/com_17
         */
        public static int com_17=0x7f080131;
        /**
         * @drawable/com_18
         */
        public static int com_18=0x7f080132;
        /**
         * @drawable/com_19
         */
        public static int com_19=0x7f080133;
        /**
         * @drawable/com_2
         */
        public static int com_2=0x7f080134;
        /**
         * @drawable/com_20
         */
        public static int com_20=0x7f080135;
        /**
         * @drawable/com_21
         */
        public static int com_21=0x7f080136;
        /**
         * @drawable/com_22
         */
        public static int com_22=0x7f080137;
        /**
         * @drawable/com_23
         */
        public static int com_23=0x7f080138;
        /**
         * @drawable/com_24
         */
        public static int com_24=0x7f080139;
        /**
         * @drawable/com_25
         */
        public static int com_25=0x7f08013a;
        /**
         * @drawable/com_26
         */
        public static int com_26=0x7f08013b;
        /**
         * @drawable/com_27
         */
        public static int com_27=0x7f08013c;
        /**
         * @drawable/com_28
         */
        public static int com_28=0x7f08013d;
        /**
         * @drawable/com_29
         */
        public static int com_29=0x7f08013e;
        /**
         * @drawable/com_3
         */
        public static int com_3=0x7f08013f;
        /**
         * @drawable/com_30
         */
        public static int com_30=0x7f080140;
        /**
         * @drawable/com_31
         */
        public static int com_31=0x7f080141;
        /**
         * @drawable/com_32
         */
        public static int com_32=0x7f080142;
        /**
         * @drawable/com_33
         */
        public static int com_33=0x7f080143;
        /**
         * @drawable/com_34
         */
        public static int com_34=0x7f080144;
        /**
         * @drawable/com_35
         */
        public static int com_35=0x7f080145;
        /**
         * @drawable/com_36
         */
        public static int com_36=0x7f080146;
        /**
         * @drawable/com_37
         */
        public static int com_37=0x7f080147;
        /**
         * @drawable/com_38
         */
        public static int com_38=0x7f080148;
        /**
         * @drawable/com_39
         */
        public static int com_39=0x7f080149;
        /**
         * @drawable/com_4
         */
        public static int com_4=0x7f08014a;
        /**
         * @drawable/com_40
         */
        public static int com_40=0x7f08014b;
        /**
         * @drawable/com_41
         */
        public static int com_41=0x7f08014c;
        /**
         * @drawable/com_42
         */
        public static int com_42=0x7f08014d;
        /**
         * @drawable/com_43
         */
        public static int com_43=0x7f08014e;
        /**
         * @drawable/com_44
         */
        public static int com_44=0x7f08014f;
        /**
         * @drawable/com_45
         */
        public static int com_45=0x7f080150;
        /**
         * @drawable/com_46
         */
        public static int com_46=0x7f080151;
        /**
         * @drawable/com_47
         */
        public static int com_47=0x7f080152;
        /**
         * @drawable/com_48
         */
        public static int com_48=0x7f080153;
        /**
         * @drawable/com_49
         */
        public static int com_49=0x7f080154;
        /**
         * @drawable/com_5
         */
        public static int com_5=0x7f080155;
        /**
         * @drawable/com_50
         */
        public static int com_50=0x7f080156;
        /**
         * @drawable/com_51
         */
        public static int com_51=0x7f080157;
        /**
         * @drawable/com_52
         */
        public static int com_52=0x7f080158;
        /**
         * @drawable/com_53
         */
        public static int com_53=0x7f080159;
        /**
         * @drawable/com_54
         */
        public static int com_54=0x7f08015a;
        /**
         * @drawable/com_55
         */
        public static int com_55=0x7f08015b;
        /**
         * @drawable/com_56
         */
        public static int com_56=0x7f08015c;
        /**
         * @drawable/com_57
         */
        public static int com_57=0x7f08015d;
        /**
         * @drawable/com_58
         */
        public static int com_58=0x7f08015e;
        /**
         * @drawable/com_59
         */
        public static int com_59=0x7f08015f;
        /**
         * @drawable/com_6
         */
        public static int com_6=0x7f080160;
        /**
         * @drawable/com_60
         */
        public static int com_60=0x7f080161;
        /**
         * @drawable/com_61
         */
        public static int com_61=0x7f080162;
        /**
         * @drawable/com_62
         */
        public static int com_62=0x7f080163;
        /**
         * @drawable/com_63
         */
        public static int com_63=0x7f080164;
        /**
         * @drawable/com_64
         */
        public static int com_64=0x7f080165;
        /**
         * @drawable/com_65
         */
        public static int com_65=0x7f080166;
        /**
         * @drawable/com_7
         */
        public static int com_7=0x7f080167;
        /**
         * @drawable/com_8
         */
        public static int com_8=0x7f080168;
        /**
         * @drawable/com_9
         */
        public static int com_9=0x7f080169;
        /**
         * @drawable/contact_us_email_icon
         */
        public static int contact_us_email_icon=0x7f08017d;
        /**
         * @drawable/contact_us_header_image
         */
        public static int contact_us_header_image=0x7f08017e;
        /**
         * @drawable/contact_us_phone_icon
         */
        public static int contact_us_phone_icon=0x7f08017f;
        /**
         * @drawable/contact_us_support
         */
        public static int contact_us_support=0x7f080180;
        /**
         * @drawable/copy
         */
        public static int copy=0x7f080181;
        /**
         * @drawable/cornerstone_icon
         */
        public static int cornerstone_icon=0x7f080182;
        /**
         * @drawable/corousal_round_bg_blue
         */
        public static int corousal_round_bg_blue=0x7f080183;
        /**
         * @drawable/create_thread
         */
        public static int create_thread=0x7f080184;
        /**
         * @drawable/cross_circle
         */
        public static int cross_circle=0x7f080188;
        /**
         * @drawable/custom_notification_icon
         */
        public static int custom_notification_icon=0x7f080189;
        public static int dallas_workready=0x7f08018a;
        public static int dcccd_app_icon=0x7f08018b;
        public static int dcccd_splash_icon=0x7f08018c;
        /**
         * @drawable/default_placeholder
         */
        public static int default_placeholder=0x7f08018d;
        /**
         * @drawable/disable_notification
         */
        public static int disable_notification=0x7f080197;
        /**
         * @drawable/divider_background_light
         */
        public static int divider_background_light=0x7f080198;
        /**
         * @drawable/document_icon
         */
        public static int document_icon=0x7f080199;
        /**
         * @drawable/download_icon
         */
        public static int download_icon=0x7f08019a;
        /**
         * @drawable/drawer_bg
         */
        public static int drawer_bg=0x7f08019b;
        /**
         * @drawable/drawer_book
         */
        public static int drawer_book=0x7f08019c;
        /**
         * @drawable/drawer_class
         */
        public static int drawer_class=0x7f08019d;
        /**
         * @drawable/drawer_documents
         */
        public static int drawer_documents=0x7f08019e;
        /**
         * @drawable/drawer_goals
         */
        public static int drawer_goals=0x7f08019f;
        /**
         * @drawable/drawer_home
         */
        public static int drawer_home=0x7f0801a0;
        /**
         * @drawable/drawer_list_icon_selector
         */
        public static int drawer_list_icon_selector=0x7f0801a1;
        /**
         * @drawable/drawer_list_selector
         */
        public static int drawer_list_selector=0x7f0801a2;
        /**
         * @drawable/drawer_map
         */
        public static int drawer_map=0x7f0801a3;
        /**
         * @drawable/edittext_background
         */
        public static int edittext_background=0x7f0801a4;
        /**
         * @drawable/edu_1
         */
        public static int edu_1=0x7f0801a5;
        /**
         * @drawable/edu_10
         */
        public static int edu_10=0x7f0801a6;
        /**
         * @drawable/edu_11
         */
        public static int edu_11=0x7f0801a7;
        /**
         * @drawable/edu_12
         */
        public static int edu_12=0x7f0801a8;
        /**
         * @drawable/edu_13
         */
        public static int edu_13=0x7f0801a9;
        /**
         * @drawable/edu_14
         */
        public static int edu_14=0x7f0801aa;
        /**
         * @drawable/edu_15
         */
        public static int edu_15=0x7f0801ab;
        /**
         * @drawable/edu_16
         */
        public static int edu_16=0x7f0801ac;
        /**
         * @drawable/edu_17
         */
        public static int edu_17=0x7f0801ad;
        /**
         * @drawable/edu_18
         */
        public static int edu_18=0x7f0801ae;
        /**
         * @drawable/edu_19
         */
        public static int edu_19=0x7f0801af;
        /**
         * @drawable/edu_2
         */
        public static int edu_2=0x7f0801b0;
        /**
         * @drawable/edu_20
         */
        public static int edu_20=0x7f0801b1;
        /**
         * @drawable/edu_21
         */
        public static int edu_21=0x7f0801b2;
        /**
         * @drawable/edu_22
         */
        public static int edu_22=0x7f0801b3;
        /**
         * @drawable/edu_23
         */
        public static int edu_23=0x7f0801b4;
        /**
         * @drawable/edu_24
         */
        public static int edu_24=0x7f0801b5;
        /**
         * @drawable/edu_25
         */
        public static int edu_25=0x7f0801b6;
        /**
         * @drawable/edu_26
         */
        public static int edu_26=0x7f0801b7;
        /**
         * @drawable/edu_27
         */
        public static int edu_27=0x7f0801b8;
        /**
         * @drawable/edu_28
         */
        public static int edu_28=0x7f0801b9;
        /**
         * @drawable/edu_29
         */
        public static int edu_29=0x7f0801ba;
        /**
         * @drawable/edu_3
         */
        public static int edu_3=0x7f0801bb;
        /**
         * @drawable/edu_30
         */
        public static int edu_30=0x7f0801bc;
        /**
         * @drawable/edu_31
         */
        public static int edu_31=0x7f0801bd;
        /**
         * @drawable/edu_32
         */
        public static int edu_32=0x7f0801be;
        /**
         * @drawable/edu_33
         */
        public static int edu_33=0x7f0801bf;
        /**
         * @drawable/edu_34
         */
        public static int edu_34=0x7f0801c0;
        /**
         * @drawable/edu_35
         */
        public static int edu_35=0x7f0801c1;
        /**
         * @drawable/edu_36
         */
        public static int edu_36=0x7f0801c2;
        /**
         * @drawable/edu_37
         */
        public static int edu_37=0x7f0801c3;
        /**
         * @drawable/edu_38
         */
        public static int edu_38=0x7f0801c4;
        /**
         * @drawable/edu_39
         */
        public static int edu_39=0x7f0801c5;
        /**
         * @drawable/edu_4
         */
        public static int edu_4=0x7f0801c6;
        /**
         * @drawable/edu_40
         */
        public static int edu_40=0x7f0801c7;
        /**
         * @drawable/edu_41
         */
        public static int edu_41=0x7f0801c8;
        /**
         * @drawable/edu_42
         */
        public static int edu_42=0x7f0801c9;
        /**
         * @drawable/edu_43
         */
        public static int edu_43=0x7f0801ca;
        /**
         * @drawable/edu_44
         */
        public static int edu_44=0x7f0801cb;
        /**
         * @drawable/edu_45
         */
        public static int edu_45=0x7f0801cc;
        /**
         * @drawable/edu_46
         */
        public static int edu_46=0x7f0801cd;
        /**
         * @drawable/edu_47
         */
        public static int edu_47=0x7f0801ce;
        /**
         * @drawable/edu_48
         */
        public static int edu_48=0x7f0801cf;
        /**
         * @drawable/edu_49
         */
        public static int edu_49=0x7f0801d0;
        /**
         * @drawable/edu_5
         */
        public static int edu_5=0x7f0801d1;
        /**
         * @drawable/edu_50
         */
        public static int edu_50=0x7f0801d2;
        /**
         * @drawable/edu_51
         */
        public static int edu_51=0x7f0801d3;
        /**
         * @drawable/edu_52
         */
        public static int edu_52=0x7f0801d4;
        /**
         * @drawable/edu_53
         */
        public static int edu_53=0x7f0801d5;
        /**
         * @drawable/edu_54
         */
        public static int edu_54=0x7f0801d6;
    }
}
