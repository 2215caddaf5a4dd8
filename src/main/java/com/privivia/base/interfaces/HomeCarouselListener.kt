/*
 * Carousel callbacks keyed by item position, with a left-or-right flag on navigation clicks.
 */
package com.privivia.base.interfaces

interface HomeCarouselListener {
    fun onDetailClick(position: Int)
    fun onNavigationClick(isLeft: Boolean, position: Int)
}
