// Stand-in for Qiyu customer service SDK (com.qiyukf, not served on Maven Central): a plain chat
// screen built in code: the title, the messages sent so far (kept while the process lives), a
// text field and a send button. No agent answers: there is no service behind it.
package com.qiyukf.unicorn.api;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the chat screen in code, titled by the title extra or, when that is empty, by the
 * ConsultSource's title. Send trims the input, ignores blank text, and adds each line to both the
 * static history and the shown text.
 */
public class ServiceActivity extends Activity {
    static final String EXTRA_TITLE = "ysf_title";
    static final String EXTRA_SOURCE = "ysf_source";

    private static final List<String> HISTORY = new ArrayList<>();

    private TextView messageList;
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        String title = getIntent().getStringExtra(EXTRA_TITLE);
        ConsultSource source = (ConsultSource) getIntent().getSerializableExtra(EXTRA_SOURCE);
        if (TextUtils.isEmpty(title) && source != null) {
            title = source.title;
        }
        TextView titleView = new TextView(this);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        root.addView(titleView);

        ScrollView scroll = new ScrollView(this);
        messageList = new TextView(this);
        for (String line : HISTORY) {
            appendLine(line);
        }
        scroll.addView(messageList);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout bar = new LinearLayout(this);
        input = new EditText(this);
        input.setHint("请输入消息");
        bar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        bar.addView(send);
        root.addView(bar);
        setContentView(root);
    }

    private void send() {
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        String line = "我：" + text;
        HISTORY.add(line);
        appendLine(line);
        input.setText("");
    }

    private void appendLine(String line) {
        if (messageList.length() > 0) {
            messageList.append("\n");
        }
        messageList.append(line);
    }
}
