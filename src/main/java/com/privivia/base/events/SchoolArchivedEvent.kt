/*
 * Wraps one school model; instances compare by identity, not by contents.
 */
package com.privivia.base.events

import com.privivia.base.models.School

class SchoolArchivedEvent(val school: School)
