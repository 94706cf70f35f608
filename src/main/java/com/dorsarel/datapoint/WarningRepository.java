/*
 * Builds, caches and hands out warning entries read from two parallel string-array resources,
 * keyed by position. getWarnings fills the map on first use and clearWarnings drops it so the next
 * call rebuilds it; both share the class lock.
 */
package com.dorsarel.datapoint;

import android.content.res.Resources;

import com.dorsarel.app.AppContext;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.model2.WarningBean;

import java.util.HashMap;
import java.util.Map;

public class WarningRepository {

    public Map<Integer, WarningBean> warnings;

    /**
     * The content array must be at least as long as the title array, or the loop fails with an
     * index error. For titles [a, b] the map holds 0→a and 1→b with matching content; callers get
     * the cached map itself.
     */
    public final synchronized Map<Integer, WarningBean> getWarnings() {
        if (warnings == null) {
            warnings = new HashMap<>();
            Resources resource = AppContext.context.getResources();
            String[] helpName = resource.getStringArray(R.array.a8_warning);
            String[] helpContent = resource.getStringArray(R.array.a8_warning_content);
            for (int i = 0, size = helpName.length; i < size; i++) {
                WarningBean warningBean = new WarningBean();
                warningBean.warningId = i;
                warningBean.title = helpName[i];
                warningBean.content = helpContent[i];
                warnings.put(i, warningBean);
            }
        }
        return warnings;
    }

    public synchronized void clearWarnings() {
        warnings = null;
    }

    public static volatile WarningRepository instance;

    public static WarningRepository getInstance() {
        if (instance == null) {
            synchronized (WarningRepository.class) {
                if (instance == null) {
                    instance = new WarningRepository();
                }
            }
        }
        return instance;
    }
}
