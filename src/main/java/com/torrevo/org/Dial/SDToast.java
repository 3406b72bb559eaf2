package com.torrevo.org.Dial;

import android.widget.Toast;

import com.evlaza.library_comres.ComApp;

/**
 * Short toasts on the application context.
 */
public class SDToast {

    public static void showToast(String msg) {
        Toast.makeText(ComApp.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
