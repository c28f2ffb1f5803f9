// Stand-in for the utility library's AppToastMgr, which is not served here.
package com.jingewenku.abrahamcaijin.commonutil;

import android.content.Context;
import android.widget.Toast;

public class AppToastMgr {

    /** Shows text in a short Toast. */
    public static void shortToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
