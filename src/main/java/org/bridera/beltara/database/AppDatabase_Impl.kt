package org.bridera.beltara.database

import ac.w_2
import app.database.dao.ComposedModifiers
import dao.ComposedModifiers_Impl
import app.database.dao.DaoBase
import dao.DaoBase_Impl
import app.database.dao.DatePrefsDataSource
import dao.DatePrefsDataSource_Impl
import app.database.dao.ItemStatusQuery
import dao.ItemStatusQuery_Impl
import app.database.dao.MusicItemTransactionDao
import dao.MusicItemTransactionDao_Impl
import app.database.dao.SuspendListAction
import h4.g_2
import h4.n_2
import n4.a_2
import n4.c_2

class AppDatabase_Impl : AppDatabase() {
    /**
     * Each DAO is built on its first getter call. Later calls on the same database return that
     * same instance.
     */
    private val _musicItemTransactionDao by lazy { MusicItemTransactionDao_Impl(this) }
    private val _daoBase by lazy { DaoBase_Impl(this) }
    private val _suspendListAction by lazy { SuspendListAction(this) }
    private val _itemStatusQuery by lazy { ItemStatusQuery_Impl(this) }
    private val _composedModifiers by lazy { ComposedModifiers_Impl(this) }
    private val _datePrefsDataSource by lazy { DatePrefsDataSource_Impl(this) }

    override fun e(config: g_2): c_2 {
        val openDelegate = w_2(
            config,
            z4.n_2(this),
            "5044f176da6584aaeec23bda16d7f8bb",
            "be433b39afee4f1360281f76e873bd04"
        )
        val configuration = a_2(
            config.a,
            config.b,
            openDelegate,
            false,
            false
        )
        return config.c.e(configuration)
    }

    override fun d(): n_2 {
        // Both maps are empty, so no shadow tables or views are declared. Only the six table names
        // below are passed on.
        val shadowTablesMap = HashMap<String, String>(0)
        val viewTablesMap = HashMap<String, Set<String>>(0)
        return n_2(
            this,
            shadowTablesMap,
            viewTablesMap,
            "StyleDb", "MusicItemDb", "ProofItemDb", "NotificationAlarmTaskDb", "VoiceItemDb", "SingerItemDb"
        )
    }

    override fun i(): Map<Class<*>, List<Class<*>>> {
        // Each of the six DAO types maps to an empty list. A new DAO needs its own entry here.
        return mapOf(
            SuspendListAction::class.java to emptyList(),
            MusicItemTransactionDao::class.java to emptyList(),
            ComposedModifiers::class.java to emptyList(),
            DaoBase::class.java to emptyList(),
            ItemStatusQuery::class.java to emptyList(),
            DatePrefsDataSource::class.java to emptyList()
        )
    }

    /**
     * A fresh empty set is returned on every call, so nothing is shared between callers.
     */
    override fun h(): Set<*> {
        return HashSet<Any>()
    }

    /**
     * The map argument is ignored, and a fresh empty list is returned every time.
     */
    override fun f(map: LinkedHashMap<*, *>): List<*> {
        return ArrayList<Any>()
    }

    override fun getMusicItemDao(): MusicItemTransactionDao {
        return _musicItemTransactionDao
    }

    override fun getStyleDao(): DaoBase {
        return _daoBase
    }

    override fun getVoiceItemDao(): ComposedModifiers {
        return _composedModifiers
    }

    override fun getSingerItemDao(): DatePrefsDataSource {
        return _datePrefsDataSource
    }

    override fun getNotificationAlarmTaskDao(): SuspendListAction {
        return _suspendListAction
    }

    override fun getProofItemDao(): ItemStatusQuery {
        return _itemStatusQuery
    }
}
