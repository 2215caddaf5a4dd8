package com.privivia.base

import com.privivia.base.activities.introduction.IntroductionActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun server() = AppDriver.freshServer()

    @Test
    fun firstStartOpensTheIntroduction() {
        val splash = AppDriver.launch().get()
        val next = AppDriver.next(splash).get()
        assertEquals(IntroductionActivity::class.java, next.javaClass)
    }
}
