/*
 * Holds no data; the type alone is the signal it carries.
 */
package com.privivia.base.events

class AdminUnreadUpdateEvent()
