package app.mappers

import org.bridera.beltara.database.model.LangDb
import org.bridera.beltara.models.Lang

/** The stored language and the app's language are the same four constants. */
fun LangDb.toLang(): Lang = Lang.valueOf(name)

fun Lang.toLangDb(): LangDb = LangDb.valueOf(name)
