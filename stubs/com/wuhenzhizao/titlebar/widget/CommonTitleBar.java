// Stand-in for the title bar library's CommonTitleBar, which is not served here: a bar that shows
// the title its layout gives it.
package com.wuhenzhizao.titlebar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CommonTitleBar extends TextView {

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
