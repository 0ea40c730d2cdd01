package com.skt.tmode;

import com.skt.tmode.application.AppInfo;

import java.util.Comparator;

/**
 * Orders AppInfo entries by the data each app holds, the largest first; equal sizes by label.
 */
class ContactRankComparator implements Comparator<AppInfo> {

    @Override
    public int compare(AppInfo a, AppInfo b) {
        if (a.dataSize != b.dataSize) {
            return a.dataSize > b.dataSize ? -1 : 1;
        }
        return a.label.compareTo(b.label);
    }
}
