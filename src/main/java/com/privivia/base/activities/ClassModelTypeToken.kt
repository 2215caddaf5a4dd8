package com.privivia.base.activities

import com.privivia.base.models.ClassModel
import com.google.gson.reflect.TypeToken

//For Class Model GSON Request
class ClassModelTypeToken : TypeToken<ClassModel>()
