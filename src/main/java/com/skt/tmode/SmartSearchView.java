package com.skt.tmode;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.skt.tmode.callutil.ContactInfo;
import com.skt.tmode.callutil.ContactSearcher;
import com.skt.tmode.callutil.KeywordItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The contacts that match the typed number, listed under it. A tap on a match puts its number in
 * the dial field and calls it as the call key does.
 */
public class SmartSearchView implements AdapterView.OnItemClickListener {
    private static SmartSearchView instance;

    final TmodeMainActivity activity;
    private ListView resultList;
    private List matches;

    private SmartSearchView(TmodeMainActivity activity) {
        this.activity = activity;
    }

    public static SmartSearchView getInstance(TmodeMainActivity activity) {
        if (instance == null || instance.activity != activity) {
            instance = new SmartSearchView(activity);
        }
        return instance;
    }

    public void bindViews() {
        resultList = (ListView) activity.findViewById(R.id.search_result_list);
        resultList.setOnItemClickListener(this);
    }

    /**
     * Shows the matches of the keys; with no keys or no match the list is hidden.
     */
    public void search(KeywordItem[] keys) {
        matches = new ContactSearcher(activity).searchToList(keys);
        if (matches == null) {
            setShowMode("show_mode_hide");
            return;
        }
        List<String> rows = new ArrayList<String>();
        for (Object match : matches) {
            ContactInfo info = (ContactInfo) match;
            rows.add(info.name + "  " + info.number);
        }
        resultList.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows));
        setShowMode("show_mode_show");
    }

    public void setShowMode(String mode) {
        resultList.setVisibility(mode.equals("show_mode_hide") ? View.GONE : View.VISIBLE);
    }

    /**
     * Hides the list while the screen is away; resumeAfterCall brings it back.
     */
    public void collapse() {
        setShowMode("show_mode_hide");
    }

    public void resumeAfterCall() {
        search(TmodeMainActivity.menuManager.getDtmfEvents());
    }

    public void startNewContact() {
        activity.startActivity(TmodeIntents.insertContactIntent(TmodeMainActivity.menuManager.getNumber()));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        KeypadManager keypad = TmodeMainActivity.menuManager;
        keypad.setDigits(((ContactInfo) matches.get(position)).number);
        keypad.updateNumberDisplay(true);
        keypad.onClick(activity.findViewById(R.id.keypad_call));
    }
}
