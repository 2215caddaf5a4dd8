/*
 * Pairs a class model with a non-null user id string; no behavior.
 */
package com.privivia.base.events

import com.privivia.base.models.ClassModel

class UserAddEvent(val classObj: ClassModel, val userId: String)
