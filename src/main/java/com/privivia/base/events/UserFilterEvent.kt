/*
 * Carries one nullable Int type, and no range is checked.
 */
package com.privivia.base.events

class UserFilterEvent(val type: Int?)
