package com.draleren.expressnews.secondhand;

/** The fids of the community forums: the hub asks for "46,69,48,52,41". */
public class ForumType {
    public static final String CAR = "46";
    public static final String RENT = "69";
    public static final String MARKET = "48";
    public static final String HELP = "52";
    public static final String CHAT = "41";
    /** The market is the second-hand forum, whose tabs are R.array.second_hand_*. */
    public static final String SECOND_HAND = MARKET;
    /** The car forum picks from the car cities (R.raw.car_tag), the others from the rental ones. */
    public static final String CAR_ID = CAR;
}
