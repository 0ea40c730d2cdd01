/*
 * Lists three keypad input schemes. Their ordinals are stored in preferences, so reordering them
 * changes the meaning of saved values.
 */
package com.skt.tmode.common;

public enum InputType {
    INPUT_TYPE_CHUNJIIN,
    INPUT_TYPE_NARAGUL,
    INPUT_TYPE_VEGA;
}
