package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/** Stand-in for MagicIndicator's IPagerIndicator, not served on Maven Central: the mark under the selected tab. */
public interface IPagerIndicator {

    /** The bounds of each tab and of its content (without padding), in the navigator's coordinates. */
    void onPositionDataProvide(List<Rect> tabs, List<Rect> contents);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
