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
    
        public static int edu_55=0x7f0801d7;
        public static int edu_56=0x7f0801d8;
        public static int edu_57=0x7f0801d9;
        public static int edu_58=0x7f0801da;
        public static int edu_59=0x7f0801db;
        public static int edu_6=0x7f0801dc;
        public static int edu_60=0x7f0801dd;
        public static int edu_61=0x7f0801de;
        public static int edu_62=0x7f0801df;
        public static int edu_63=0x7f0801e0;
        public static int edu_64=0x7f0801e1;
        public static int edu_65=0x7f0801e2;
        public static int edu_7=0x7f0801e3;
        public static int edu_8=0x7f0801e4;
        public static int edu_9=0x7f0801e5;
        public static int empty_circle=0x7f0801e6;
        public static int empty_divider=0x7f0801e7;
        public static int empty_divider_8dp=0x7f0801e8;
        public static int empty_intro_circle=0x7f0801e9;
        public static int empty_selection_circle=0x7f0801ea;
        public static int enable_discussion_icon=0x7f0801eb;
        public static int enable_notification=0x7f0801ec;
        public static int eye=0x7f0801ed;
        public static int eye_closed=0x7f0801ee;
        public static int facebook_icon=0x7f0801ef;
        public static int file=0x7f0801f0;
        public static int file_ic=0x7f0801f1;
        public static int filled_circle=0x7f0801f2;
        public static int filled_intro_circle=0x7f0801f3;
        public static int filter=0x7f0801f4;
        public static int friendship=0x7f0801f5;
        public static int get_location=0x7f0801f6;
        public static int goal=0x7f0801f7;
        public static int gradient_transparent=0x7f0801fa;
        public static int grey_circle=0x7f0801fb;
        public static int grey_circle_assessment=0x7f0801fc;
        public static int group=0x7f0801fd;
        public static int group_14382__1_=0x7f0801fe;
        public static int group_7497=0x7f0801ff;
        public static int group_7498=0x7f080200;
        public static int group_7499=0x7f080201;
        public static int group_7500=0x7f080202;
        public static int group_7501=0x7f080203;
        public static int group_7502=0x7f080204;
        public static int group_7503=0x7f080205;
        public static int group_7504=0x7f080206;
        public static int group_7505=0x7f080207;
        public static int group_7506=0x7f080208;
        public static int group_7507=0x7f080209;
        public static int group_7508=0x7f08020a;
        public static int group_7509=0x7f08020b;
        public static int group_7510=0x7f08020c;
        public static int group_7511=0x7f08020d;
        public static int group_7512=0x7f08020e;
        public static int group_7513=0x7f08020f;
        public static int group_7514=0x7f080210;
        public static int group_7515=0x7f080211;
        public static int group_7516=0x7f080212;
        public static int group_7517=0x7f080213;
        public static int group_7518=0x7f080214;
        public static int group_7519=0x7f080215;
        public static int group_7520=0x7f080216;
        public static int group_7521=0x7f080217;
        public static int group_7522=0x7f080218;
        public static int group_7523=0x7f080219;
        public static int group_7524=0x7f08021a;
        public static int group_7525=0x7f08021b;
        public static int group_7526=0x7f08021c;
        public static int group_7527=0x7f08021d;
        public static int group_7528=0x7f08021e;
        public static int group_7529=0x7f08021f;
        public static int group_7530=0x7f080220;
        public static int group_7531=0x7f080221;
        public static int group_7532=0x7f080222;
        public static int group_7533=0x7f080223;
        public static int group_7534=0x7f080224;
        public static int group_7535=0x7f080225;
        public static int group_7536=0x7f080226;
        public static int group_7537=0x7f080227;
        public static int group_7538=0x7f080228;
        public static int group_7539=0x7f080229;
        public static int group_7540=0x7f08022a;
        public static int group_7541=0x7f08022b;
        public static int group_7542=0x7f08022c;
        public static int group_7543=0x7f08022d;
        public static int group_7544=0x7f08022e;
        public static int group_7545=0x7f08022f;
        public static int group_7546=0x7f080230;
        public static int group_7547=0x7f080231;
        public static int group_7548=0x7f080232;
        public static int group_7549=0x7f080233;
        public static int group_7550=0x7f080234;
        public static int group_7551=0x7f080235;
        public static int group_7552=0x7f080236;
        public static int group_7553=0x7f080237;
        public static int group_7554=0x7f080238;
        public static int group_7555=0x7f080239;
        public static int group_7556=0x7f08023a;
        public static int group_7557=0x7f08023b;
        public static int group_7558=0x7f08023c;
        public static int group_7559=0x7f08023d;
        public static int group_7560=0x7f08023e;
        public static int group_7561=0x7f08023f;
        public static int help=0x7f080240;
        public static int help_icon=0x7f080241;
        public static int home_footer=0x7f080242;
        public static int ic_accepted=0x7f080243;
        public static int ic_active_classes=0x7f080244;
        public static int ic_active_warning=0x7f080245;
        public static int ic_add=0x7f080246;
        public static int ic_add_blue=0x7f080247;
        public static int ic_add_circle=0x7f080248;
        public static int ic_add_circle_filled_green=0x7f080249;
        public static int ic_add_circle_outline_blue=0x7f08024a;
        public static int ic_add_goal_warning=0x7f08024b;
        public static int ic_add_new=0x7f08024c;
        public static int ic_add_new_schdule=0x7f08024d;
        public static int ic_add_round_bg=0x7f08024e;
        public static int ic_add_steps=0x7f08024f;
        public static int ic_add_to_class=0x7f080250;
        public static int ic_add_user_class_icon=0x7f080251;
        public static int ic_add_white=0x7f080252;
        public static int ic_add_with_circle=0x7f080253;
        public static int ic_additional_reources_new=0x7f080254;
        public static int ic_admin_message=0x7f080255;
        public static int ic_after_first_login=0x7f080256;
        public static int ic_alert=0x7f080257;
        public static int ic_alert_icon=0x7f080258;
        public static int ic_all_classes=0x7f080259;
        public static int ic_all_classes_icon=0x7f08025a;
        public static int ic_appear_offline_icon=0x7f08025c;
        public static int ic_archived_class=0x7f08025d;
        public static int ic_archived_class_icon=0x7f08025e;
        public static int ic_archived_classes=0x7f08025f;
        public static int ic_arrow_back=0x7f080260;
        public static int ic_arrow_down=0x7f080262;
        public static int ic_arrow_drop_down_black=0x7f080263;
        public static int ic_arrow_head=0x7f080264;
        public static int ic_arrow_left=0x7f080265;
        public static int ic_arrow_right=0x7f080266;
        public static int ic_arrow_up=0x7f080267;
        public static int ic_assessment_date=0x7f080268;
        public static int ic_assessment_new=0x7f080269;
        public static int ic_assign_form=0x7f08026a;
        public static int ic_assignment_doc=0x7f08026b;
        public static int ic_assignment_download=0x7f08026c;
        public static int ic_assignment_icon=0x7f08026d;
        public static int ic_assignment_status_new=0x7f08026e;
        public static int ic_assignment_status_overdue=0x7f08026f;
        public static int ic_assignment_status_reviwed=0x7f080270;
        public static int ic_assignment_status_submitted=0x7f080271;
        public static int ic_attachment_ass=0x7f080272;
        public static int ic_attachment_small=0x7f080273;
        public static int ic_attendance_report=0x7f080274;
        public static int ic_attendance_report_icon=0x7f080275;
        public static int ic_attendance_report_profile=0x7f080276;
        public static int ic_attendance_tab_icon=0x7f080277;
        public static int ic_banner_icon=0x7f080278;
        public static int ic_bold=0x7f080279;
        public static int ic_book_appointment_new=0x7f08027a;
        public static int ic_calendar=0x7f08027b;
        public static int ic_calendar_tab_icon=0x7f08027c;
        public static int ic_calender_event_icon=0x7f08027d;
        public static int ic_calender_new=0x7f08027e;
        public static int ic_calender_new_icon=0x7f08027f;
        public static int ic_camera=0x7f080286;
        public static int ic_cancel=0x7f080287;
        public static int ic_cancel_white=0x7f080288;
        public static int ic_career_goal_icon=0x7f080289;
        public static int ic_check_black_24dp=0x7f08028b;
        public static int ic_check_circle=0x7f08028c;
        public static int ic_check_circle_green=0x7f08028d;
        public static int ic_check_class=0x7f08028e;
        public static int ic_check_in=0x7f08028f;
        public static int ic_check_in_reminder=0x7f080290;
        public static int ic_check_out=0x7f080291;
        public static int ic_checked_couloured=0x7f080292;
        public static int ic_checkout=0x7f080293;
        public static int ic_chevron_left_black=0x7f080294;
        public static int ic_circle_grey=0x7f080295;
        public static int ic_circle_section=0x7f080296;
        public static int ic_class_event=0x7f080297;
        public static int ic_class_icon=0x7f080298;
        public static int ic_class_meeting_icon=0x7f080299;
        public static int ic_class_notification_icon=0x7f08029a;
        public static int ic_class_owner_icon=0x7f08029b;
        public static int ic_class_owner_icon_blue=0x7f08029c;
        public static int ic_classes_icon=0x7f08029d;
        public static int ic_classes_new=0x7f08029e;
        public static int ic_classes_small=0x7f08029f;
        public static int ic_clear=0x7f0802a0;
        public static int ic_close_black=0x7f0802a3;
        public static int ic_close_white=0x7f0802a4;
        public static int ic_copy_icon=0x7f0802a7;
        public static int ic_copy_users=0x7f0802a8;
        public static int ic_cornor_stone_gray_icon=0x7f0802a9;
        public static int ic_cornor_stone_icon=0x7f0802aa;
        public static int ic_cross=0x7f0802ab;
        public static int ic_curved_arrow=0x7f0802ac;
        public static int ic_cut_text=0x7f0802ad;
        public static int ic_date_filter=0x7f0802ae;
        public static int ic_date_grey=0x7f0802af;
        public static int ic_date_light_grey=0x7f0802b0;
        public static int ic_date_picker_icon=0x7f0802b1;
        public static int ic_date_range=0x7f0802b2;
        public static int ic_declined_warning=0x7f0802b3;
        public static int ic_delete=0x7f0802b4;
        public static int ic_delete_red=0x7f0802b5;
        public static int ic_dependency=0x7f0802b6;
        public static int ic_detail_icon=0x7f0802b7;
        public static int ic_devices=0x7f0802b8;
        public static int ic_disable_discussion_icon=0x7f0802b9;
        public static int ic_document_icon=0x7f0802bb;
        public static int ic_documents_new=0x7f0802bc;
        public static int ic_download_records=0x7f0802bd;
        public static int ic_download_report_icon=0x7f0802be;
        public static int ic_drawer=0x7f0802bf;
        public static int ic_drawer_classes=0x7f0802c0;
        public static int ic_drawer_doc_new=0x7f0802c1;
        public static int ic_dropdown_collapse=0x7f0802c3;
        public static int ic_dropdown_expand=0x7f0802c4;
        public static int ic_edit_blue=0x7f0802c5;
        public static int ic_edit_grey=0x7f0802c6;
        public static int ic_enable_discussion_icon=0x7f0802c7;
        public static int ic_essential_ed=0x7f0802c8;
        public static int ic_essential_ed_new=0x7f0802c9;
        public static int ic_event_calender=0x7f0802ca;
        public static int ic_event_reminder=0x7f0802cb;
        public static int ic_exclamation_mark=0x7f0802cd;
        public static int ic_file_icon=0x7f0802cf;
        public static int ic_folder=0x7f0802d0;
        public static int ic_formatter=0x7f0802d2;
        public static int ic_friday_bg=0x7f0802d3;
        public static int ic_ged=0x7f0802d4;
        public static int ic_ged_service_new=0x7f0802d5;
        public static int ic_globe=0x7f0802d6;
        public static int ic_goal_alert=0x7f0802d7;
        public static int ic_goal_complete=0x7f0802d8;
        public static int ic_goal_icon=0x7f0802d9;
        public static int ic_goal_reminder=0x7f0802da;
        public static int ic_goal_step_reminder=0x7f0802db;
        public static int ic_goal_steps=0x7f0802dc;
        public static int ic_goal_tick=0x7f0802dd;
        public static int ic_goals_new=0x7f0802de;
        public static int ic_grey_dot=0x7f0802df;
        public static int ic_health_goal_icon=0x7f0802e0;
        public static int ic_hollow_circle_grey=0x7f0802e1;
        public static int ic_how_to_join_icon=0x7f0802e2;
        public static int ic_icon_new=0x7f0802e3;
        public static int ic_image_icon=0x7f0802e5;
        public static int ic_in_progress=0x7f0802e6;
        public static int ic_incomplete_icon=0x7f0802e7;
        public static int ic_indent=0x7f0802e8;
        public static int ic_info_blue=0x7f0802e9;
        public static int ic_info_icon=0x7f0802ea;
        public static int ic_info_icon_class_code=0x7f0802eb;
        public static int ic_italic=0x7f0802ec;
        public static int ic_job_board_new=0x7f0802ed;
        public static int ic_job_board_new_icon=0x7f0802ee;
        public static int ic_job_now_for_dallas_new=0x7f0802ef;
        public static int ic_jobtimize=0x7f0802f0;
        public static int ic_jobtimize_new=0x7f0802f1;
        public static int ic_language_tick=0x7f0802f3;
        public static int ic_left_arrow_with_bg=0x7f0802f4;
        public static int ic_left_arrow_with_bg_selected=0x7f0802f5;
        public static int ic_link_icon=0x7f0802f6;
        public static int ic_link_small=0x7f0802f7;
        public static int ic_list_bulleted=0x7f0802f8;
        public static int ic_lock=0x7f0802f9;
        public static int ic_login_signup_notification_icon=0x7f0802fa;
        public static int ic_message_history=0x7f0802fe;
        public static int ic_message_summary=0x7f0802ff;
        public static int ic_messageicon=0x7f080300;
        public static int ic_messages=0x7f080301;
        public static int ic_messages_new=0x7f080302;
        public static int ic_messages_small=0x7f080303;
        public static int ic_messages_tab_icon=0x7f080304;
        public static int ic_mi=0x7f080305;
        public static int ic_mi_map=0x7f080306;
        public static int ic_miss_attendance=0x7f080307;
        public static int ic_missing_check_in=0x7f080308;
        public static int ic_mobile_icon=0x7f080309;
        public static int ic_mobile_phone_number=0x7f08030a;
        public static int ic_monday_bg=0x7f08030b;
        public static int ic_more_options=0x7f08030c;
        public static int ic_more_options_grey=0x7f08030d;
        public static int ic_more_options_grey_faded=0x7f08030e;
        public static int ic_move=0x7f08030f;
        public static int ic_move_users=0x7f080310;
        public static int ic_my_location=0x7f080316;
        public static int ic_navigate_right_dark=0x7f080317;
        public static int ic_needs_attention=0x7f080318;
        public static int ic_new_class_file=0x7f080319;
        public static int ic_new_job_icon=0x7f08031a;
        public static int ic_no_goal_added=0x7f08031b;
        public static int ic_no_submissions=0x7f08031c;
        public static int ic_not_found_icon=0x7f08031d;
        public static int ic_not_verified=0x7f08031e;
        public static int ic_notch=0x7f08031f;
        public static int ic_notes_attachment_icon=0x7f080320;
        public static int ic_notes_event=0x7f080321;
        public static int ic_notes_icon=0x7f080322;
        public static int ic_notification_icon=0x7f080323;
        public static int ic_number_list=0x7f080324;
        public static int ic_options_2=0x7f080325;
        public static int ic_options_request=0x7f080326;
        public static int ic_options_request_dark=0x7f080327;
        public static int ic_owner_icon=0x7f080328;
        public static int ic_owner_selected_icon=0x7f080329;
        public static int ic_owner_status_changed=0x7f08032a;
        public static int ic_pdf=0x7f08032b;
        public static int ic_pdf_icon=0x7f08032d;
        public static int ic_people_tab_icon=0x7f08032e;
        public static int ic_photo_library=0x7f08032f;
        public static int ic_play_icon=0x7f080330;
        public static int ic_png=0x7f080331;
        public static int ic_pop_up_tip=0x7f080332;
        public static int ic_primary_disable=0x7f080334;
        public static int ic_primary_disabled=0x7f080335;
        public static int ic_printable_pdf_icon=0x7f080336;
        public static int ic_private_icon=0x7f080337;
        public static int ic_program_icon=0x7f080338;
        public static int ic_program_in_profile_setting=0x7f080339;
        public static int ic_public_icon=0x7f08033a;
        public static int ic_question_mark=0x7f08033b;
        public static int ic_record_down=0x7f08033c;
        public static int ic_record_up=0x7f08033d;
        public static int ic_recurring_message=0x7f08033e;
        public static int ic_refresh_attendance=0x7f08033f;
        public static int ic_remove_circle_red=0x7f080340;
        public static int ic_remove_from_class=0x7f080341;
        public static int ic_report_empty_view=0x7f080342;
        public static int ic_reports=0x7f080343;
        public static int ic_request_filter=0x7f080344;
        public static int ic_resource_link=0x7f080345;
        public static int ic_resources_tab_icon=0x7f080346;
        public static int ic_right_arrow_with_bg=0x7f080347;
        public static int ic_right_arrow_with_bg_selected=0x7f080348;
        public static int ic_role_changed=0x7f080349;
        public static int ic_role_changed_2=0x7f08034a;
        public static int ic_saturday_bg=0x7f08034b;
        public static int ic_save_lock_icon=0x7f08034c;
        public static int ic_save_only_icon=0x7f08034d;
        public static int ic_school_changed=0x7f08034e;
        public static int ic_school_messages=0x7f08034f;
        public static int ic_search=0x7f080350;
        public static int ic_search_blue=0x7f080352;
        public static int ic_search_not_found=0x7f080353;
        public static int ic_search_org=0x7f080354;
        public static int ic_search_white=0x7f080355;
        public static int ic_section_icon=0x7f080356;
        public static int ic_selection_checkbox=0x7f080357;
        public static int ic_send_private_message_icon=0x7f080358;
        public static int ic_share_class_link_class=0x7f080359;
        public static int ic_share_in_message=0x7f08035a;
        public static int ic_signup_link=0x7f08035b;
        public static int ic_stars_blue=0x7f08035c;
        public static int ic_status_available=0x7f08035d;
        public static int ic_status_busy_icon=0x7f08035e;
        public static int ic_status_set_icon=0x7f08035f;
        public static int ic_student_attendance_checkin_alert=0x7f080360;
        public static int ic_student_attendance_checkout_alert=0x7f080361;
        public static int ic_student_form=0x7f080362;
        public static int ic_student_resources=0x7f080363;
        public static int ic_student_update_attendance_alert=0x7f080364;
        public static int ic_submitted=0x7f080365;
        public static int ic_sunday_bg=0x7f080366;
        public static int ic_teacher_icon=0x7f080367;
        public static int ic_teacher_notes=0x7f080368;
        public static int ic_teacher_tools=0x7f080369;
        public static int ic_tenant_selection=0x7f08036a;
        public static int ic_testttttt=0x7f08036b;
        public static int ic_thursday_bg=0x7f08036c;
        public static int ic_tick_blue=0x7f08036d;
        public static int ic_time_picker_icon=0x7f08036e;
        public static int ic_tuesday_bg=0x7f08036f;
        public static int ic_unarchive=0x7f080370;
        public static int ic_unarchived=0x7f080371;
        public static int ic_unblock_user=0x7f080372;
        public static int ic_uncheck=0x7f080373;
        public static int ic_uncheck_grey=0x7f080374;
        public static int ic_underline=0x7f080375;
        public static int ic_unlock_icon=0x7f080376;
        public static int ic_unorder_list=0x7f080377;
        public static int ic_unread_dot=0x7f080378;
        public static int ic_users=0x7f080379;
        public static int ic_verified=0x7f08037a;
        public static int ic_verified_primary=0x7f08037b;
        public static int ic_view_profile=0x7f08037d;
        public static int ic_visibility=0x7f08037e;
        public static int ic_wednesday_bg=0x7f08037f;
        public static int ic_welcome_message=0x7f080380;
        public static int ic_without_check_cirle=0x7f080381;
        public static int ic_word=0x7f080382;
        public static int information=0x7f080385;
        public static int inside_cross=0x7f080386;
        public static int insta_icon=0x7f080387;
        public static int invisible_edit_text=0x7f080388;
        public static int iv_goal_added=0x7f080389;
        public static int job=0x7f08038a;
        public static int job_board_url_icon=0x7f08038b;
        public static int jobtimize=0x7f08038c;
        public static int layer_x0020_1=0x7f08038d;
        public static int layer_x_1=0x7f08038e;
        public static int layer_x_10=0x7f08038f;
        public static int layer_x_11=0x7f080390;
        public static int layer_x_12=0x7f080391;
        public static int layer_x_13=0x7f080392;
        public static int layer_x_14=0x7f080393;
        public static int layer_x_15=0x7f080394;
        public static int layer_x_16=0x7f080395;
        public static int layer_x_17=0x7f080396;
        public static int layer_x_18=0x7f080397;
        public static int layer_x_19=0x7f080398;
        public static int layer_x_2=0x7f080399;
        public static int layer_x_20=0x7f08039a;
        public static int layer_x_21=0x7f08039b;
        public static int layer_x_22=0x7f08039c;
        public static int layer_x_23=0x7f08039d;
        public static int layer_x_24=0x7f08039e;
        public static int layer_x_25=0x7f08039f;
        public static int layer_x_26=0x7f0803a0;
        public static int layer_x_27=0x7f0803a1;
        public static int layer_x_28=0x7f0803a2;
        public static int layer_x_29=0x7f0803a3;
        public static int layer_x_3=0x7f0803a4;
        public static int layer_x_30=0x7f0803a5;
        public static int layer_x_31=0x7f0803a6;
        public static int layer_x_32=0x7f0803a7;
        public static int layer_x_33=0x7f0803a8;
        public static int layer_x_34=0x7f0803a9;
        public static int layer_x_35=0x7f0803aa;
        public static int layer_x_36=0x7f0803ab;
        public static int layer_x_37=0x7f0803ac;
        public static int layer_x_38=0x7f0803ad;
        public static int layer_x_39=0x7f0803ae;
        public static int layer_x_4=0x7f0803af;
        public static int layer_x_40=0x7f0803b0;
        public static int layer_x_41=0x7f0803b1;
        public static int layer_x_42=0x7f0803b2;
        public static int layer_x_43=0x7f0803b3;
        public static int layer_x_44=0x7f0803b4;
        public static int layer_x_45=0x7f0803b5;
        public static int layer_x_46=0x7f0803b6;
        public static int layer_x_47=0x7f0803b7;
        public static int layer_x_48=0x7f0803b8;
        public static int layer_x_49=0x7f0803b9;
        public static int layer_x_5=0x7f0803ba;
        public static int layer_x_50=0x7f0803bb;
        public static int layer_x_51=0x7f0803bc;
        public static int layer_x_52=0x7f0803bd;
        public static int layer_x_53=0x7f0803be;
        public static int layer_x_54=0x7f0803bf;
        public static int layer_x_55=0x7f0803c0;
        public static int layer_x_56=0x7f0803c1;
        public static int layer_x_57=0x7f0803c2;
        public static int layer_x_58=0x7f0803c3;
        public static int layer_x_59=0x7f0803c4;
        public static int layer_x_6=0x7f0803c5;
        public static int layer_x_60=0x7f0803c6;
        public static int layer_x_61=0x7f0803c7;
        public static int layer_x_62=0x7f0803c8;
        public static int layer_x_63=0x7f0803c9;
        public static int layer_x_64=0x7f0803ca;
        public static int layer_x_7=0x7f0803cb;
        public static int layer_x_8=0x7f0803cc;
        public static int layer_x_9=0x7f0803cd;
        public static int linkedin=0x7f0803ce;
        public static int lock=0x7f0803d0;
        public static int lock__2_=0x7f0803d1;
        public static int lock_extension=0x7f0803d2;
        public static int login_logo=0x7f0803d3;
        public static int mail=0x7f0803df;
        public static int make_up_time_drawable=0x7f0803e0;
        public static int map_btn_bg=0x7f0803e1;
        public static int map_mark=0x7f0803e2;
        public static int message_error=0x7f080401;
        public static int mobile=0x7f080402;
        public static int mobile_pass=0x7f080403;
        public static int nei_launcher_icon=0x7f08042a;
        public static int nei_tenant_splash_logo=0x7f08042b;
        public static int notification=0x7f08042c;
        public static int notification_email=0x7f080434;
        public static int notification_icon=0x7f080435;
        public static int notification_mobile=0x7f080437;
        public static int number_selector=0x7f08043d;
        public static int open_in_default_app_icon=0x7f08043e;
        public static int organize_classes=0x7f08043f;
        public static int oval_background_border=0x7f080440;
        public static int parser_btn_selectors=0x7f080441;
        public static int password=0x7f080442;
        public static int pdf=0x7f080443;
    
    }

    public static final class id {
        public static int empty_subtitle = 2131362460;
        public static int empty_title = 2131362461;
        public static int empty_view = 2131362462;
        public static int empty_view2 = 2131362463;
        public static int empty_view_new = 2131362464;
        public static int enable_btn = 2131362465;
        public static int enable_discussion = 2131362466;
        public static int essential_btn = 2131362472;
        public static int essential_ed_layout = 2131362473;
        public static int et_add_new_comment = 2131362474;
        public static int et_assignment_inst = 2131362475;
        public static int et_assignment_title = 2131362476;
        public static int et_attendance_comment = 2131362477;
        public static int et_categories = 2131362478;
        public static int et_days_value = 2131362479;
        public static int et_description = 2131362480;
        public static int et_edit_message = 2131362481;
        public static int et_email = 2131362482;
        public static int et_essential_ed_id = 2131362483;
        public static int et_event_location = 2131362484;
        public static int et_event_notes = 2131362485;
        public static int et_event_title = 2131362486;
        public static int et_every = 2131362487;
        public static int et_fields_container = 2131362488;
        public static int et_file_description = 2131362489;
        public static int et_file_title = 2131362490;
        public static int et_five = 2131362491;
        public static int et_four = 2131362492;
        public static int et_goal_name = 2131362493;
        public static int et_make_up_time = 2131362494;
        public static int et_month_date = 2131362495;
        public static int et_notes = 2131362496;
        public static int et_notes_body = 2131362497;
        public static int et_notes_title = 2131362498;
        public static int et_notes_title_container = 2131362499;
        public static int et_on_every = 2131362500;
        public static int et_one = 2131362501;
        public static int et_phone_no = 2131362502;
        public static int et_reason = 2131362503;
        public static int et_resource = 2131362504;
        public static int et_scale_score = 2131362505;
        public static int et_school = 2131362506;
        public static int et_section_comment = 2131362507;
        public static int et_section_level = 2131362508;
        public static int et_section_name = 2131362509;
        public static int et_section_result = 2131362510;
        public static int et_section_score = 2131362511;
        public static int et_six = 2131362512;
        public static int et_test_comment = 2131362513;
        public static int et_test_level = 2131362514;
        public static int et_test_name = 2131362515;
        public static int et_test_result = 2131362516;
        public static int et_test_score = 2131362517;
        public static int et_three = 2131362518;
        public static int et_topic = 2131362519;
        public static int et_two = 2131362520;
        public static int et_weeks_number = 2131362521;
        public static int event_alert_switch = 2131362522;
        public static int event_calender = 2131362523;
        public static int event_class_note_tv = 2131362524;
        public static int event_date_day_tv = 2131362525;
        public static int event_date_month_tv = 2131362526;
        public static int event_detail_fragment_container = 2131362527;
        public static int event_detail_fragment_layout = 2131362528;
        public static int event_icon_iv = 2131362529;
        public static int expand_view = 2131362532;
        public static int expandable_btn = 2131362533;
        public static int expanded_view = 2131362535;
        public static int expended_layout = 2131362536;
        public static int export_goal_to_excel_btn = 2131362537;
        public static int export_goal_to_pdf_btn = 2131362538;
        public static int fab_menu_layout = 2131362539;
        public static int facebook_view = 2131362540;
        public static int file_attachment_container = 2131362542;
        public static int file_name_tv = 2131362543;
        public static int file_upload_container = 2131362544;
        public static int file_upload_view = 2131362545;
        public static int filter_btn = 2131362550;
        public static int filter_calendar_view = 2131362551;
        public static int filter_container = 2131362552;
        public static int filter_icon = 2131362553;
        public static int first_assignment_cont = 2131362554;
        public static int first_name_et = 2131362555;
        public static int first_name_layout = 2131362556;
        public static int first_name_tv = 2131362557;
        public static int fl_categories = 2131362564;
        public static int fl_classes = 2131362565;
        public static int fl_topic = 2131362566;
        public static int forgot_password_btn = 2131362572;
        public static int formatter_btn = 2131362573;
        public static int fragmentContainer = 2131362574;
        public static int ged_btn = 2131362578;
        public static int ged_testing_layout = 2131362579;
        public static int get_direction_btn = 2131362580;
        public static int get_text = 2131362581;
        public static int giv_tenant_icon = 2131362584;
        public static int gl_bottom = 2131362585;
        public static int gl_center = 2131362586;
        public static int gl_middle = 2131362587;
        public static int gl_note_body = 2131362588;
        public static int gl_sms_view = 2131362589;
        public static int gl_top = 2131362590;
        public static int goal_alert_layout = 2131362592;
        public static int goal_alert_switch = 2131362593;
        public static int goal_alert_tag = 2131362594;
        public static int goal_container = 2131362595;
        public static int goal_desc_tv = 2131362596;
        public static int goal_layout = 2131362597;
        public static int goal_status = 2131362598;
        public static int goal_title_tv = 2131362599;
        public static int goal_types_rv = 2131362600;
        public static int goals_content_tv = 2131362601;
        public static int goals_icon = 2131362602;
        public static int goals_root = 2131362603;
        public static int goals_status = 2131362604;
        public static int goals_title_tv = 2131362605;
        public static int greeting_tv = 2131362609;
        public static int group_icon_view = 2131362611;
        public static int group_members_count_tv = 2131362612;
        public static int group_members_name_tv = 2131362613;
        public static int group_members_tv = 2131362614;
        public static int group_message_rv = 2131362615;
        public static int group_msg_bottom_view = 2131362616;
        public static int group_msg_header = 2131362617;
        public static int group_msg_heading_tv = 2131362618;
        public static int group_msg_tv = 2131362619;
        public static int group_rv = 2131362620;
        public static int grouping_space = 2131362622;
        public static int happy_count = 2131362625;
        public static int happy_layout = 2131362626;
        public static int happy_view = 2131362627;
        public static int havent_recieved_code = 2131362628;
        public static int header_container = 2131362629;
        public static int heading_tv = 2131362631;
        public static int heart_count = 2131362632;
        public static int heart_layout = 2131362633;
        public static int heart_view = 2131362634;
        public static int help_icon = 2131362635;
        public static int hide_able_view = 2131362636;
        public static int home_btn = 2131362641;
        public static int ic_archive = 2131362647;
        public static int ic_download = 2131362648;
        public static int ic_new_add_icon_1 = 2131362649;
        public static int ic_new_add_icon_2 = 2131362650;
        public static int icon_iv = 2131362653;
        public static int icon_rv = 2131362655;
        public static int image_view = 2131362661;
        public static int image_view_place_holder = 2131362662;
        public static int include_topbar = 2131362665;
        public static int info_btn_container = 2131362669;
        public static int input_bar_layout = 2131362670;
        public static int input_bar_view = 2131362671;
        public static int instagram_view = 2131362672;
        public static int instructor_name_tv = 2131362673;
        public static int instructor_view = 2131362674;
        public static int intro_point_4 = 2131362675;
        public static int item_select_all_people = 2131362682;
        public static int item_this_class = 2131362683;
        public static int iv1 = 2131362685;
        public static int iv2 = 2131362686;
        public static int iv_active_tick = 2131362687;
        public static int iv_add_assessment = 2131362688;
        public static int iv_add_attachment = 2131362689;
        public static int iv_add_new_schedule = 2131362690;
        public static int iv_add_owner = 2131362691;
        public static int iv_all = 2131362692;
        public static int iv_all_tick = 2131362693;
        public static int iv_answer = 2131362694;
        public static int iv_archive_icon = 2131362695;
        public static int iv_archived_class = 2131362696;
        public static int iv_archived_tick = 2131362697;
        public static int iv_arrow = 2131362698;
        public static int iv_assigned_forms = 2131362699;
        public static int iv_assignment_icon = 2131362700;
        public static int iv_assignment_picture = 2131362701;
        public static int iv_attachment = 2131362702;
        public static int iv_attachment_icon = 2131362703;
        public static int iv_attachment_icon_2 = 2131362704;
        public static int iv_attachment_icon_3 = 2131362705;
        public static int iv_attendance_report_arrow = 2131362706;
        public static int iv_availability_tag = 2131362707;
        public static int iv_back_arrow = 2131362708;
        public static int iv_bg_drawer = 2131362709;
        public static int iv_bg_drawer_default = 2131362710;
        public static int iv_bold = 2131362711;
        public static int iv_book_appointment_arrow = 2131362712;
        public static int iv_bottom_line = 2131362713;
        public static int iv_calender = 2131362714;
        public static int iv_cancel = 2131362715;
        public static int iv_cancel_attachment = 2131362716;
        public static int iv_category_icon = 2131362717;
        public static int iv_check = 2131362718;
        public static int iv_checkin = 2131362719;
        public static int iv_checkout = 2131362720;
        public static int iv_chip_cancel = 2131362721;
        public static int iv_chip_more = 2131362722;
        public static int iv_chivron_program = 2131362723;
        public static int iv_class_owner_icon = 2131362724;
        public static int iv_close = 2131362725;
        public static int iv_close_icon = 2131362726;
        public static int iv_color_picker = 2131362727;
        public static int iv_commenter_image = 2131362728;
        public static int iv_copy_link = 2131362729;
        public static int iv_copy_users = 2131362730;
        public static int iv_cornerstone_arrow = 2131362731;
        public static int iv_cross = 2131362732;
        public static int iv_cross_bottom = 2131362733;
        public static int iv_cross_top = 2131362734;
        public static int iv_curved_icon = 2131362735;
        public static int iv_cut_text = 2131362736;
        public static int iv_daily_time_picker = 2131362737;
        public static int iv_declined_tick = 2131362738;
        public static int iv_document_arrow = 2131362739;
        public static int iv_download_report = 2131362740;
        public static int iv_drop_down = 2131362741;
        public static int iv_edit = 2131362742;
        public static int iv_email_notification_type = 2131362743;
        public static int iv_empty_person_view = 2131362744;
        public static int iv_essential_ed_arrow = 2131362745;
        public static int iv_file_icon = 2131362746;
        public static int iv_filter = 2131362747;
        public static int iv_filter_by = 2131362748;
        public static int iv_filter_cancel = 2131362749;
        public static int iv_filter_dot = 2131362750;
        public static int iv_footer_logo = 2131362751;
        public static int iv_ged_testing_arrow = 2131362752;
        public static int iv_goal = 2131362753;
        public static int iv_goal_arrow = 2131362754;
        public static int iv_goal_icon = 2131362755;
        public static int iv_goal_icon_view = 2131362756;
        public static int iv_icon = 2131362757;
        public static int iv_indent = 2131362758;
        public static int iv_indicator_icon = 2131362759;
        public static int iv_info = 2131362760;
        public static int iv_info_1 = 2131362761;
        public static int iv_info_2 = 2131362762;
        public static int iv_info_3 = 2131362763;
        public static int iv_introdution = 2131362764;
        public static int iv_italic = 2131362765;
        public static int iv_job_dallas_arrow = 2131362766;
        public static int iv_jobtimize_arrow = 2131362767;
        public static int iv_left_carousel = 2131362768;
        public static int iv_line_1 = 2131362769;
        public static int iv_line_2 = 2131362770;
        public static int iv_lock = 2131362771;
        public static int iv_logo = 2131362772;
        public static int iv_mail = 2131362773;
        public static int iv_main = 2131362774;
        public static int iv_map_list = 2131362775;
        public static int iv_meeting_icon = 2131362776;
        public static int iv_mobile_icon = 2131362777;
        public static int iv_more = 2131362778;
        public static int iv_more_detail = 2131362779;
        public static int iv_more_options = 2131362780;
        public static int iv_move_users = 2131362781;
        public static int iv_notes_cancel = 2131362782;
        public static int iv_open_attachment = 2131362783;
        public static int iv_open_link = 2131362784;
        public static int iv_options = 2131362785;
        public static int iv_order_list = 2131362786;
        public static int iv_organization = 2131362787;
        public static int iv_organization_default = 2131362788;
        public static int iv_organization_icon = 2131362789;
        public static int iv_owner_cancel = 2131362790;
        public static int iv_owner_tag = 2131362791;
        public static int iv_password_usage = 2131362792;
        public static int iv_pending_tick = 2131362793;
        public static int iv_phone_notification_type = 2131362794;
        public static int iv_privacy = 2131362795;
        public static int iv_refresh_list = 2131362796;
        public static int iv_remove = 2131362797;
        public static int iv_right_carousel = 2131362798;
        public static int iv_see_translation = 2131362799;
        public static int iv_see_translation_description = 2131362800;
        public static int iv_see_translation_description_main = 2131362801;
        public static int iv_see_translation_description_reason = 2131362802;
        public static int iv_see_translation_group = 2131362803;
        public static int iv_see_translation_notes = 2131362804;
        public static int iv_see_translation_scheduale = 2131362805;
        public static int iv_select = 2131362806;
        public static int iv_select_all = 2131362807;
        public static int iv_selection = 2131362808;
        public static int iv_selection_checkbox = 2131362809;
        public static int iv_selection_tick = 2131362810;
        public static int iv_send_private_message = 2131362811;
        public static int iv_separator = 2131362812;
        public static int iv_show_all = 2131362813;
        public static int iv_show_confirm_password = 2131362814;
        public static int iv_show_current_password = 2131362815;
        public static int iv_show_detail = 2131362816;
        public static int iv_show_new_password = 2131362817;
        public static int iv_show_password = 2131362818;
        public static int iv_side_line = 2131362819;
        public static int iv_slider = 2131362820;
        public static int iv_stop = 2131362821;
        public static int iv_student_form = 2131362822;
        public static int iv_student_image = 2131362823;
        public static int iv_student_picture = 2131362824;
        public static int iv_tenant_icon = 2131362825;
        public static int iv_tenant_selection_icon = 2131362826;
        public static int iv_thumbnail = 2131362827;
        public static int iv_thumbnail_1 = 2131362828;
        public static int iv_thumbnail_video_icon = 2131362829;
        public static int iv_tick = 2131362830;
        public static int iv_tip_bottom = 2131362831;
        public static int iv_tip_top = 2131362832;
        public static int iv_unorder_list = 2131362833;
        public static int iv_unread_dot = 2131362834;
        public static int iv_usage = 2131362835;
        public static int iv_user_available = 2131362836;
        public static int iv_user_available_selected = 2131362837;
        public static int iv_user_busy = 2131362838;
        public static int iv_user_busy_selected = 2131362839;
        public static int iv_user_offline = 2131362840;
        public static int iv_user_offline_selected = 2131362841;
        public static int iv_user_set = 2131362842;
        public static int iv_user_set_selected = 2131362843;
        public static int iv_user_status = 2131362844;
        public static int iv_username_usage = 2131362845;
        public static int iv_video_player_cancel = 2131362846;
        public static int iv_view_attachment = 2131362847;
        public static int job_board_container = 2131362848;
        public static int job_board_url_title_tv = 2131362849;
        public static int job_board_url_tv = 2131362850;
        public static int job_boards_rv = 2131362851;
        public static int job_dallas_layout = 2131362852;
        public static int job_empty_view = 2131362853;
        public static int jobtimize_layout = 2131362854;
        public static int language_parent = 2131362858;
        public static int last_message_ago_tv = 2131362859;
        public static int last_message_annaouncement_tv = 2131362860;
        public static int last_message_tv = 2131362861;
        public static int last_name_et = 2131362862;
        public static int last_name_layout = 2131362863;
        public static int last_name_tv = 2131362864;
        public static int layout_main = 2131362867;
        public static int layout_new_link = 2131362868;
        public static int layout_toolbar = 2131362869;
        public static int lblListHeader = 2131362870;
        public static int lblListItem = 2131362871;
        public static int learn_more_tv = 2131362872;
        public static int leftButton = 2131362874;
        public static int level = 2131362877;
        public static int like_count = 2131362879;
        public static int like_layout = 2131362880;
        public static int like_view = 2131362881;
        public static int line = 2131362882;
        public static int line_1 = 2131362885;
        public static int link_container = 2131362888;
        public static int link_thumbnail = 2131362889;
        public static int link_thumbnail1 = 2131362890;
        public static int link_thumbnail2 = 2131362891;
        public static int link_tv = 2131362892;
        public static int linked_in_view = 2131362893;
        public static int links_on_login_page = 2131362894;
        public static int list_item_root = 2131362897;
        public static int list_item_section_text = 2131362898;
        public static int ll_attachment_container = 2131362901;
        public static int ll_every = 2131362902;
        public static int ll_month = 2131362903;
        public static int ll_status = 2131362904;
        public static int ll_submit_on = 2131362905;
        public static int ll_week = 2131362906;
        public static int lname_title = 2131362907;
        public static int lock_icon = 2131362909;
        public static int log_in_btn = 2131362910;
        public static int login_btn = 2131362911;
        public static int logoutButton = 2131362912;
        public static int long_term_due_date_et = 2131362913;
        public static int long_term_goal_et = 2131362914;
        public static int ly_date = 2131362916;
        public static int ly_status = 2131362917;
        public static int mToolbar = 2131362919;
        public static int main_container = 2131362920;
        public static int main_layout = 2131362921;
        public static int main_scrollview = 2131362922;
        public static int make_an_owner_btn = 2131362923;
        public static int make_primary_btn = 2131362924;
        public static int map_card_detail_btn = 2131362925;
        public static int map_card_school_address_tv = 2131362926;
        public static int map_card_school_distance_tv = 2131362927;
        public static int map_card_school_image = 2131362928;
        public static int map_card_school_name_tv = 2131362929;
        public static int map_card_view = 2131362930;
        public static int map_card_view_layout = 2131362931;
        public static int map_main_layout = 2131362932;
        public static int map_view = 2131362933;
        public static int markdown_parser_btns = 2131362934;
        public static int meeting_empty_view = 2131363011;
        public static int message_history_icon = 2131363013;
        public static int message_history_layout = 2131363014;
        public static int message_history_root = 2131363015;
        public static int message_history_view = 2131363016;
        public static int message_summary = 2131363017;
        public static int messages_container = 2131363018;
        public static int messages_rv = 2131363019;
        public static int middle_container = 2131363021;
        public static int monthText = 2131363024;
        public static int more_option_btn = 2131363032;
        public static int move_to_class_btn = 2131363034;
        public static int msg_body_layout = 2131363035;
        public static int msg_layout = 2131363036;
        public static int msg_reaction_layout = 2131363037;
        public static int msg_status_tv = 2131363038;
        public static int msg_tv = 2131363039;
        public static int multiple_sub_layout = 2131363063;
        public static int my_location_btn = 2131363065;
        public static int name_et = 2131363066;
        public static int nav_view = 2131363069;
        public static int navigationView = 2131363070;
        public static int need_help_link = 2131363078;
        public static int nestedScrollView = 2131363080;
        public static int nested_scroll_view = 2131363081;
        public static int new_category_container = 2131363085;
        public static int new_message_et = 2131363086;
        public static int new_message_or_person_btn = 2131363087;
        public static int new_password_et = 2131363088;
        public static int new_password_layout = 2131363089;
        public static int new_topic_container = 2131363090;
        public static int next_btn = 2131363092;
        public static int no_message = 2131363095;
        public static int not_verified_tv = 2131363099;
        public static int note_attachment = 2131363100;
        public static int note_header_tv = 2131363101;
        public static int note_new_attachment = 2131363102;
        public static int notes_content_tv = 2131363103;
        public static int notes_icon = 2131363104;
        public static int notes_layout = 2131363105;
        public static int notes_root = 2131363106;
        public static int notes_title_tv = 2131363107;
        public static int notes_tv = 2131363108;
        public static int notification_email_rv = 2131363110;
        public static int notification_icon = 2131363111;
        public static int notification_icon_ = 2131363112;
        public static int notification_layout = 2131363113;
        public static int notification_number_rv = 2131363116;
        public static int notification_settings_btn = 2131363117;
        public static int notification_switch = 2131363118;
        public static int notification_view = 2131363119;
        public static int notification_view_pager = 2131363120;
        public static int nsv_search = 2131363122;
        public static int num_1_et = 2131363123;
        public static int num_2_et = 2131363124;
        public static int num_3_et = 2131363125;
        public static int num_4_et = 2131363126;
        public static int number_et = 2131363127;
        public static int number_tag = 2131363128;
        public static int number_tv = 2131363129;
        public static int open_btn = 2131363135;
        public static int open_file_btn = 2131363136;
        public static int open_magic_link_screen = 2131363137;
        public static int open_password_login = 2131363138;
        public static int open_url_iv = 2131363153;
        public static int options = 2131363154;
        public static int options_cont = 2131363155;
        public static int or = 2131363156;
        public static int organize_classes_rv = 2131363157;
        public static int organize_tag = 2131363158;
        public static int organized_classes_btn = 2131363159;
        public static int original_doc_container = 2131363160;
        public static int overdue_message = 2131363164;
        public static int overdue_opt_cont = 2131363165;
        public static int overdue_title = 2131363166;
        public static int overlay_view = 2131363167;
        public static int owner_icon = 2131363169;
        public static int owner_name_tv = 2131363170;
        public static int owner_rv = 2131363171;
        public static int parent_layout = 2131363177;
        public static int participant_class = 2131363179;
        public static int participant_end_date = 2131363180;
        public static int participant_reset_btn = 2131363181;
        public static int participant_send_btn = 2131363182;
        public static int participant_start_date = 2131363183;
        public static int participant_top_layout = 2131363184;
        public static int password_et = 2131363185;
        public static int password_layout = 2131363186;
        public static int pb_absent_time = 2131363190;
        public static int pb_attachment = 2131363191;
        public static int pb_class_time = 2131363192;
        public static int pb_make_up_time = 2131363193;
        public static int pb_paginate = 2131363194;
        public static int pdfView = 2131363195;
        public static int pdf_view_root = 2131363196;
        public static int people_rv = 2131363198;
        public static int people_visibility_container = 2131363199;
        public static int people_visibility_switch = 2131363200;
        public static int person_avatar = 2131363202;
        public static int person_initials_bg = 2131363203;
        public static int person_initials_tv = 2131363204;
        public static int person_pic = 2131363205;
        public static int person_placeholder = 2131363206;
        public static int person_role_tv = 2131363207;
        public static int person_view = 2131363208;
        public static int phone_et = 2131363209;
        public static int phone_layout = 2131363210;
        public static int phone_number = 2131363211;
        public static int phone_number_tv = 2131363212;
        public static int photos_file_container = 2131363213;
        public static int pi_chart = 2131363214;
        public static int picker_month = 2131363215;
        public static int picker_year = 2131363216;
        public static int plus_iv = 2131363226;
        public static int ppointment_layout = 2131363230;
        public static int printable_pdf_btn = 2131363233;
        public static int privacy_content = 2131363234;
        public static int privacy_switch = 2131363235;
        public static int private_container = 2131363236;
        public static int private_switch = 2131363237;
        public static int private_tag = 2131363238;
        public static int profile_image_layout = 2131363239;
        public static int profile_setting_btn = 2131363240;
        public static int program_click_view = 2131363241;
        public static int program_container = 2131363242;
        public static int program_count_tv = 2131363243;
        public static int program_et = 2131363244;

    
    }

    public static final class string {
        public static int resend_verification_email = 2131887424;
        public static int reset = 2131887425;
        public static int reset_password = 2131887426;
        public static int resource = 2131887427;
        public static int resource_description = 2131887428;
        public static int resource_link_copied = 2131887429;
        public static int resource_type = 2131887430;
        public static int resource_type_file = 2131887431;
        public static int resources = 2131887432;
        public static int resubmit = 2131887433;
        public static int result = 2131887434;
        public static int result_not_found = 2131887435;
        public static int retry = 2131887436;
        public static int retype_new_password = 2131887437;
        public static int review = 2131887438;
        public static int role = 2131887439;
        public static int roles = 2131887440;
        public static int s_due_date = 2131887441;
        public static int s_due_date_time = 2131887442;
        public static int saturday_text = 2131887443;
        public static int save = 2131887444;
        public static int save_and_lock = 2131887445;
        public static int save_and_lock_title = 2131887446;
        public static int save_only = 2131887447;
        public static int scale_score = 2131887448;
        public static int schedule = 2131887449;
        public static int schedule_appointment = 2131887450;
        public static int schedule_recurring_report = 2131887451;
        public static int schedule_report = 2131887452;
        public static int schedule_restriction = 2131887453;
        public static int scheduled_announcements = 2131887454;
        public static int school = 2131887455;
        public static int school_ = 2131887456;
        public static int school_admin = 2131887457;
        public static int school_announcements = 2131887458;
        public static int school_c = 2131887459;
        public static int school_count = 2131887460;
        public static int school_has_not_program = 2131887461;
        public static int school_have_no_program = 2131887462;
        public static int school_is_not_selected = 2131887463;
        public static int school_not_available = 2131887464;
        public static int schools = 2131887465;
        public static int score = 2131887466;
        public static int scroll_down_to_view_more = 2131887467;
        public static int search = 2131887468;
        public static int search_and_select_your_organization = 2131887469;
        public static int search_by = 2131887470;
        public static int search_for_a_class = 2131887471;
        public static int search_for_a_school = 2131887472;
        public static int search_for_a_student = 2131887473;
        public static int search_for_instructor = 2131887474;
        public static int search_for_message = 2131887475;
        public static int search_for_org = 2131887476;
        public static int search_for_your_class_instead = 2131887477;
        public static int search_message = 2131887479;
        public static int search_msg_history_hint = 2131887480;
        public static int search_org = 2131887481;
        public static int second_fragment_label = 2131887485;
        public static int section = 2131887486;
        public static int section_associated = 2131887487;
        public static int section_heading = 2131887488;
        public static int section_level = 2131887489;
        public static int section_name = 2131887490;
        public static int section_result = 2131887491;
        public static int section_score = 2131887492;
        public static int sections_associated = 2131887493;
        public static int see_full_announcement = 2131887494;
        public static int see_less = 2131887495;
        public static int see_message_summary = 2131887496;
        public static int see_more = 2131887497;
        public static int see_original = 2131887498;
        public static int see_translation = 2131887499;
        public static int selec_attendance_type = 2131887500;
        public static int selec_future_Date = 2131887501;
        public static int selec_owners_content = 2131887502;
        public static int select = 2131887503;
        public static int select_As_owner = 2131887504;
        public static int select_all = 2131887505;
        public static int select_answer = 2131887506;
        public static int select_atleast_one_student = 2131887507;
        public static int select_attachment = 2131887508;
        public static int select_by_date_range = 2131887509;
        public static int select_by_month = 2131887510;
        public static int select_checkin_time = 2131887511;
        public static int select_checkout_time = 2131887512;
        public static int select_class = 2131887513;
        public static int select_class_icon = 2131887514;
        public static int select_college = 2131887515;
        public static int select_color = 2131887516;
        public static int select_date = 2131887517;
        public static int select_date_range = 2131887518;
        public static int select_dates = 2131887519;
        public static int select_document = 2131887520;
        public static int select_due_date = 2131887521;
        public static int select_due_date_and_time = 2131887522;
        public static int select_end_date_and_time = 2131887523;
        public static int select_excuse = 2131887524;
        public static int select_excuse_reason = 2131887525;
        public static int select_file_type = 2131887526;
        public static int select_here_to_compose_the_message = 2131887527;
        public static int select_img = 2131887528;
        public static int select_in_person_or_virtual_attendance = 2131887529;
        public static int select_interval = 2131887530;
        public static int select_language = 2131887531;
        public static int select_meeting_type = 2131887532;
        public static int select_members = 2131887533;
        public static int select_month = 2131887534;
        public static int select_one_user = 2131887535;
        public static int select_or_add_topics = 2131887536;
        public static int select_org = 2131887537;
        public static int select_org_setup_account = 2131887538;
        public static int select_org_setup_account_content = 2131887539;
        public static int select_org_setup_account_content_1 = 2131887540;
        public static int select_org_setup_account_content_2 = 2131887541;
        public static int select_overall_result = 2131887542;
        public static int select_overall_scale_score = 2131887543;
        public static int select_overall_score = 2131887544;
        public static int select_owner = 2131887545;
        public static int select_owner_pop = 2131887546;
        public static int select_owners = 2131887547;
        public static int select_program = 2131887548;
        public static int select_recurring = 2131887549;
        public static int select_resource_type = 2131887550;
        public static int select_role = 2131887551;
        public static int select_school = 2131887552;
        public static int select_school_first = 2131887553;
        public static int select_send_once_the_message_is_complete = 2131887554;
        public static int select_start_date_and_time = 2131887555;
        public static int select_start_end_date = 2131887556;
        public static int select_status = 2131887557;
        public static int select_test = 2131887558;
        public static int select_test_date = 2131887559;
        public static int select_test_level = 2131887560;
        public static int select_the_level_of_section = 2131887561;
        public static int select_the_paperclip_to_attach_a_file_or_image = 2131887562;
        public static int select_the_score_of_section = 2131887563;
        public static int select_the_teacher_you_wish_to_message = 2131887564;
        public static int select_user_role = 2131887565;
        public static int select_week_day = 2131887566;
        public static int select_your_class = 2131887567;
        public static int send = 2131887568;
        public static int send_a_message_photo_or_video_clip = 2131887569;
        public static int send_alert_one_hour_before_the_event = 2131887570;
        public static int send_alert_when_student_submit_the_assignment = 2131887571;
        public static int send_announcement = 2131887572;
        public static int send_check_in_check_out_alert_notification_event = 2131887573;
        public static int send_export_to_my_email = 2131887574;
        public static int send_extension_reminder = 2131887575;
        public static int send_in_message = 2131887576;
        public static int send_private_message = 2131887577;
        public static int send_you_first_announcement = 2131887578;
        public static int send_your_first_message = 2131887579;
        public static int sender__param = 2131887580;
        public static int sender_attachment = 2131887581;
        public static int sending = 2131887582;
        public static int sending_failed = 2131887583;
        public static int sent = 2131887584;
        public static int sent_to = 2131887585;
        public static int service_name = 2131887586;
        public static int session_expire_msg = 2131887587;
        public static int session_expired = 2131887588;
        public static int set_a_due_date_by_which_the_students_need_to_submit_the_assignment = 2131887589;
        public static int set_any_title_and_upload_you_file_or_image = 2131887590;
        public static int set_availibility = 2131887591;
        public static int set_dead_line_of_step = 2131887592;
        public static int set_due_date_of_long_term_goal = 2131887593;
        public static int set_due_date_of_short_term_goal = 2131887594;
        public static int set_recurring_schedule = 2131887595;
        public static int set_status = 2131887596;
        public static int set_time = 2131887597;
        public static int settings = 2131887598;
        public static int setup_profile = 2131887599;
        public static int setup_profile_content = 2131887600;
        public static int setup_profile_content1 = 2131887601;
        public static int setup_profile_content2 = 2131887602;
        public static int setup_profile_content3 = 2131887603;
        public static int share = 2131887604;
        public static int share_a_link = 2131887605;
        public static int share_join_class_link = 2131887606;
        public static int share_this_link = 2131887607;
        public static int shared_on = 2131887608;
        public static int shedule_content = 2131887609;
        public static int shedule_content_updated = 2131887610;
        public static int short_term_goal = 2131887611;
        public static int short_tg = 2131887612;
        public static int show_people_how_to_join = 2131887613;
        public static int sign_up = 2131887616;
        public static int sign_up_learn_more = 2131887617;
        public static int sign_view = 2131887618;
        public static int skip = 2131887619;
        public static int skip_for_now = 2131887620;
        public static int skippable_class_code = 2131887621;
        public static int sms_alert_info = 2131887622;
        public static int sms_content = 2131887623;
        public static int sms_preview = 2131887624;
        public static int social_media = 2131887625;
        public static int spanish = 2131887626;
        public static int special_message = 2131887627;
        public static int start_date = 2131887628;
        public static int start_date_and_time = 2131887629;
        public static int start_date_time_should_be_before_end_date_time = 2131887630;
        public static int start_discussion = 2131887631;
        public static int start_end_time_difference = 2131887632;
        public static int start_guide = 2131887633;
        public static int start_schedule_time = 2131887634;
        public static int start_thread = 2131887635;
        public static int start_time = 2131887636;
        public static int status = 2131887637;
        public static int step_param = 2131887639;
        public static int steps = 2131887640;
        public static int steps_param = 2131887641;
        public static int still_not_found = 2131887642;
        public static int storage_write_permission_rationale = 2131887643;
        public static int student = 2131887644;
        public static int student_cap = 2131887645;
        public static int student_form = 2131887646;
        public static int student_forms = 2131887647;
        public static int student_id = 2131887648;
        public static int student_id_is_not_correct = 2131887649;
        public static int student_info = 2131887650;
        public static int student_info_1 = 2131887651;
        public static int student_notes = 2131887652;
        public static int student_present = 2131887653;
        public static int student_removed = 2131887654;
        public static int student_resources = 2131887655;
        public static int student_welcome_text = 2131887656;
        public static int students = 2131887657;
        public static int students_can_see_the_list_of_people_in_the_class = 2131887658;
        public static int students_present = 2131887659;
        public static int submissions = 2131887660;
        public static int submissions_big = 2131887661;
        public static int submit = 2131887662;
        public static int submit_final = 2131887663;
        public static int submitted = 2131887664;
        public static int submitted_colon = 2131887665;
        public static int submitted_date_colon = 2131887666;
        public static int submitted_on = 2131887667;
        public static int successfully_added_email = 2131887668;
        public static int successfully_added_param_to_class = 2131887669;
        public static int successfully_archive_this_class = 2131887670;
        public static int successfully_blocked_param = 2131887671;
        public static int successfully_change_password = 2131887672;
        public static int successfully_created_the_goal = 2131887673;
        public static int successfully_deleted_your_account = 2131887674;
        public static int successfully_disabled_notification = 2131887675;
        public static int successfully_enabled_notification = 2131887676;
        public static int successfully_left_this_class = 2131887677;
        public static int successfully_login = 2131887678;
        public static int successfully_made_param_owner_of_this_class = 2131887679;
        public static int successfully_removed_email_address = 2131887680;
        public static int successfully_removed_param_from_owner_list_of_this_class = 2131887681;
        public static int successfully_removed_param_from_this_class = 2131887682;
        public static int successfully_removed_phone_number = 2131887683;
        public static int successfully_removed_request = 2131887684;
        public static int successfully_removed_the_document = 2131887685;
        public static int successfully_removed_the_goal = 2131887686;
        public static int successfully_reset_password = 2131887687;
        public static int successfully_reset_password_now_you_can_login_with_new_password = 2131887688;
        public static int successfully_sent_confirmation_email = 2131887689;
        public static int successfully_set_primary_email_address = 2131887690;
        public static int successfully_set_primary_number = 2131887691;
        public static int successfully_unarchive_this_class = 2131887692;
        public static int successfully_unblocked_param = 2131887693;
        public static int successfully_updated_the_goal = 2131887694;
        public static int successfully_uploaded_file = 2131887695;
        public static int sunday_text = 2131887696;
        public static int swap = 2131887697;
        public static int swap_code = 2131887698;
        public static int swap_code_message = 2131887699;
        public static int switch_to_login_password = 2131887700;
        public static int take_a_photo = 2131887701;
        public static int take_photo = 2131887702;
        public static int tap_to_add = 2131887703;
        public static int tap_to_add_steps = 2131887704;
        public static int tap_to_change_program = 2131887705;
        public static int tap_to_check_in = 2131887706;
        public static int tap_to_checkout = 2131887707;
        public static int tap_to_reply = 2131887708;
        public static int tap_to_select_programs = 2131887709;
        public static int task_completed = 2131887710;
        public static int task_incomplete = 2131887711;
        public static int teacher = 2131887712;
        public static int teacher_cap = 2131887713;
        public static int teacher_info_1 = 2131887714;
        public static int teacher_tools = 2131887715;
        public static int teacher_welcome_text = 2131887716;
        public static int teaher_info = 2131887717;
        public static int tell_people_to_take_out_their_phones = 2131887718;
        public static int tenant_name = 2131887719;
        public static int terms_of_services = 2131887720;
        public static int test = 2131887721;
        public static int test_added = 2131887722;
        public static int test_level = 2131887723;
        public static int test_name = 2131887724;
        public static int tests_added = 2131887725;
        public static int text_message_instructions = 2131887726;
        public static int text_notifications = 2131887727;
        public static int text_this_message = 2131887728;
        public static int the_answer_is_required = 2131887729;
        public static int the_deadline_to_submit_the_process_has_passed_you_can_request_an_extension_to_the_deadline = 2131887730;
        public static int the_selected_classes_will_be_archived_are_you_sure_you_want_to_proceed = 2131887731;
        public static int the_student_didn_t_enter_this_answer_yet = 2131887732;
        public static int theme = 2131887733;
        public static int this_assignment = 2131887734;
        public static int this_link_includes_your_class_code_so_anyone_who_has_it_can_join_your_class_instantly = 2131887735;
        public static int this_month = 2131887736;
        public static int this_step_is_dependent_on = 2131887737;
        public static int this_user_has_already_joined_all_your_class = 2131887738;
        public static int this_week = 2131887739;
        public static int thread = 2131887740;
        public static int thread_ = 2131887741;
        public static int thursday_text = 2131887742;
        public static int time_format = 2131887743;
        public static int time_format1 = 2131887744;
        public static int time_hour = 2131887745;
        public static int time_needed_eg = 2131887746;
        public static int time_picker = 2131887747;
        public static int time_pickerr = 2131887748;
        public static int timer_wait = 2131887749;
        public static int timezone = 2131887750;
        public static int title = 2131887751;
        public static int title_activity_assessment_listing = 2131887752;
        public static int title_activity_create_class = 2131887753;
        public static int title_activity_create_edit_class_calender_event = 2131887754;
        public static int title_activity_introduction = 2131887755;
        public static int title_is_empty = 2131887756;
        public static int title_with_colon = 2131887757;
        public static int tlc = 2131887758;
        public static int tlc_connect = 2131887759;
        public static int tlcwla_tenant_name = 2131887760;
        public static int to = 2131887761;
        public static int to_ = 2131887762;
        public static int to_book_your_appointment_choose_from_this_list_of_navigators = 2131887763;
        public static int to_book_your_appointment_choose_from_this_list_of_navigators_from_param = 2131887764;
        public static int to_see_view = 2131887765;
        public static int today = 2131887766;
        public static int topic = 2131887767;
        public static int topic_colon = 2131887768;
        public static int total_10_students_checked_in_till_yet = 2131887769;
        public static int total_goals = 2131887770;
        public static int total_in_person = 2131887771;
        public static int total_step = 2131887772;
        public static int total_time = 2131887773;
        public static int total_virtual = 2131887774;
        public static int try_again = 2131887775;
        public static int tuesday_text = 2131887776;
        public static int turn_off_availability_schedule = 2131887777;
        public static int turn_on_availability_schedule = 2131887778;
        public static int twitter = 2131887779;
        public static int type_your_message = 2131887793;
        public static int un_block = 2131887794;
        public static int unable_to_connect_to_server = 2131887795;
        public static int unarchive = 2131887796;
        public static int unarchive_class = 2131887797;
        public static int unauthorized_user = 2131887798;
        public static int unblock_user = 2131887799;
        public static int undo = 2131887800;
        public static int unlock_attendance = 2131887801;
        public static int unlock_attendance_title = 2131887802;
        public static int unlocking_content = 2131887803;
        public static int unsaved_assessment = 2131887804;
        public static int unsaved_section = 2131887805;
        public static int update = 2131887806;
        public static int update_all = 2131887807;
        public static int update_goal = 2131887808;
        public static int update_test_section = 2131887809;
        public static int updated = 2131887810;
        public static int upload_assignment = 2131887811;
        public static int upload_attachment = 2131887812;
        public static int upload_file = 2131887813;
        public static int url = 2131887814;
        public static int user_added = 2131887815;
        public static int user_agreement = 2131887816;
        public static int user_attachments = 2131887817;
        public static int user_info = 2131887818;
        public static int user_not_found = 2131887819;
        public static int username = 2131887820;
        public static int users = 2131887821;
        public static int users_small = 2131887822;
        public static int users_title = 2131887823;
        public static int verification = 2131887824;
        public static int verification_code_info = 2131887825;
        public static int verify_number = 2131887826;
        public static int videos = 2131887827;
        public static int view = 2131887828;
        public static int view_assignment = 2131887829;
        public static int view_attendance = 2131887830;
        public static int view_details = 2131887831;
        public static int view_less_comments = 2131887832;
        public static int view_more_comments = 2131887833;
        public static int view_note = 2131887834;
        public static int view_photo = 2131887835;
        public static int view_profile = 2131887836;
        public static int view_profile_bt = 2131887837;
        public static int view_reason = 2131887838;
        public static int view_thread = 2131887839;
        public static int viewed_status = 2131887840;
        public static int virtual = 2131887841;
        public static int visibility = 2131887842;
        public static int want_to_create_new_account_signup = 2131887843;
        public static int we_emailed_you_one_time_link_to = 2131887844;
        public static int web_link = 2131887845;
        public static int website = 2131887846;
        public static int wednesday_text = 2131887847;
        public static int week = 2131887848;
        public static int week_s = 2131887849;
        public static int weekly = 2131887850;
        public static int weeks = 2131887851;
        public static int weekscap = 2131887852;
        public static int welcome_string = 2131887853;
        public static int what_s_your_email_address = 2131887854;
        public static int what_s_your_mobile_number = 2131887855;
        public static int when_ = 2131887856;
        public static int will_class_be_held_in_person_virtual_or_hybrid = 2131887857;
        public static int workready_mobile_support = 2131887858;
        public static int write_how_to_overcome_your_obstacles = 2131887859;
        public static int write_how_you_know_that_you_have_achieved_your_goal = 2131887860;
        public static int write_obstacles_you_expect_to_encounter = 2131887861;
        public static int write_resources_required = 2131887862;
        public static int wrong_password_error = 2131887863;
        public static int yes = 2131887865;
        public static int yesterday = 2131887866;
        public static int you = 2131887867;
        public static int you_are_not_allowed_to_edit_attendance = 2131887868;
        public static int you_can_t_submit_this_form = 2131887869;
        public static int you_canbookme = 2131887870;
        public static int you_don_t_any_class_to_organize = 2131887871;
        public static int you_dont_have_any_blocked_users = 2131887872;
        public static int you_have_already_joined = 2131887873;
        public static int you_have_already_joined_ = 2131887874;
        public static int you_have_been_blocked_by_admin = 2131887875;
        public static int you_need_to_logn_to_join_class = 2131887876;
        public static int you_surpassed_the_sms_character_limit_the_black_font_text_will_be_sent_in_the_sms = 2131887877;
        public static int you_title = 2131887878;
        public static int you_will_not_receive_email_notifications_apart_from_forgot_password_and_reset_password_do_you_want_to_proceed = 2131887879;
        public static int zero = 2131887880;
        private string() {}
    
    }

    public static final class style {
        public static int AppBrevard = 2131951628;
        public static int AppTheme = 2131951629;
        public static int AppTheme_AppBarOverlay = 2131951630;
        public static int AppTheme_NoActionBar = 2131951631;
        public static int AppTheme_PopupOverlay = 2131951632;
        public static int AppTlc = 2131951633;
        public static int BaseBottomSheetDialog = 2131951910;
        public static int BottomSheet = 2131951911;
        public static int BottomSheetDialogTheme = 2131951912;
        public static int ChipStyle = 2131951920;
        public static int CustomBottomSheetDialogTheme = 2131951921;
        public static int CustomBottomSheetStyle = 2131951922;
        public static int CustomThemeOverlay_MaterialCalendar_Fullscreen = 2131951923;
        public static int Custom_MaterialCalendar_Fullscreen = 2131951924;
        public static int FullscreenActionBarStyle = 2131951925;
        public static int FullscreenTheme = 2131951926;
        public static int ImagePickerTheme = 2131951927;
        public static int MineCustomTabText = 2131951956;
        public static int MineCustomTabText2 = 2131951957;
        public static int MyTabLayoutTextAppearance = 2131951958;
        public static int MyToolbarStyle = 2131951959;
        public static int RobotoCalendarDayOfTheMonthText = 2131951976;
        public static int RobotoCalendarDayOfTheWeekText = 2131951977;
        public static int RobotoCalendarMonthArrow = 2131951978;
        public static int RobotoCalendarMonthText = 2131951979;
        public static int SplashTheme = 2131952059;
        public static int TabTextAppearance = 2131952060;
        public static int ThemeOverlay_AppCompat_Light2 = 2131952298;
        public static int Theme_Transparent = 2131952288;
        public static int ToolbarTheme_Base = 2131952404;
        public static int WysiwygEditText = 2131952790;
        public static int apply_EditText = 2131952791;
        public static int apply_EditText_create_class = 2131952792;
        public static int apply_EditText_event = 2131952793;
        public static int apply_EditText_layout = 2131952794;
        public static int assessment_edit_text_small = 2131952795;
        public static int bigger_edittext = 2131952796;
        public static int bigger_edittext_assessment = 2131952797;
        public static int edit_text_block = 2131952798;
        public static int received_msg_popup_animation = 2131952807;
        public static int sent_msg_popup_animation = 2131952808;
        private style() {}
    
    }

    public static final class xml {
        public static int filepath = 2132082688;
        private xml() {}
    
    }

    public static final class styleable {
        public static int[] ButtonBarContainerTheme = new int[]{2130969505, 2130969506};
        public static int ButtonBarContainerTheme_metaButtonBarButtonStyle = 0;
        public static int ButtonBarContainerTheme_metaButtonBarStyle = 1;
        public static int[] ExpandableTextView = new int[]{16843104, 2130969996};
        public static int ExpandableTextView_android_maxLength = 0;
        public static int ExpandableTextView_trimLength = 1;
        public static int[] MaxWidthLinearLayout = new int[]{2130969470};
        public static int MaxWidthLinearLayout_maxWidth = 0;
        public static int[] editor = new int[]{2130968654, 2130969629, 2130969674};
        public static int editor_auto_focus = 0;
        public static int editor_placeholder = 1;
        public static int editor_render_type = 2;

        private styleable() {}
    
    }
}
