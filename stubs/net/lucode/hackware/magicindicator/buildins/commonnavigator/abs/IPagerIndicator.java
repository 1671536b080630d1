package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** Stand-in for MagicIndicator's IPagerIndicator, not served on Maven Central: the mark under the selected tab. */
public interface IPagerIndicator {

    void onPageSelected(int position);
}
