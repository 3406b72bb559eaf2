/*
 * Builds and shows confirmation and list dialogs from the cocodialog library on one Context. Every
 * confirmation-style method shares the single mExitDialog field. Whichever of them runs first
 * creates and styles that dialog, and all later calls, from any of these methods, reuse it without
 * changing its title, message, buttons or listener. List dialogs are created afresh on each call
 * and share the modal_in and modal_out animations loaded in the constructor.
 */
package com.torrevo.org.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

import com.evlaza.library_cocodialog.dialogs.NormalCocoDialog;
import com.evlaza.library_cocodialog.dialogs.NormalListCocoDialog;
import com.torrevo.org.R;

import java.util.List;

public class MyDialog {

    private Context ctx;
    /**
     * Null until the first confirmation method runs, and never reset afterwards.
     */
    private NormalCocoDialog mExitDialog;
    AnimationSet inAnima;
    AnimationSet outAnima;

    public MyDialog(Context ctx){
        this.ctx = ctx;
        // The casts require both animation resources to have a set as their root element;
        // otherwise a ClassCastException is thrown here.
        inAnima = (AnimationSet) AnimationUtils.loadAnimation(ctx, R.anim.modal_in);
        outAnima = (AnimationSet) AnimationUtils.loadAnimation(ctx, R.anim.modal_out);
    }
    /**
     * 退出应用提示弹窗
     *
     * @param dialogButtonOnClickListener
     */
    public void showExitDialog(DialogInterface.OnClickListener dialogButtonOnClickListener) {

        // The exit title and message apply only if this call creates the dialog. If another method
        // built mExitDialog first, that dialog is shown with its own texts and listener.
        if (mExitDialog == null) {
            mExitDialog = new NormalCocoDialog(ctx);
            // The negative button gets no listener, so only the positive button reports back to
            // the caller.
            mExitDialog
                    .setDialogBgColor(Color.parseColor("#ffffff"))
                    .setDividerColor(ctx.getResources().getColor(R.color.colorDividerOuter))
                    .setCornerRadius(5)
                    .setTitleStr("退出应用")
                    .setMessageGravity(Gravity.CENTER)
                    .setMessage("确定要离开工作管理吗?")
                    .setNegativeButton("取消", Color.parseColor("#0064ff"), null)
                    .setPositiveButton("确定", ctx.getResources().getColor(R.color.colorDarkSecondaryText), dialogButtonOnClickListener);
        }

        // Skips show() while the dialog is already visible, so repeated taps don't show it again.
        if (!mExitDialog.isShowing()) {
            mExitDialog.show();
        }
    }

    /**
     * 签到提示弹窗
     *
     * @param dialogText                  提示文字内容
     * @param dialogButtonOnClickListener
     */
    public void showIsWorkDialog(String dialogText, DialogInterface.OnClickListener dialogButtonOnClickListener) {

        // dialogText and the listener take effect only when this call creates the dialog. Texts
        // passed on later calls are not applied.
        if (mExitDialog == null) {
            mExitDialog = new NormalCocoDialog(ctx);
            mExitDialog
                    .setDialogBgColor(Color.parseColor("#ffffff"))
                    .setDividerColor(ctx.getResources().getColor(R.color.colorDividerOuter))
                    .setCornerRadius(5)
                    .setTitleStr("签到")
                    .setMessageGravity(Gravity.CENTER)
                    .setMessage(dialogText)
                    .setNegativeButton("取消", Color.parseColor("#0064ff"), null)
                    .setPositiveButton("确定", ctx.getResources().getColor(R.color.colorDarkSecondaryText), dialogButtonOnClickListener);
        }

        if (!mExitDialog.isShowing()) {
            mExitDialog.show();
        }
    }


    public void showChooseListDialog(List<String> list, DialogInterface.OnClickListener dialogButtonOnClickListener) {

        // Copies the list into an array for setItems. A null list throws NullPointerException
        // here.
        String[] items = list.toArray(new String[list.size()]);
        // Unlike the confirmation methods, this keeps no reference and makes no isShowing check,
        // so each call shows a new dialog.
        NormalListCocoDialog normalListCocoDialog = new NormalListCocoDialog(ctx);
        normalListCocoDialog.setTitle("请选择")
                .setItems(items, dialogButtonOnClickListener)
                .setItemTextSize(16)
                .setCornerRadius(5)
                .setAnimation(inAnima, outAnima);


        normalListCocoDialog.show();
    }

    /**
     * Does the same as the List overload but takes the array directly.
     */
    public void showChooseListDialog(String[] items, DialogInterface.OnClickListener dialogButtonOnClickListener) {

        NormalListCocoDialog normalListCocoDialog = new NormalListCocoDialog(ctx);
        normalListCocoDialog.setTitle("请选择")
                .setItems(items, dialogButtonOnClickListener)
                .setItemTextSize(16)
                .setCornerRadius(5)
                .setAnimation(inAnima, outAnima);


        normalListCocoDialog.show();
    }


