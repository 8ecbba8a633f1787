package cn.seldarix.pony.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Keeps a nickname to at most 6 characters while it is typed. Input that would go beyond is cut;
 * in the nickname dialog its field then says why.
 */
public class NickNameLengthFilter implements InputFilter {

    private static final int MAX_LENGTH = 6;

    private final MaterialDialog dialog;

    public NickNameLengthFilter() {
        this(null);
    }

    public NickNameLengthFilter(MaterialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int room = MAX_LENGTH - (dest.length() - (dend - dstart));
        if (room >= end - start) {
            return null;
        }
        showLimit();
        if (room <= 0) {
            return "";
        }
        int cut = start + room;
        // Do not split a surrogate pair.
        if (Character.isHighSurrogate(source.charAt(cut - 1))) {
            cut--;
        }
        return source.subSequence(start, cut);
    }

    private void showLimit() {
        if (dialog == null) {
            return;
        }
        EditText input = dialog.getInputEditText();
        if (input != null) {
            input.setError("昵称最多" + MAX_LENGTH + "个字");
        }
    }
}
