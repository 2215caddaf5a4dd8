/*
 * Carries one class id as a string, and null is accepted.
 */
package com.privivia.base.events

class NewMessageEvent(val classId: String?)
