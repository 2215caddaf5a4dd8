/*
 * Implements OnItemClickInterface with an empty handler, so header clicks do nothing.
 */
package com.privivia.base.activities.messageHistory

import com.privivia.base.interfaces.OnItemClickInterface

class OnHeaderItemClickListener : OnItemClickInterface {
    override fun onClickItem(index: Int) {
    }
}
