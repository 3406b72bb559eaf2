// Stand-in for the Alibaba Baichuan (Taobao) login SDK: takes the activity results of its login pages.
package com.ali.auth.third.ui.context;

import android.content.Intent;

public class CallbackContext {

    // The stand-in login finishes without opening a page, so no result is waited for.
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
