// Stand-in for GridPasswordView (com.jungly:gridpasswordview, not served on Maven Central): a
// digit PIN entry of a set length (app:gpvPasswordLength, 6 by default), hidden until toggled;
// reports every change and, once all digits are in, the finished PIN.
package com.jungly.gridpasswordview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

/**
 * A single EditText with a length filter and masked digits, unlike the library's GridPasswordView,
 * which is a LinearLayout of separate digit boxes; gpvPasswordLength is matched here by bare
 * attribute name, not read through the library's styled attributes.
 */
public class GridPasswordView extends EditText {
    private int passwordLength = 6;
    private boolean passwordVisible;
    private OnPasswordChangedListener listener;

    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("gpvPasswordLength".equals(attrs.getAttributeName(i))) {
                    passwordLength = attrs.getAttributeIntValue(i, passwordLength);
                }
            }
        }
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(passwordLength)});
        setGravity(Gravity.CENTER);
        setLetterSpacing(1f);
        setTransformationMethod(PasswordTransformationMethod.getInstance());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener == null) {
                    return;
                }
                String psw = s.toString();
                listener.onTextChanged(psw);
                if (psw.length() == passwordLength) {
                    listener.onInputFinish(psw);
                }
            }
        });
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    /** Shows the digits when they are hidden, hides them when they are shown. */
    public void togglePasswordVisibility() {
        passwordVisible = !passwordVisible;
        setTransformationMethod(passwordVisible ? null : PasswordTransformationMethod.getInstance());
        setSelection(getText().length());
    }
}
