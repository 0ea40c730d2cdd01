package com.skt.tmode;

import android.content.Context;
import android.content.pm.ResolveInfo;

import java.text.Collator;

/**
 * Orders ResolveInfo entries by label; the framework comparator compares the labels with a
 * collator of its own.
 */
class ResolveInfoLabelComparator extends ResolveInfo.DisplayNameComparator {

    ResolveInfoLabelComparator(Collator collator, Context context) {
        super(context.getPackageManager());
    }
}
