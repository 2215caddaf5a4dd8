/*
 * Predicate that matches a user whose id equals the map's "user_id" value.
 */
package com.privivia.base.activities

import com.privivia.base.models.User

class RemoveOwnerFilter(private val result: HashMap<String, String>) : (User) -> Boolean {
    override fun invoke(it: User): Boolean {
        return (it.id == result["user_id"])
    }

}
