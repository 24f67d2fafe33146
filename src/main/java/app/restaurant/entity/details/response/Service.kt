/*
 * Holds the weekday availability flags of one service in an OpenOn.
 */
package app.restaurant.entity.details.response

import app.restaurant.entity.menu.OpenOn

class Service(var openOn: OpenOn? = null)
