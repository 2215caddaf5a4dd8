/*
 * Wraps one chat thread and adds no behavior of its own.
 */
package com.privivia.base.events

import com.privivia.base.chatModels.Thread

class UserLastSeenUpdateEvent(val thread: Thread)
