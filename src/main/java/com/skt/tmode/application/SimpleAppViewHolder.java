/*
 * Same row view cache as EditableAppViewHolder, kept as the row's tag by SimpleAppAdapter.getView.
 */
package com.skt.tmode.application;

import android.widget.ImageView;

import com.skt.tmode.ui.widget.CustomFontTextView;

class SimpleAppViewHolder
{

    final SimpleAppAdapter owner;
    ImageView icon;
    CustomFontTextView label;

    SimpleAppViewHolder(SimpleAppAdapter simpleappadapter)
    {
        super();
        owner = simpleappadapter;
    }
}
