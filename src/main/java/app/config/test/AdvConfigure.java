/*
 * Holds mutable ad-loading settings and three string lists. addEntries flattens a
 * SparseBooleanArray into "key-value" strings for such lists, and toString prints fixed false or
 * null values for fields this class lacks.
 */
package app.config.test;

import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.List;

public class AdvConfigure {
    public boolean enable;
    public int adLoadIntervalTime;
    public boolean muted;
    public long appOpenAdTime;
    public boolean hasAppOpenAdCallBack;

    public AdvConfigure() {
        classifyEnable = new ArrayList<>();
        // The 5 is only a starting capacity; these lists grow past it like any ArrayList.
        classifyFirstEnable = new ArrayList<>(5);
        classifyMaxCount = new ArrayList<>(5);
    }

    /**
     * Appends one string per entry in the array's index order, so key 3 mapped to true becomes
     * "3-true". The list is only appended to, so calling twice with the same array leaves
     * duplicates.
     */
    public final void addEntries(SparseBooleanArray array, List<String> list) {
        for (int i = 0; i < array.size(); i++) {
            int key = array.keyAt(i);
            boolean value = array.valueAt(i);
            list.add(key + "-" + value);
        }
    }

    public List<String> classifyEnable;
    public List<String> classifyFirstEnable;
    public List<String> classifyMaxCount;

    @Override
    public String toString() {
        // mUseTestId, mAdLimitLevel and mHasGiftRestartDialogCallBack are constants here, matching
        // what TestConfigData.toJson writes for them.
        return "TestAdvConfigure{" +
                "mEnable=" + enable +
                ", mUseTestId=" + false +
                ", mAdLimitLevel='" + null + '\'' +
                ", mAdLoadIntervalTime=" + adLoadIntervalTime +
                ", mMuted=" + muted +
                ", mAppOpenAdTime=" + appOpenAdTime +
                ", mClassifyEnable=" + classifyEnable +
                ", mClassifyFirstEnable=" + classifyFirstEnable +
                ", mClassifyMaxCount=" + classifyMaxCount +
                ", mHasAppOpenAdCallBack=" + hasAppOpenAdCallBack +
                ", mHasGiftRestartDialogCallBack=" + false +
                '}';
    }
}
