/*
 * Turns plain text into styled text in which each literal, case-sensitive occurrence of keyword is
 * wrapped in a font color tag. Newlines become <br/> first so that Html.fromHtml keeps the line
 * breaks.
 */
package com.skt.tmode.util;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

public class HtmlHighlighter {
	
	public static Spanned highlightWithColorRes(Context context, String text, String keyword, int colorRes) {
		String replacedText = text.replace("\n", "<br/>");
		String colorString = context.getString(colorRes);
		// Drops the first two characters and prefixes '#', so "0xff0000" would become "#FF0000".
		String modifiedColor = "#"+colorString.substring(2).toUpperCase();
		return Html.fromHtml(replacedText.replace(keyword,
				"<font color='"+modifiedColor+"'>"+keyword+"</font>"));
	}

	public static Spanned highlightWithColor(Context context, String text, String keyword, String color) {
		String replacedText = text.replace("\n", "<br/>");
		String modifiedColor = color.toUpperCase();
		return Html.fromHtml(replacedText.replace(keyword,
				"<font color='"+modifiedColor+"'>"+keyword+"</font>"));
	}
}
