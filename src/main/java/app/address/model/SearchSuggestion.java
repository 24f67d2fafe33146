/*
 * Mutable holder that pairs a menu category with a menu item. Both fields start null and are set
 * separately through their setters.
 */
package app.address.model;

import app.restaurant.entity.menu.MenuCategory;
import app.restaurant.entity.menu.MenuItem;

public final class SearchSuggestion {

    private MenuCategory catagoury;

    private MenuItem item;

    public final MenuCategory getCatagoury() {
        return this.catagoury;
    }

    public final MenuItem getItem() {
        return this.item;
    }

    public final void setCatagoury(MenuCategory menuCategory) {
        this.catagoury = menuCategory;
    }

    public final void setItem(MenuItem menuItem) {
        this.item = menuItem;
    }
}
