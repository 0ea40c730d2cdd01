/*
 * Per-row cache of the icon and label views. EditableAppAdapter.getView stores it as the row
 * view's tag, so recycled rows skip findViewById.
 */
package com.skt.tmode.application;

import android.widget.ImageView;

import com.skt.tmode.ui.widget.CustomFontTextView;

class EditableAppViewHolder
{

    final EditableAppAdapter owner;
    ImageView icon;
    CustomFontTextView label;

    EditableAppViewHolder(EditableAppAdapter editableappadapter)
    {
        super();
        owner = editableappadapter;
    }
}
