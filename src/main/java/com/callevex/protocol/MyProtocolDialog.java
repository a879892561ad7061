/*
 * Builds the agreement dialog once in the constructor and shows it on show(); the user's answer
 * reaches the caller through dialogClick.
 */
package com.callevex.protocol;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * The user agreement and privacy policy. Agree stores the agreement, then calls sure(); decline
 * calls oncancel().
 */
public class MyProtocolDialog {

    private final AlertDialog dialog;

    public MyProtocolDialog(final Activity activity, boolean cancelable, final dialogClick click) {
        // With cancelable true the dialog can be dismissed with Back; no cancel listener is set,
        // so that dismissal calls neither sure() nor oncancel().
        dialog = new AlertDialog.Builder(activity)
                .setTitle("用户协议和隐私政策")
                .setMessage("欢迎进入游戏！请阅读并同意《用户协议》和《隐私政策》。"
                        + "为了展示广告和保存游戏数据，我们需要读写存储和读取设备状态的权限；"
                        + "您的信息只用于提供游戏和广告服务。")
                .setCancelable(cancelable)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Stored before sure() runs, so code started from sure() already finds
                        // getIsAgreeProtocol true.
                        SharedInfoService.getInstance(activity).setIsAgreeProtocl(true);
                        click.sure();
                    }
                })
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        click.oncancel();
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }

    public interface dialogClick {
        void sure();

        void oncancel();
    }
}
