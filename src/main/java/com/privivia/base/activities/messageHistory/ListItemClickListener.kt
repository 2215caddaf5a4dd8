/*
 * Implements OnItemClickInterface with an empty handler, so list-row clicks do nothing.
 */
package com.privivia.base.activities.messageHistory

import com.privivia.base.interfaces.OnItemClickInterface

class ListItemClickListener : OnItemClickInterface {
    override fun onClickItem(index: Int) {
    }
}
