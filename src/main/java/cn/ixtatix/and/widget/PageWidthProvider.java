/*
 * Supplies an int width for the page at a given position.
 */
package cn.ixtatix.and.widget;

public interface PageWidthProvider {
    public int getPageWidth(int position);
}
