/*
 * Adds two equal-width single-line fields, family name first. getFullName joins them with a slash,
 * but only when both hold text.
 */
package cn.seldarix.pony.ui.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Input of one person's name in pinyin for a hotel booking: family name (姓) and given name (名).
 */
public class NameLayout extends LinearLayout {

    private EditText firstName;
    private EditText lastName;

    public NameLayout(Context context) {
        this(context, null);
    }

    public NameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // firstName is the family-name field and lastName the given-name field, as their hints
        // say.
        firstName = field(context, "姓（拼音）");
        lastName = field(context, "名（拼音）");
    }

    private EditText field(Context context, String hint) {
        EditText editText = new EditText(context);
        editText.setSingleLine(true);
        // Only asks the keyboard for capitals; getFullName does not change the case of what was
        // typed.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        editText.setHint(hint);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return editText;
    }

    /**
     * "姓/名" as typed (trimmed), or null while either part is empty.
     */
    public String getFullName() {
        String first = firstName.getText().toString().trim();
        String last = lastName.getText().toString().trim();
        if (first.isEmpty() || last.isEmpty()) {
            return null;
        }
        // For example, " A " and "B" give "A/B", while "A" with an empty given name gives null.
        return first + "/" + last;
    }
}
