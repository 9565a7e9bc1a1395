// Stand-in for the SuperNova emoji library's EmojIconActions (the library is not served): the
// emoji button opens a small list of emoji, and the one picked is typed into the field.
package hani.momanii.supernova_emoji_library.Actions;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

public class EmojIconActions {

    private static final String[] EMOJI = {
            "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0A", "\uD83D\uDE09", "\uD83D\uDE22",
            "\uD83D\uDC4D", "\uD83D\uDC4B", "\u2764\uFE0F", "\uD83D\uDE4F", "\uD83C\uDF89"};

    private final Context mContext;
    private final EmojiconEditText mEditText;
    private final ImageView mEmojiButton;

    public EmojIconActions(Context context, View rootView, EmojiconEditText editText, ImageView emojiButton) {
        mContext = context;
        mEditText = editText;
        mEmojiButton = emojiButton;
    }

    public void ShowEmojIcon() {
        mEmojiButton.setOnClickListener(view -> new AlertDialog.Builder(mContext)
                .setItems(EMOJI, (dialog, which) -> {
                    int start = Math.max(mEditText.getSelectionStart(), 0);
                    int end = Math.max(mEditText.getSelectionEnd(), 0);
                    mEditText.getText().replace(Math.min(start, end), Math.max(start, end), EMOJI[which]);
                })
                .show());
    }
}
