/*
 * Builds and shows full-screen popups over an Activity's decor view: a permission prompt, a
 * confirmation with a checkbox, and game success and failure results. Each popup reports the
 * user's choice through IPop.submit or IPop.cancel. Every show method inflates its layout, wires
 * click listeners, creates a PermissionPopUpWindow, stores it in the one static popupWindowDate
 * slot and shows it centered. dismiss2 closes whatever that slot holds, so button listeners close
 * their own popup by going through it. The two game popups turn off focus and outside touch after
 * construction, so only their buttons or code calling dismiss2 close them.
 */
package com.torrevo.org.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.utils.StatusBarUtil2;
import com.torrevo.org.R;
import com.torrevo.org.activity.GameActivity;

public class PermissionPopUpWindow extends PopupWindow {

    /**
     * The only popup dismiss2 can reach. Each show method overwrites it without closing any
     * earlier popup, and it is cleared by dismiss2 or when its content view leaves the window.
     */
    private static PermissionPopUpWindow popupWindowDate;


    /**
     * Result callback for the popups. Every submit call passes a Boolean, and cancel marks a close
     * without a choice. Every call site checks for a null IPop first.
     */
    public interface IPop {
        void submit(Object object);

        void cancel();
    }

    public PermissionPopUpWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        contentView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Compare before clearing, so that an older popup detaching late cannot null out
                // the slot after a newer popup has been stored there.
                if (popupWindowDate == PermissionPopUpWindow.this) {
                    popupWindowDate = null;
                }
            }
        });
    }

    /**
     * Does nothing when the slot is empty or its popup is no longer showing, so a second call in a
     * row has no effect.
     */
    public static void dismiss2() {
        if (popupWindowDate != null && popupWindowDate.isShowing()) {
            // Dismissing runs the popup's dismiss listener first. In showPop and showPopSure it
            // reports cancel() only when no button has already reported.
            popupWindowDate.dismiss();
            popupWindowDate = null;
        }
    }

    public static void showPop(Activity context, String message, IPop iPop) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.permission_pop, null);
        TextView permission_desc = (TextView) contentView.findViewById(R.id.permission_desc);
        permission_desc.setText(message);
        TextView tv_open = (TextView) contentView.findViewById(R.id.tv_open);
        // A one-element array gives the anonymous listeners a mutable flag they can share. It is
        // set before dismiss2, so the dismiss listener, which runs during dismiss2, sees that a
        // button already reported and skips cancel.
        final boolean[] handled = {false};
        tv_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iPop != null) {
                    iPop.submit(true);
                }
                handled[0] = true;
                dismiss2();
            }
        });
        contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iPop != null) {
                    iPop.cancel();
                }
                handled[0] = true;
                dismiss2();
            }
        });
        // Focusable is true here, so a back press dismisses the popup and reaches onDismiss with
        // handled still false, which reports cancel.
        popupWindowDate = new PermissionPopUpWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindowDate.setOutsideTouchable(true);
        // PopupWindow handles the back key and outside touches itself only when a background
        // drawable is set; an empty BitmapDrawable supplies one without drawing anything visible.
        BitmapDrawable dw = new BitmapDrawable();
        popupWindowDate.setBackgroundDrawable(dw);
        popupWindowDate.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindowDate.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Reached only for closures that no button started, such as the back key; a button
                // that already called submit or cancel has set handled.
                if (iPop != null && !handled[0]) {
                    iPop.cancel();
                }
            }
        });
        popupWindowDate.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public static void showPopSure(Activity context, String message, IPop iPop) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.sure_first_buy_pop, null);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        TextView tv_memo = (TextView) contentView.findViewById(R.id.tv_memo);
        tv_memo.setText(message);
        final ImageView img_check = (ImageView) contentView.findViewById(R.id.img_check);
        // The selected state of img_check is the checkbox value that the sure button reads, and it
        // starts unticked on every show.
        img_check.setSelected(false);

        TextView tv_sure = (TextView) contentView.findViewById(R.id.tv_sure);
        final boolean[] handled = {false};
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iPop != null) {
                    // Sure closes the popup only once the box is ticked. Ticked gives submit(true)
                    // and a dismiss. Unticked gives submit(false) and leaves the popup open, so
                    // the caller can prompt again. With a null iPop the tap does nothing.
                    if (img_check.isSelected()) {
                        iPop.submit(true);
                        handled[0] = true;
                        dismiss2();
                    } else {
                        iPop.submit(false);
                    }
                }
            }
        });
        LinearLayout ll_check = (LinearLayout) contentView.findViewById(R.id.ll_check);
        ll_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the selected flag and swaps the drawable together, dagou for unticked
                // and dagou1 for ticked, so the image matches the state read at submit.
                if (img_check.isSelected()) {
                    img_check.setImageDrawable(context.getResources().getDrawable(R.drawable.dagou));
                    img_check.setSelected(false);
                } else {
                    img_check.setImageDrawable(context.getResources().getDrawable(R.drawable.dagou1));
                    img_check.setSelected(true);
                }
            }
        });
        contentView.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iPop != null) {
                    iPop.cancel();
                }
                handled[0] = true;
                dismiss2();
            }
        });
        popupWindowDate = new PermissionPopUpWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindowDate.setOutsideTouchable(true);
        BitmapDrawable dw = new BitmapDrawable();
        popupWindowDate.setBackgroundDrawable(dw);
        popupWindowDate.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindowDate.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (iPop != null && !handled[0]) {
                    iPop.cancel();
                }
            }
        });
        popupWindowDate.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public static void showPopGameSuccessSure(final Activity context, final int level, String imageUrl, final boolean isTest, final IPop iPop) {
        final View contentView = LayoutInflater.from(context).inflate(R.layout.pop_game_success, null);
        ImageView imgSuccess = (ImageView) contentView.findViewById(R.id.img_suceess);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        // In test mode level 2 reports submit(false) and other levels submit(true); outside test
        // mode level 5 reports submit(false) and others submit(true). Either way the popup is then
        // dismissed; for example, isTest false with level 4 sends true and closes.
        contentView.findViewById(R.id.img_sure_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isTest) {
                    if (level == 2) {
                        if (iPop != null) {
                            iPop.submit(false);
                        }
                    } else {
                        if (iPop != null) {
                            iPop.submit(true);
                        }
                    }
                    dismiss2();
                } else {
                    if (level == 5) {
                        if (iPop != null) {
                            iPop.submit(false);
                        }
                    } else {
                        if (iPop != null) {
                            iPop.submit(true);
                        }
                    }
                    dismiss2();
                }
            }
        });

        // The close button defers to the host's back handling. context must be a GameActivity, or
        // this cast throws when the button is tapped.
        contentView.findViewById(R.id.pop_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((GameActivity) context).onBackPressed();
            }
        });

        // Test mode hides the level tips and keeps the space of img_tips by making it INVISIBLE.
        // At level 2 the next button shows game_close, matching the submit(false) branch above.
        if (isTest) {
            contentView.findViewById(R.id.ll_level_tips).setVisibility(View.GONE);
            contentView.findViewById(R.id.img_tips).setVisibility(View.INVISIBLE);
            if (level == 2) {
                ((ImageView) contentView.findViewById(R.id.img_sure_next)).setImageDrawable(context.getResources().getDrawable(R.drawable.game_close));
            }
        } else {
            // Outside test mode, levels 3 and up show the tips overlay and tint the status bar
            // dark while it is up. They also load imageUrl into imgSuccess through ComApp, and
            // level 5 switches the next button to game_close. Lower levels hide the tips.
            if (level >= 3) {
                contentView.findViewById(R.id.ll_level_tips).setVisibility(View.VISIBLE);
                StatusBarUtil2.setColorNoTranslucent(context, Color.parseColor("#bb000000"));

                // Closing the tips sets the status bar fully transparent, undoing the tint set
                // above.
                contentView.findViewById(R.id.img_game_sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        contentView.findViewById(R.id.ll_level_tips).setVisibility(View.GONE);
                        StatusBarUtil2.setColorNoTranslucent(context, Color.parseColor("#00000000"));
                    }
                });

                ComApp.displayImgAdapteAll(context, imageUrl, R.drawable.take_win_result, imgSuccess);
                contentView.findViewById(R.id.img_tips).setVisibility(View.VISIBLE);
                if (level == 5) {
                    ((ImageView) contentView.findViewById(R.id.img_sure_next)).setImageDrawable(context.getResources().getDrawable(R.drawable.game_close));
                }
            } else {
                contentView.findViewById(R.id.ll_level_tips).setVisibility(View.GONE);
                contentView.findViewById(R.id.img_tips).setVisibility(View.INVISIBLE);
            }
        }

        popupWindowDate = new PermissionPopUpWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindowDate.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0);
        popupWindowDate.setBackgroundDrawable(dw);
        popupWindowDate.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindowDate.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        // Turning focus and outside touch off after construction means back presses and outside
        // taps do not close this popup, so it ends only through dismiss2. The empty dismiss
        // listener means no cancel is sent on close.
        popupWindowDate.setFocusable(false);
        popupWindowDate.setOutsideTouchable(false);
        // 屏蔽返回键
        contentView.setOnKeyListener(new View.OnKeyListener() {

            @Override

            public boolean onKey(View view, int keyCode, KeyEvent event) {

                if ((keyCode == KeyEvent.KEYCODE_BACK)) {

                    return true;

                } else {

                    return false;

                }

            }

        });
        popupWindowDate.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public static void showPopGameSuccessFalse(final Activity context, final int level, final boolean isTest, final IPop iPop) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_game_false, null);
        // Unlike the other buttons, next reports submit(true) but does not dismiss, so the caller
        // must call dismiss2 when it is done.
        contentView.findViewById(R.id.img_sure_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iPop != null) {
                    iPop.submit(true);
                }

            }
        });

        // Test mode removes the next button, leaving img_close and pop_close as the ways out.
        if (isTest) {
            contentView.findViewById(R.id.img_sure_next).setVisibility(View.GONE);
        } else {
            contentView.findViewById(R.id.img_sure_next).setVisibility(View.VISIBLE);
        }
        // Close reports cancel and then dismisses. No handled flag is needed because this popup's
        // dismiss listener is empty.
        contentView.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iPop != null) {
                    iPop.cancel();
                }
                dismiss2();
            }
        });

        // img_tips appears from level 3 up, matching the threshold in showPopGameSuccessSure, and
        // otherwise keeps its layout space.
        if (level >= 3) {
            contentView.findViewById(R.id.img_tips).setVisibility(View.VISIBLE);
        } else {
            contentView.findViewById(R.id.img_tips).setVisibility(View.INVISIBLE);
        }

        // Same precondition as in the success popup: context must be a GameActivity.
        contentView.findViewById(R.id.pop_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((GameActivity) context).onBackPressed();
            }
        });
        popupWindowDate = new PermissionPopUpWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindowDate.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0);
        popupWindowDate.setBackgroundDrawable(dw);
        popupWindowDate.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindowDate.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        // 屏蔽返回键
        contentView.setOnKeyListener(new View.OnKeyListener() {

            @Override

            public boolean onKey(View view, int keyCode, KeyEvent event) {

                if ((keyCode == KeyEvent.KEYCODE_BACK)) {

                    return true;

                } else {

                    return false;

                }

            }

        });

        // As in showPopGameSuccessSure, focus and outside touch are dropped right before showing,
        // so only the buttons or dismiss2 close this popup.
        popupWindowDate.setFocusable(false);
        popupWindowDate.setOutsideTouchable(false);
        popupWindowDate.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }


}
