package cn.ixtatix.and;

/**
 * Each id packs three fields. The top byte 0x7f is the application package, the next byte 0x02 is
 * the drawable type, and the low 16 bits are the entry index. For example, toast_shape 0x7f020090
 * is entry 0x90, or 144. That makes it the last of 145 contiguous entries, which start at
 * btn_background_blue 0x7f020000. These ids must match the resource table packaged with the app,
 * or a lookup returns the wrong image or throws Resources.NotFoundException. They are static final
 * ints with constant initializers, so Java copies their values into each class that reads them. A
 * class that is not rebuilt after a value changes here keeps the old id. Because they are
 * constants, they can also serve as switch case labels.
 */
public final class R$drawable {
	/**
	 * Ids can change whenever the set of resources changes, so never store them or send them off
	 * the device. Store the name instead.
	 */
	public static final int btn_background_blue = 0x7f020000;
	public static final int btn_background_green = 0x7f020001;
	public static final int btn_background_grey = 0x7f020002;
	public static final int btn_background_orange = 0x7f020003;
	public static final int btn_background_red = 0x7f020004;
	public static final int btn_background_white = 0x7f020005;
	public static final int btn_captcha = 0x7f020006;
	public static final int btn_zhuce = 0x7f020007;
	public static final int default_ptr_flip = 0x7f020008;
	public static final int default_ptr_rotate = 0x7f020009;
	public static final int dw_tab_1 = 0x7f02000a;
	public static final int dw_tab_2 = 0x7f02000b;
	public static final int dw_tab_3 = 0x7f02000c;
	public static final int dw_tab_4 = 0x7f02000d;
	public static final int find_qrcode = 0x7f02000e;
	public static final int guide_page1 = 0x7f02000f;
	public static final int guide_page2 = 0x7f020010;
	public static final int guide_page3 = 0x7f020011;
	public static final int head_icon_share = 0x7f020012;
	public static final int head_icon_shoucang = 0x7f020013;
	public static final int head_icon_shoucang2 = 0x7f020014;
	public static final int head_icon_write = 0x7f020015;
	public static final int ic_launcher = 0x7f020016;
	public static final int icon = 0x7f020017;
	public static final int icon_add_org = 0x7f020018;
	public static final int icon_add_pic = 0x7f020019;
	public static final int icon_alipay = 0x7f02001a;
	public static final int icon_course_img_default = 0x7f02001b;
	public static final int icon_empty = 0x7f02001c;
	public static final int icon_head_back = 0x7f02001d;
	public static final int icon_jigou = 0x7f02001e;
	public static final int icon_kecheng = 0x7f02001f;
	public static final int icon_location_city = 0x7f020020;
	public static final int icon_news = 0x7f020021;
	public static final int icon_notice = 0x7f020022;
	public static final int icon_org_img_default = 0x7f020023;
	public static final int icon_resend = 0x7f020024;
	public static final int icon_right_arrow = 0x7f020025;
	public static final int icon_search = 0x7f020026;
	/**
	 * icon_subject_01 to _08 take indices 0x27 to 0x2e in order, and icon_subject_default follows
	 * at 0x2f. Code should still map each number to its named constant rather than adding an
	 * offset to icon_subject_01, since adjacency is not guaranteed.
	 */
	public static final int icon_subject_01 = 0x7f020027;
	public static final int icon_subject_02 = 0x7f020028;
	public static final int icon_subject_03 = 0x7f020029;
	public static final int icon_subject_04 = 0x7f02002a;
	public static final int icon_subject_05 = 0x7f02002b;
	public static final int icon_subject_06 = 0x7f02002c;
	public static final int icon_subject_07 = 0x7f02002d;
	public static final int icon_subject_08 = 0x7f02002e;
	public static final int icon_subject_default = 0x7f02002f;
	public static final int icon_wechat = 0x7f020030;
	public static final int icon_xuexiyuandi = 0x7f020031;
	public static final int indicator_arrow = 0x7f020032;
	public static final int indicator_bg_bottom = 0x7f020033;
	public static final int indicator_bg_top = 0x7f020034;
	public static final int input_white = 0x7f020035;
	public static final int lib_page_control = 0x7f020036;
	public static final int lib_page_control_active = 0x7f020037;
	public static final int list_item_text_selector = 0x7f020038;
	public static final int list_left_item_selector = 0x7f020039;
	public static final int list_pic_default = 0x7f02003a;
	public static final int list_right_item_selector = 0x7f02003b;
	public static final int location2 = 0x7f02003c;
	public static final int mark_paid = 0x7f02003d;
	public static final int message_left = 0x7f02003e;
	public static final int message_right = 0x7f02003f;
	public static final int my_default = 0x7f020040;
	public static final int my_icon1 = 0x7f020041;
	public static final int my_icon2 = 0x7f020042;
	public static final int my_icon3 = 0x7f020043;
	public static final int my_icon4 = 0x7f020044;
	public static final int my_pic = 0x7f020045;
	public static final int pic_home_slogen = 0x7f020046;
	/**
	 * The pingpp and ssdk entries share the single drawable index space with every other name
	 * here. That means each name must be unique across the whole type.
	 */
	public static final int pingpp_alipay = 0x7f020047;
	public static final int pingpp_baidu = 0x7f020048;
	public static final int pingpp_common_pay_button_blue = 0x7f020049;
	public static final int pingpp_common_pay_button_green = 0x7f02004a;
	public static final int pingpp_common_pay_channel_btton = 0x7f02004b;
	public static final int pingpp_done = 0x7f02004c;
	public static final int pingpp_failed = 0x7f02004d;
	public static final int pingpp_shopping = 0x7f02004e;
	public static final int pingpp_success = 0x7f02004f;
	public static final int pingpp_unionpay = 0x7f020050;
	public static final int pingpp_wechat = 0x7f020051;
	public static final int progress_style = 0x7f020052;
	public static final int psts_background_tab = 0x7f020053;
	public static final int qidongye_bg = 0x7f020054;
	/**
	 * qidongye_bg and qidongye_bg_new_year differ by one index, 0x54 versus 0x55. Choose between
	 * them by constant, never by arithmetic on the id.
	 */
	public static final int qidongye_bg_new_year = 0x7f020055;
	public static final int qidongye_logo = 0x7f020056;
	public static final int qidongye_logo_new_year = 0x7f020057;
	public static final int rating_bar_selector = 0x7f020058;
	public static final int search_clear_normal = 0x7f020059;
	public static final int searchicon = 0x7f02005a;
	public static final int shape_search = 0x7f02005b;
	public static final int share_icon_pengyouquan = 0x7f02005c;
	public static final int share_icon_qq = 0x7f02005d;
	public static final int share_icon_weibo = 0x7f02005e;
	public static final int share_icon_weixin = 0x7f02005f;
	public static final int ssdk_auth_title_back = 0x7f020060;
	public static final int ssdk_back_arr = 0x7f020061;
	public static final int ssdk_logo = 0x7f020062;
	public static final int ssdk_logo_1 = 0x7f020063;
	public static final int ssdk_oks_blue_point = 0x7f020064;
	public static final int ssdk_oks_btn_back_nor = 0x7f020065;
	public static final int ssdk_oks_classic_platform_corners_bg = 0x7f020066;
	public static final int ssdk_oks_edittext_back = 0x7f020067;
	public static final int ssdk_oks_img_cancel = 0x7f020068;
	public static final int ssdk_oks_light_blue_point = 0x7f020069;
	public static final int ssdk_oks_logo_qq = 0x7f02006a;
	public static final int ssdk_oks_logo_qzone = 0x7f02006b;
	public static final int ssdk_oks_logo_sinaweibo = 0x7f02006c;
	public static final int ssdk_oks_logo_wechat = 0x7f02006d;
	public static final int ssdk_oks_logo_wechatmoments = 0x7f02006e;
	public static final int ssdk_oks_ptr_ptr = 0x7f02006f;
	public static final int ssdk_oks_skyblue_actionbar_back_btn = 0x7f020070;
	public static final int ssdk_oks_skyblue_actionbar_ok_btn = 0x7f020071;
	public static final int ssdk_oks_skyblue_editpage_bg = 0x7f020072;
	public static final int ssdk_oks_skyblue_editpage_close = 0x7f020073;
	public static final int ssdk_oks_skyblue_editpage_divider = 0x7f020074;
	public static final int ssdk_oks_skyblue_editpage_image_bg = 0x7f020075;
	public static final int ssdk_oks_skyblue_editpage_image_remove = 0x7f020076;
	public static final int ssdk_oks_skyblue_logo_qq = 0x7f020077;
	public static final int ssdk_oks_skyblue_logo_qq_checked = 0x7f020078;
	public static final int ssdk_oks_skyblue_logo_qzone = 0x7f020079;
	public static final int ssdk_oks_skyblue_logo_qzone_checked = 0x7f02007a;
	public static final int ssdk_oks_skyblue_logo_wechat = 0x7f02007b;
	public static final int ssdk_oks_skyblue_logo_wechat_checked = 0x7f02007c;
	public static final int ssdk_oks_skyblue_logo_wechatmoments = 0x7f02007d;
	public static final int ssdk_oks_skyblue_logo_wechatmoments_checked = 0x7f02007e;
	public static final int ssdk_oks_skyblue_platform_checked = 0x7f02007f;
	public static final int ssdk_oks_skyblue_platform_checked_disabled = 0x7f020080;
	public static final int ssdk_oks_skyblue_platform_list_item = 0x7f020081;
	public static final int ssdk_oks_skyblue_platform_list_item_selected = 0x7f020082;
	public static final int ssdk_oks_skyblue_platform_list_selector = 0x7f020083;
	public static final int ssdk_oks_title_back = 0x7f020084;
	public static final int ssdk_oks_title_shadow = 0x7f020085;
	public static final int star_highlighted = 0x7f020086;
	public static final int star_normal = 0x7f020087;
	/**
	 * Each tab_N and tab_N_a pair sits at consecutive indices, 0x88 to 0x8f. Selection code should
	 * still reference both names explicitly.
	 */
	public static final int tab_1 = 0x7f020088;
	public static final int tab_1_a = 0x7f020089;
	public static final int tab_2 = 0x7f02008a;
	public static final int tab_2_a = 0x7f02008b;
	public static final int tab_3 = 0x7f02008c;
	public static final int tab_3_a = 0x7f02008d;
	public static final int tab_4 = 0x7f02008e;
	public static final int tab_4_a = 0x7f02008f;
	public static final int toast_shape = 0x7f020090;
}
