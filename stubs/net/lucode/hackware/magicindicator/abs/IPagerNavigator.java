package net.lucode.hackware.magicindicator.abs;

/**
 * Stand-in for MagicIndicator's IPagerNavigator, not served on Maven Central: the view an indicator
 * shows (its tabs), rebuilt from its titles by notifyDataSetChanged.
 */
public interface IPagerNavigator {

    void notifyDataSetChanged();

    /** The page (tab) now selected. */
    default void onPageSelected(int position) {
    }

    /** The pager scrolled; offset 0 means it rests on that page. */
    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
