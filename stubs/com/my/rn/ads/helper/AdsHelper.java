// Stand-in for the maker's ad-server helper (network priorities and the promoted-app lists it
// downloads when the ad layer starts). No server here: its answer is the small list below, written
// to Prefs "PREFER_APP" and "TIENG_ANH" where PreferAppManager reads it; no network gets priority.
package com.my.rn.ads.helper;

import com.alraRix.utils.Prefs;

public class AdsHelper {

    static final String PREFER_APPS = "["
            + "{\"id\":\"vn.example.tienganh.tuvung\",\"title\":\"Học từ vựng tiếng Anh\",\"des\":\"3000 từ thông dụng có hình ảnh và phát âm\"},"
            + "{\"id\":\"vn.example.tienganh.nghe\",\"title\":\"Luyện nghe tiếng Anh\",\"des\":\"Nghe hội thoại mỗi ngày cùng người bản xứ\"},"
            + "{\"id\":\"vn.example.tienganh.nguphap\",\"title\":\"Ngữ pháp tiếng Anh\",\"des\":\"Toàn bộ ngữ pháp cơ bản kèm bài tập\"}"
            + "]";

    public AdsHelper() {
        Prefs.putString("PREFER_APP", PREFER_APPS);
        Prefs.putString("TIENG_ANH", PREFER_APPS);
    }

    public static boolean isFbPriority(int adPosition) {
        return false;
    }
}
