package com.privivia.base.activities

import com.privivia.base.models.User
import com.google.gson.reflect.TypeToken

//For Message Sender GSON Request
class MessageSenderTypeToken : TypeToken<User>()
