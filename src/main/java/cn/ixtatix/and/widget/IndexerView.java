/*
 * Page indicator bound to a ViewPager. setViewPager installs IndexerPageListener on the pager and
 * reads its page count. setCurrentPosition moves the filled dot, and onMeasure and onDraw lay the
 * dots out from radius and spacing. Call notifyDataSetChanged again whenever the adapter's page
 * count changes.
 */
package cn.ixtatix.and.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page of the bound pager, with the current page's dot filled.
 */
public class IndexerView extends View {
	ViewPager pager;
	/**
	 * Outer listener; IndexerPageListener relays every pager event to it.
	 */
	ViewPager.OnPageChangeListener pageChangeListener;
	private int count;
	private int currentPosition;
	private int radius;
	private int spacing;
	private Paint paint;

	public IndexerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		// Radius 3 dp and spacing 6 dp, truncated to pixels; at density 2.0 they are 6 and 12.
		radius = (int) (3 * density);
		spacing = (int) (6 * density);
		paint = new Paint();
		paint.setAntiAlias(true);
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// This replaces any listener already set on the pager; outside code receives events
		// through pageChangeListener.
		pager.setOnPageChangeListener(new IndexerPageListener(this));
		notifyDataSetChanged();
	}

	public void setCurrentPosition(int position) {
		currentPosition = position;
		// Only a redraw is needed, since the size depends on count alone.
		invalidate();
	}

	/**
	 * Takes the page count and current page again from the pager, after its adapter changed.
	 */
	public void notifyDataSetChanged() {
		// Needs the pager from setViewPager, or this throws.
		count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
		currentPosition = pager.getCurrentItem();
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With 3 pages, radius 6 and spacing 12: 3*12 + 2*12 = 60 px wide and 12 px high, each
		// plus padding. Zero pages leave only the padding.
		int width = getPaddingLeft() + getPaddingRight() + (count == 0 ? 0 : count * 2 * radius + (count - 1) * spacing);
		int height = getPaddingTop() + getPaddingBottom() + 2 * radius;
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The dots are centred in the view.
		float x = (getWidth() - (count * 2 * radius + (count - 1) * spacing)) / 2f + radius;
		float y = getHeight() / 2f;
		for (int i = 0; i < count; i++) {
			paint.setColor(i == currentPosition ? 0xFFFFFFFF : 0x80FFFFFF);
			canvas.drawCircle(x, y, radius, paint);
			x += 2 * radius + spacing;
		}
	}
}
