package cn.ixtatix.and;

/**
 * Type byte 0x04 marks animations; entries 0x0000 to 0x0007 are each used exactly once.
 */
public final class R$anim {
	public static final int anim_bottom_in = 0x7f040000;
	public static final int anim_bottom_out = 0x7f040001;
	public static final int anim_fade_in_down = 0x7f040002;
	public static final int anim_stay = 0x7f040003;
	public static final int slide_in_from_bottom = 0x7f040004;
	public static final int slide_in_from_top = 0x7f040005;
	public static final int slide_out_to_bottom = 0x7f040006;
	public static final int slide_out_to_top = 0x7f040007;
	}
