package com.privivia.base.activities

import com.privivia.base.models.School
import com.google.gson.reflect.TypeToken

//For School GSON Request
class SchoolTypeToken : TypeToken<School>()
