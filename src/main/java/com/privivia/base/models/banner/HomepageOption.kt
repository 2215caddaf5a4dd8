package com.privivia.base.models.banner

/**
 * A home screen option the tenant turned on (the "homepage_options" and "guest_options" lists of
 * the tenant settings). No field of it is read yet.
 */
class HomepageOption
