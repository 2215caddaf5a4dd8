/*
 * Pairs a job board entry with a type string that is stored unchecked.
 */
package com.privivia.base.events

import com.privivia.base.models.JobBoard

class JobBoardUpdateEvent(val job: JobBoard, val type: String)
