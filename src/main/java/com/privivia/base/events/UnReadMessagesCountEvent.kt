/*
 * The class id here is a nullable Int that defaults to null.
 */
package com.privivia.base.events

class UnReadMessagesCountEvent(val classId: Int? = null)
