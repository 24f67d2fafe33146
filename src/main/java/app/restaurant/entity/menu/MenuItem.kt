/*
 * A menu item's weekday flags; by default every flag is null, so no day reads "T".
 */
package app.restaurant.entity.menu

class MenuItem(var openOn: OpenOn = OpenOn())
