/*
 * Stores the history as one JSON array string in the search preferences file. Each save reads the
 * list, moves the word to the front and writes back at most ten entries.
 */
package com.valrabex.YueDanBa.common;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Search words typed by the user, newest first, at most 10.
 */
public class SearchHistory {

    private static final String KEY = "search_history";
    private static final int MAX = 10;

    private final SharedPreferences prefs;

    public SearchHistory(Context context) {
        prefs = context.getSharedPreferences("search", Context.MODE_PRIVATE);
    }

    public List<String> getSearchHistory() {
        List<String> words = new ArrayList<String>();
        try {
            JSONArray array = new JSONArray(prefs.getString(KEY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                words.add(array.getString(i));
            }
        } catch (JSONException e) {
            // a damaged value counts as no history
        }
        return words;
    }

    public void saveSearchHistory(String word) {
        // Null, empty or blank words are ignored, and " tea " is stored as "tea".
        word = word == null ? "" : word.trim();
        if (word.length() == 0) {
            return;
        }
        List<String> words = getSearchHistory();
        // Removing first keeps each word once: [a, b, c] plus b becomes [b, a, c].
        words.remove(word);
        words.add(0, word);
        JSONArray array = new JSONArray();
        // With ten words stored, a new one makes eleven, and the oldest is dropped.
        for (int i = 0; i < words.size() && i < MAX; i++) {
            array.put(words.get(i));
        }
        prefs.edit().putString(KEY, array.toString()).apply();
    }

    public void clearSearchHistory() {
        prefs.edit().remove(KEY).apply();
    }
}
