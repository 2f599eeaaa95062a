package cn.ixtatix.and;

/**
 * Type byte 0x05 marks dimensions. All fourteen indices from 0x00 to 0x0d are used, but not in
 * declaration order; for example, activity_horizontal_margin is the last one, at 0x0d.
 */
public final class R$dimen {
	public static final int indicator_right_padding = 0x7f050000;
	public static final int indicator_corner_radius = 0x7f050001;
	public static final int indicator_internal_padding = 0x7f050002;
	public static final int activity_horizontal_margin = 0x7f05000d;
	public static final int chat_portrait_height = 0x7f05000b;
	public static final int chat_portrait_width = 0x7f05000c;
	public static final int header_footer_left_right_padding = 0x7f050003;
	public static final int header_footer_top_bottom_padding = 0x7f050004;
	public static final int list_img_height = 0x7f050006;
	public static final int list_img_width = 0x7f050005;
	public static final int org_list_img_height = 0x7f050008;
	public static final int org_list_img_width = 0x7f050007;
	public static final int portrait_height = 0x7f050009;
	public static final int portrait_width = 0x7f05000a;
}
