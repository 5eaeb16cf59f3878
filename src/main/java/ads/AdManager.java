/*
 * Holds process-wide static ad state: the context and activity passed to the constructor, an
 * interstitial spacing counter, and a banner gate that compares the current time with a stored
 * date.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps the application context and the screen on show for the ads, and the interstitial spacing
 * that SplashActivity stores.
 */
public class AdManager {

    public static Context context;
    public static Activity activity;

    public static int interSpaceCount = 0;
    public static int interSpace = 2;

    public AdManager(Context context, Activity activity) {
        AdManager.context = context;
        AdManager.activity = activity;
    }

    /**
     * Banners show once the date that SplashActivity stores under DELAY / FUTURE_DATE_STRING has
     * passed; with no readable date they stay off.
     */
    public static boolean isBannerEnabled() {
        // The context field stays null until a constructor call sets it, so calling this first
        // throws NullPointerException. The default "0" does not match the pattern, so with nothing
        // stored the ParseException path returns false.
        String date = context.getSharedPreferences("DELAY", Context.MODE_PRIVATE).getString("FUTURE_DATE_STRING", "0");
        try {
            return new Date().after(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date));
        } catch (ParseException e) {
            return false;
        }
    }
}
