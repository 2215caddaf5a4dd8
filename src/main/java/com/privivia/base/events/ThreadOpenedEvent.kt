/*
 * Holds a nullable class id string and a nullable thread unread count.
 */
package com.privivia.base.events

class ThreadOpenedEvent(val classId: String?, val threadUnreadCount: Int?)
