package app.repository

import android.content.Context
import app.data.DateFormats
import app.data.DateLocalSource
import app.manager.DateDelegate
import app.manager.DateStateSource
import app.remote.DateRemoteRepository
import kotlinx.coroutines.flow.MutableStateFlow
import org.bridera.beltara.api.managers.IDateRemoteManager
import org.bridera.beltara.models.DateState
import org.koin.java.KoinJavaComponent.get

/** A device clock that stays at [state]; its start and stop do nothing. */
fun fixedDateState(state: DateState = DateState.Unavailable): DateStateSource = object : DateStateSource {
    override val dateStateFlow = MutableStateFlow<DateState>(state)
    override fun start() = Unit
    override fun stop() = Unit
}

/** The date repository as the program builds it, over [clock] and the server's time (by default the stand-in server's). */
fun dateRepository(
    context: Context,
    clock: DateStateSource = fixedDateState(),
    remote: DateRemoteRepository = DateRemoteRepository(get(IDateRemoteManager::class.java)),
) = DateRepository(object : DateLocalSource {}, remote, DateFormats(context), DateDelegate(clock))
