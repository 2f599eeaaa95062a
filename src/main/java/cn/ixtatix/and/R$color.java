package cn.ixtatix.and;

/**
 * Type byte 0x08 marks colors, with entries 0x00 to 0x1b. Index 0x07 seems to be skipped between
 * blue_active and green, but background holds it.
 */
public final class R$color {
	public static final int red = 0x7f080000;
	public static final int white = 0x7f080001;
	public static final int black = 0x7f080002;
	public static final int gray = 0x7f080003;
	public static final int half_transparent = 0x7f080004;
	public static final int blue = 0x7f080005;
	public static final int blue_active = 0x7f080006;
	public static final int green = 0x7f080008;
	public static final int grey = 0x7f080009;
	public static final int orange = 0x7f08000a;
	public static final int btn_red_inactive = 0x7f08000b;
	public static final int btn_red_active = 0x7f08000c;
	public static final int btn_red_disable = 0x7f08000d;
	public static final int btn_white_inactive = 0x7f08000e;
	public static final int btn_white_active = 0x7f08000f;
	public static final int btn_white_disable = 0x7f080010;
	public static final int btn_green_inactive = 0x7f080011;
	public static final int btn_green_active = 0x7f080012;
	public static final int btn_blue_disable = 0x7f080013;
	public static final int btn_orange_active = 0x7f080014;
	public static final int btn_red = 0x7f080015;
	public static final int color_title = 0x7f080016;
	public static final int color_subtitle = 0x7f080017;
	public static final int color_hint = 0x7f080018;
	public static final int pingpp_common_text_color = 0x7f080019;
	public static final int badge_red = 0x7f08001a;
	public static final int background_tab_pressed = 0x7f08001b;
	/**
	 * This takes the 0x07 slot. Giving another color this value would make two names resolve to
	 * one resource.
	 */
	public static final int background = 0x7f080007;
}
