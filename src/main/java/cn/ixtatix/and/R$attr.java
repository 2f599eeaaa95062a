package cn.ixtatix.and;

/**
 * Attribute ids use type byte 0x01. The declaration order differs from the value order, so look up
 * entries by name, never by position.
 */
public final class R$attr {
	/**
	 * The ptr entries fill indices 0x00 to 0x12 with no gaps. For example,
	 * ptrRefreshableViewBackground is 0x00 and ptrDrawableBottom is 0x12.
	 */
	public static final int ptrMode = 0x7f010004;
	public static final int ptrAnimationStyle = 0x7f01000c;
	public static final int ptrHeaderTextAppearance = 0x7f01000a;
	public static final int ptrSubHeaderTextAppearance = 0x7f01000b;
	public static final int ptrScrollingWhileRefreshingEnabled = 0x7f01000d;
	public static final int ptrListViewExtrasEnabled = 0x7f01000e;
	public static final int ptrShowIndicator = 0x7f010005;
	public static final int ptrDrawableBottom = 0x7f010012;
	public static final int ptrDrawableTop = 0x7f010011;
	public static final int ptrAdapterViewBackground = 0x7f010010;
	public static final int ptrDrawable = 0x7f010006;
	public static final int ptrHeaderBackground = 0x7f010001;
	public static final int ptrHeaderTextColor = 0x7f010002;
	public static final int ptrHeaderSubTextColor = 0x7f010003;
	public static final int ptrRefreshableViewBackground = 0x7f010000;
	public static final int ptrRotateDrawableWhilePulling = 0x7f01000f;
	public static final int ptrDrawableStart = 0x7f010007;
	public static final int ptrDrawableEnd = 0x7f010008;
	public static final int ptrOverScroll = 0x7f010009;
	/**
	 * The civ and psts entries share the same attribute numbering, continuing from 0x13 to 0x21.
	 * No two names here may share a value.
	 */
	public static final int civ_border_width = 0x7f010013;
	public static final int civ_border_color = 0x7f010014;
	public static final int civ_border_overlay = 0x7f010015;
	public static final int civ_fill_color = 0x7f010016;
	public static final int pstsIndicatorColor = 0x7f010017;
	public static final int pstsUnderlineColor = 0x7f010018;
	public static final int pstsDividerColor = 0x7f010019;
	public static final int pstsIndicatorHeight = 0x7f01001a;
	public static final int pstsUnderlineHeight = 0x7f01001b;
	public static final int pstsDividerPadding = 0x7f01001c;
	public static final int pstsTabPaddingLeftRight = 0x7f01001d;
	public static final int pstsScrollOffset = 0x7f01001e;
	public static final int pstsTabBackground = 0x7f01001f;
	public static final int pstsShouldExpand = 0x7f010020;
	public static final int pstsTextAllCaps = 0x7f010021;
	}
