/*
 * Stand-in for ShareSDK (the real SDK can't be had). initSDK sets up nothing; share hands the
 * text on to the system's share sheet.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class ShareSDK {

    private ShareSDK() {
    }

    public static void initSDK(Context context) {
    }

    /**
     * Opens the share sheet with the title as subject, the text (or, when empty, the url) as the
     * message and the image, when given, as the attached stream.
     */
    public static void share(Context context, String title, String text, String imageUrl, String url) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, text == null || text.length() == 0 ? url : text);
        if (imageUrl != null) {
            send.putExtra(Intent.EXTRA_STREAM, Uri.parse(imageUrl));
        }
        context.startActivity(Intent.createChooser(send, title));
    }
}
