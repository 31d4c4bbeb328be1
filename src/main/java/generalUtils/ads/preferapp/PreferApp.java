/*
 * Data item for one promoted app. Gson fills packageName, title and description, with description
 * read from the JSON key "des". Extending ListItemBase lets it sit in mixed item lists.
 */
package generalUtils.ads.preferapp;

import com.google.gson.annotations.SerializedName;

import generalUtils.model.ListItemBase;

public class PreferApp extends ListItemBase {

    @SerializedName("packageName")
    public String packageName;

    @SerializedName("title")
    public String title;

    @SerializedName("des")
    public String description;

    public PreferApp() {
    }

    public PreferApp(String packageName, String title, String description) {
        this.packageName = packageName;
        this.title = title;
        this.description = description;
    }
}
