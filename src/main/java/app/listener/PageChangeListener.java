/*
 * Callback contract for a newly selected page and for scrolling at a position.
 */
package app.listener;

public interface PageChangeListener {

	void onPageSelected(int position);

	void onPageScrolled(int position);
}
