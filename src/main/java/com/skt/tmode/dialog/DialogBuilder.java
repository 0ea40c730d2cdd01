/*
 * Collects a dialog's texts, listeners and key handler through chained setters, and
 * buildDialogWithLayout then creates a StyledDialog and fills it in one pass. Each resource-id
 * setter resolves its string when called and passes it to its String form. The layout must hold
 * the ids title, message, message2, positiveButton and negativeButton as TextViews or subclasses,
 * since each is looked up and cast.
 */
package com.skt.tmode.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.skt.tmode.R;

/**
 * Builds a StyledDialog whose layout holds title, message, message2 (the sub-message) and the
 * two buttons. A part that was not set is hidden. A button click calls its listener with the
 * dialog and then dismisses the dialog.
 */
public class DialogBuilder {

    private final Context context;
    /**
     * Each text stays null until it is set, and a null text hides its view when the dialog is
     * built.
     */
    private String title;
    private String message;
    private String subMessage;
    private String positiveText;
    private String negativeText;
    /**
     * Called with the dialog and BUTTON_POSITIVE before the dialog is dismissed.
     */
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;
    private DialogInterface.OnKeyListener keyListener;
    /**
     * Set on message2 even when it is null, which leaves that view without a click listener.
     */
    private View.OnClickListener messageClickListener;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public DialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogBuilder setTitle(int resId) {
        return setTitle(context.getString(resId));
    }

    public DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public DialogBuilder setMessage(int resId) {
        return setMessage(context.getString(resId));
    }

    public DialogBuilder setSubMessage(String subMessage) {
        this.subMessage = subMessage;
        return this;
    }

    public DialogBuilder setSubMessage(int resId) {
        return setSubMessage(context.getString(resId));
    }

    public DialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public DialogBuilder setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
        return setPositiveButton(context.getString(resId), listener);
    }

    public DialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    public DialogBuilder setNegativeButton(int resId, DialogInterface.OnClickListener listener) {
        return setNegativeButton(context.getString(resId), listener);
    }

    public DialogBuilder setOnKeyListener(DialogInterface.OnKeyListener listener) {
        keyListener = listener;
        return this;
    }

    /**
     * A click on the sub-message (message2).
     */
    public DialogBuilder setMessageClickListener(View.OnClickListener listener) {
        messageClickListener = listener;
        return this;
    }

    /**
     * The builder keeps its values, so it can build further dialogs with the same content.
     */
    public StyledDialog buildDialog() {
        return buildDialogWithLayout(R.layout.custom_dialog_style3);
    }

    public StyledDialog buildDialogWithLayout(int layoutResId) {
        // The fields are read at build time, so setters called afterwards do not change the
        // returned dialog.
        StyledDialog dialog = new StyledDialog(context, layoutResId);
        showText(dialog, R.id.title, title);
        showText(dialog, R.id.message, message);
        showText(dialog, R.id.message2, subMessage).setOnClickListener(messageClickListener);
        showButton(dialog, R.id.positiveButton, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
        showButton(dialog, R.id.negativeButton, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
        // A null key listener leaves the dialog with its default key handling.
        dialog.setOnKeyListener(keyListener);
        return dialog;
    }

    private static TextView showText(StyledDialog dialog, int id, String text) {
        TextView view = (TextView) dialog.findViewById(id);
        view.setText(text);
        // The text is set even when null, and the visibility then follows it. For example, a
        // dialog given only a message and negative text shows those two views and hides the title,
        // message2 and the positive button.
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return view;
    }

    private static void showButton(final StyledDialog dialog, int id, String text,
            final DialogInterface.OnClickListener listener, final int which) {
        // The click handler is installed even on a hidden button. The listener runs before dismiss
        // and receives the dialog and the button constant, such as BUTTON_NEGATIVE for the
        // negative button.
        showText(dialog, id, text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(dialog, which);
                dialog.dismiss();
            }
        });
    }
}
