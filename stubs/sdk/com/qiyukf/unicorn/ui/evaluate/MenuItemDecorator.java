// Stand-in for Qiyu customer service SDK (com.qiyukf, not served on Maven Central): lets the app
// restyle a title-bar menu entry's view.
package com.qiyukf.unicorn.ui.evaluate;

import android.view.View;

public interface MenuItemDecorator {
    void decorate(View view);
}
