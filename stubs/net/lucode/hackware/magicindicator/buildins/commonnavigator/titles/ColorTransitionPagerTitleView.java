package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

/** Stand-in for MagicIndicator's ColorTransitionPagerTitleView, not served on Maven Central: as SimplePagerTitleView, without the colour fade. */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }
}
