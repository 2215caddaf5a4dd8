package com.privivia.base.models.addUsersToClass

/**
 * Answer to adding users to a class or changing its owners. Callers only check that the call
 * succeeded, so no field of the answer is read.
 */
class UsersAddedToClassResponse