    /**
     * 删除图片确认弹窗
     *
     * @param dialogButtonOnClickListener
     */

    public void showIsDeletePhoto(DialogInterface.OnClickListener dialogButtonOnClickListener) {

        // Shares the same dialog as the other confirmation methods, so the delete texts appear
        // only if this is the first one to build it.
        if (mExitDialog == null) {
            mExitDialog = new NormalCocoDialog(ctx);
            mExitDialog
                    .setDialogBgColor(Color.parseColor("#ffffff"))
                    .setDividerColor(ctx.getResources().getColor(R.color.colorDividerOuter))
                    .setCornerRadius(5)
                    .setTitleStr("删除图片")
                    .setMessageGravity(Gravity.CENTER)
                    .setMessage("确定要删除该图片吗?")
                    .setNegativeButton("取消", Color.parseColor("#0064ff"), null)
                    .setPositiveButton("确定", ctx.getResources().getColor(R.color.colorDarkSecondaryText), dialogButtonOnClickListener);
        }

        if (!mExitDialog.isShowing()) {
            mExitDialog.show();
        }
    }


    /**
     * 通用的确认弹窗
     */

    public void showCommonDialog(String title, String message, DialogInterface.OnClickListener dialogButtonOnClickListener) {

        // Title, message and listener are fixed by the first build. Here both buttons use the same
        // blue.
        if (mExitDialog == null) {
            mExitDialog = new NormalCocoDialog(ctx);
            mExitDialog
                    .setDialogBgColor(Color.parseColor("#ffffff"))
                    .setDividerColor(ctx.getResources().getColor(R.color.colorDividerOuter))
                    .setCornerRadius(5)
                    .setTitleStr(title)
                    .setMessageGravity(Gravity.CENTER)
                    .setMessage(message)
                    .setNegativeButton("取消", Color.parseColor("#0064ff"), null)
                    .setPositiveButton("确定", Color.parseColor("#0064ff"), dialogButtonOnClickListener);
        }

        if (!mExitDialog.isShowing()) {
            mExitDialog.show();
        }
    }


    /**
     * 通用的Dialog
     */
    public void showCommonToDoDialog(String title, String message, String buttonText,
                                     DialogInterface.OnClickListener dialogButtonOnClickListener) {
        // Like showCommonDialog, but the caller also names the positive button. buttonText is
        // fixed by the first build as well.
        if (mExitDialog == null) {
            mExitDialog = new NormalCocoDialog(ctx);
            mExitDialog
                    .setDialogBgColor(Color.parseColor("#ffffff"))
                    .setDividerColor(ctx.getResources().getColor(R.color.colorDividerOuter))
                    .setCornerRadius(5)
                    .setTitleStr(title)
                    .setMessageGravity(Gravity.CENTER)
                    .setMessage(message)
                    .setNegativeButton("取消", Color.parseColor("#0064ff"), null)
                    .setPositiveButton(buttonText, Color.parseColor("#0064ff"), dialogButtonOnClickListener);
        }

        if (!mExitDialog.isShowing()) {
            mExitDialog.show();
        }
    }

    public void showMianDanDialog(String title, String message, DialogInterface.OnClickListener dialogButtonOnClickListener) {
        // Same structure as showCommonToDoDialog, with a fixed positive-button label.
        if (mExitDialog == null) {
            mExitDialog = new NormalCocoDialog(ctx);
            mExitDialog
                    .setDialogBgColor(Color.parseColor("#ffffff"))
                    .setDividerColor(ctx.getResources().getColor(R.color.colorDividerOuter))
                    .setCornerRadius(5)
                    .setTitleStr(title)
                    .setMessageGravity(Gravity.CENTER)
                    .setMessage(message)
                    .setNegativeButton("取消", Color.parseColor("#0064ff"), null)
                    .setPositiveButton("去首购专区", Color.parseColor("#0064ff"), dialogButtonOnClickListener);
        }

        if (!mExitDialog.isShowing()) {
            mExitDialog.show();
        }
    }


    /**
     * 通用的Dialog
     */
    public void showPayTipDialog(String title, String message) {
        // Shows a single neutral button with no listener and a left-aligned message. No callback
        // reaches the caller, and the shared dialog's first configuration still wins.
        if (mExitDialog == null) {
            mExitDialog = new NormalCocoDialog(ctx);
            mExitDialog
                    .setDialogBgColor(Color.parseColor("#ffffff"))
                    .setDividerColor(ctx.getResources().getColor(R.color.colorDividerOuter))
                    .setCornerRadius(5)
                    .setTitleStr(title)
                    .setMessageGravity(Gravity.LEFT)
                    .setMessage(message)
                    .setNeturalButton("知道了", ctx.getResources().getColor(R.color.colorDarkSecondaryText), null);
        }

        if (!mExitDialog.isShowing()) {
            mExitDialog.show();
        }
    }

}
