/*
 * Wraps a list of SearchSuggestion entries, and the getter returns the live list itself.
 */
package app.address.model;

import java.util.ArrayList;

public final class SuggestionList {

    private final ArrayList<SearchSuggestion> sugesstionlist = new ArrayList<>();


    public final ArrayList<SearchSuggestion> getSugesstionlist() {
        return sugesstionlist;
    }
}
