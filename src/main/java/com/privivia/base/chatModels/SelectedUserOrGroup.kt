/*
 * Pairs an optional User with an optional group Thread, both null by default.
 */
package com.privivia.base.chatModels

import com.privivia.base.models.User

class SelectedUserOrGroup (
    var user: User? = null,
    var group: Thread? = null
)
