package emoji;

import android.content.Context;
import android.text.SpannableString;

/**
 * Turns a text's emoji codes into pictures. The app ships no emoji pictures, so the codes stay as
 * they are written.
 */
public class EmojiHelper {

    private static final EmojiHelper INSTANCE = new EmojiHelper();

    public static void init(Context context) {
    }

    public static EmojiHelper getInstance() {
        return INSTANCE;
    }

    /** The text with each known emoji code drawn emojiSize px large, for a textSize px text. */
    public CharSequence parseEmoji(CharSequence text, int emojiSize, int textSize) {
        return new SpannableString(text);
    }
}
