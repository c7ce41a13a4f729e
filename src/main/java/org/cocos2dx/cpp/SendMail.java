/*
 * Opens a chooser for sending an email with one file attached. It prefers the mail app named by
 * GMAIL_PACKAGE when that app is installed.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.FileProvider;

import java.io.File;

class SendMail {

    private static final String GMAIL_PACKAGE = "com.google.android.gm";
    private static final String PROVIDER = "com.stereo7games.ants.provider";

    static void openGmailWithAttachment(Activity activity, String email, String subject, String text, File attachment) {
        String[] addressees = { email };
        Intent emailIntent = new Intent();
        emailIntent.setType("vnd.android.cursor.dir/email");
        emailIntent.setAction(Intent.ACTION_SEND);
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The read grant lets the chosen app open the attachment's content URI, which it could not
        // otherwise read.
        emailIntent.addFlags(
                Intent.FLAG_GRANT_READ_URI_PERMISSION);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, addressees);
        emailIntent.putExtra(Intent.EXTRA_TEXT, text);
        // The file must lie under a path configured for the PROVIDER authority, or FileProvider
        // throws IllegalArgumentException.
        emailIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, PROVIDER, attachment));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // Pinning the package narrows the chooser to that app. When it is absent, any app handling
        // ACTION_SEND with this type is offered.
        if (isAppAvailable(activity))
            emailIntent.setPackage(GMAIL_PACKAGE);
        activity.startActivity(Intent.createChooser(emailIntent, "Send email..."));
    }

    private static boolean isAppAvailable(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            // Presence is tested by lookup: the call throws NameNotFoundException when the package
            // is not installed.
            pm.getPackageInfo(GMAIL_PACKAGE, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
