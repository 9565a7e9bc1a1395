// Stand-in for the SuperNova emoji library's EmojiconEditText (the library is not served): a plain
// EditText, since Android draws emoji itself.
package hani.momanii.supernova_emoji_library.Helper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class EmojiconEditText extends EditText {

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
