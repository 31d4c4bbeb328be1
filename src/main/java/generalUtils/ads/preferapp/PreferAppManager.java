/*
 * Chooses a promoted app from JSON lists stored in Prefs, limits how often each app is offered,
 * and opens it. insertPreferApp and insertPreferAppAt spread ads with AdsSpacer and then add one
 * app to a list; pickPreferApp returns a single choice. Selection state lives in Prefs. A show
 * counter is kept under "SHOW_" plus the package, and a disabled flag under "S" plus the package.
 * openApp sets that flag and canShow checks it. Parsing accepts text around the JSON array and
 * several key names per entry.
 */
package generalUtils.ads.preferapp;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.alraRix.BaseApplication;
import com.alraRix.utils.Prefs;

import generalUtils.R;
import generalUtils.ads.nativeads.sorting.AdsSpacer;
import generalUtils.helpers.AndroidUtils;
import generalUtils.model.ListItemBase;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreferAppManager {

    /**
     * Uses ad type 3 for the spacing.
     */
    public static void insertPreferApp(ArrayList<ListItemBase> items, int position) {
        insertPreferAppAt(items, position, 3);
    }

    /**
     * A null list is ignored. When no app qualifies, only the ad spreading happens.
     */
    public static void insertPreferAppAt(ArrayList<ListItemBase> items, int position, int adType) {
        if (items == null) {
            return;
        }
        // Ads are spread first, then the promoted app is inserted at index position and later
        // items shift down. position must be between 0 and items.size(), or add throws
        // IndexOutOfBoundsException.
        AdsSpacer.spreadAds(items, position, adType);
        PreferApp preferApp = getPreferApp();
        if (preferApp != null) {
            items.add(position, preferApp);
        }
    }

    /**
     * Reads only the "PREFER_APP" list, unlike pickPreferApp.
     */
    private static PreferApp getPreferApp() {
        return loadPreferApp("PREFER_APP");
    }


    /**
     * Tries the first qualifying entry of "PREFER_APP", then of "TIENG_ANH", both under canShow
     * limits and counted as shown. As a last step it picks a random uninstalled app from
     * "TIENG_ANH" with no count, limit or disabled check. Returns null when all three find
     * nothing.
     */
    public static PreferApp pickPreferApp() {
        PreferApp preferApp = loadPreferApp("PREFER_APP");
        if (preferApp != null) {
            return preferApp;
        }

        preferApp = loadPreferApp("TIENG_ANH");
        if (preferApp != null) {
            return preferApp;
        }

        return getRandomEnglishApp();
    }

    /**
     * Null when getEnglishApps finds none.
     */
    private static PreferApp getRandomEnglishApp() {
        ArrayList<PreferApp> list = getEnglishApps();
        if (list.size() > 0) {
            int index = new Random().nextInt(list.size());
            return list.get(index);
        }
        return null;
    }

    /**
     * The uninstalled apps of the stored "TIENG_ANH" list, in its order. Any failure, including
     * stored text without brackets, yields those collected so far.
     */
    public static ArrayList<PreferApp> getEnglishApps() {
        ArrayList<PreferApp> list = new ArrayList<>();
        try {
            String json = Prefs.getString("TIENG_ANH", null);
            if (TextUtils.isEmpty(json)) {
                return list;
            }
            try {
                // Keeps the text from the first '[' through the last ']'. For example, 'x[{...}]y'
                // becomes '[{...}]'.
                json = json.substring(json.indexOf("["), json.lastIndexOf("]") + 1);

                JSONArray apps = new JSONArray(json);
                JSONObject entry;
                final int size = apps.length();
                for (int i = 0; i < size; i++) {
                    entry = apps.getJSONObject(i);
                    PreferApp preferApp = parseApp(entry);
                    // Entries that parseApp rejects, and apps already installed, are skipped.
                    if (preferApp != null && !AndroidUtils.isAppInstalled(preferApp.packageName)) {
                        list.add(preferApp);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns the first entry that parses and passes canShow, and counts it as shown. Text without
     * brackets yields null.
     */
    private static PreferApp parseFirstValidApp(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Without a '[' the begin index is -1. substring then throws
            // StringIndexOutOfBoundsException, a subclass caught below, and the method returns
            // null.
            json = json.substring(json.indexOf("["), json.lastIndexOf("]") + 1);

            JSONArray apps = new JSONArray(json);
            JSONObject entry;
            final int size = apps.length();
            for (int i = 0; i < size; i++) {
                entry = apps.getJSONObject(i);
                PreferApp preferApp = parseApp(entry);
                // i is the entry's position in the array, counting entries that failed to parse.
                // Later positions get tighter show limits in canShow.
                if (preferApp != null && canShow(preferApp.packageName, i)) {
                    //update show count;
                    incrementShowCount(preferApp.packageName);
                    return preferApp;
                }
            }
        } catch (JSONException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The package name is taken from "id", then "packageName", then "package"; the title from
     * "title", then "name". Either one missing returns null. The description falls back to a fixed
     * default text when "des" is absent. A JSONException from any read also yields null.
     */
    private static PreferApp parseApp(JSONObject entry) {
        try {
            String packageName = null;
            if (entry.has("id")) {
                packageName = entry.getString("id");
            } else if (entry.has("packageName")) {
                packageName = entry.getString("packageName");
            } else if (entry.has("package")) {
                packageName = entry.getString("package");
            }

            if (packageName == null) {
                return null;
            }

            String title = null;
            if (entry.has("title")) {
                title = entry.getString("title");
            } else if (entry.has("name")) {
                title = entry.getString("name");
            }

            if (title == null) {
                return null;
            }

            String description = "Ứng dụng hay";
            if (entry.has("des")) {
                description = entry.getString("des");
            }
            return new PreferApp(packageName, title, description);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Reads the stored string for key. A missing value gives null and parseFirstValidApp returns
     * null.
     */
    private static PreferApp loadPreferApp(String key) {
        String json = Prefs.getString(key, null);
        return parseFirstValidApp(json);
    }


    /**
     * Example: the first call for "com.a.b" moves "SHOW_com.a.b" from 0 to 1.
     */
    public static void incrementShowCount(String packageName) {
        int count = Prefs.getInt("SHOW_" + packageName, 0);
        count++;
        Prefs.putInt("SHOW_" + packageName, count);
    }

    /**
     * Rejects installed or disabled apps, then compares the show count before it is incremented.
     * Position 0 passes while the count is 10 or less, so it can be offered 11 times. Position 1
     * allows 6 shows, positions 2 and 3 allow 4, and later positions allow 3. For example, an
     * entry at position 1 with count 6 fails because 6 > 5.
     */
    private static boolean canShow(String packageName, int index) {
        if (AndroidUtils.isAppInstalled(packageName)) {
            return false;
        }

        if (isDisabled(packageName)) {
            return false;
        }

        int count = Prefs.getInt("SHOW_" + packageName, 0);
        if (index == 0) {
            if (count > 10) {
                return false;
            }
        } else if (index == 1) {
            if (count > 5) {
                return false;
            }
        } else if (index <= 3) {
            if (count > 3) {
                return false;
            }
        } else {
            if (count > 2) {
                return false;
            }
        }

        return true;
    }

    private static boolean isDisabled(String packageName) {
        return Prefs.getBoolean("S" + packageName, false);
    }

    public static void disableApp(String packageName) {
        Prefs.putBoolean("S" + packageName, true);
    }

    /**
     * An installed app is launched with the "IS_FROM_OTHER_APP" extra set. Otherwise its store
     * page is opened and a long toast is shown. In both cases the app is then disabled, so canShow
     * and parseFirstValidApp stop offering it.
     */
    public static void openApp(Context context, PreferApp preferApp) {
        if (AndroidUtils.isAppInstalled(preferApp.packageName)) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(preferApp.packageName);
            intent.putExtra("IS_FROM_OTHER_APP", true);
            context.startActivity(intent);
        } else {
            AndroidUtils.openStore(context, preferApp.packageName);
            Toast.makeText(BaseApplication.getInstance(), R.string.need_extend_module, Toast.LENGTH_LONG).show();
        }

        /**
         * After install or not
         * Disable current App
         */
        disableApp(preferApp.packageName);
    }

}
