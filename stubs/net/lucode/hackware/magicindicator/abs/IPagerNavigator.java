package net.lucode.hackware.magicindicator.abs;

/**
 * Stand-in for MagicIndicator's IPagerNavigator, not served on Maven Central: the view an indicator
 * shows (its tabs), rebuilt from its titles by notifyDataSetChanged, told by its indicator which tab
 * is selected (navigators that mark their tabs otherwise ignore it).
 */
public interface IPagerNavigator {

    void notifyDataSetChanged();

    default void onPageSelected(int position) {
    }

    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
