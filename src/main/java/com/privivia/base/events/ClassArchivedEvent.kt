/*
 * Wraps one class model; instances compare by identity, not by contents.
 */
package com.privivia.base.events

import com.privivia.base.models.ClassModel

class ClassArchivedEvent(val classObj: ClassModel)
