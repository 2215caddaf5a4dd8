package com.privivia.base.activities

import com.privivia.base.models.User
import com.google.gson.reflect.TypeToken

//For Thread Sender GSON Request
class ThreadJsonSenderTypeToken : TypeToken<User>()
