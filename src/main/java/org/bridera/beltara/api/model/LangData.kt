package org.bridera.beltara.api.model

import Ub.h_2

@h_2
enum class LangData(val value: String) {
    EN("en"),
    DE("de"),
    FR("fr"),
    PT("pt"),
}
