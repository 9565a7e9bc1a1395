// Stand-in for the SuperNova emoji library's EmojiconTextView (the library is not served): a plain
// TextView, since Android draws emoji itself.
package hani.momanii.supernova_emoji_library.Helper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class EmojiconTextView extends TextView {

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
