package remote

import org.bridera.beltara.models.singer.SingerItem
import org.bridera.beltara.models.singer.SingerPage

/**
 * The user's singers on the server; a singer the server answers without an id or a known status
 * is null.
 */
interface SingerRemoteDataSource {

    suspend fun getSingerPage(page: Int, size: Int): Result<SingerPage>

    suspend fun getSinger(id: String): Result<SingerItem?>

    suspend fun uploadSinger(item: SingerItem): Result<SingerItem?>

    suspend fun updateSinger(id: String, name: String): Result<SingerItem?>

    suspend fun deleteSinger(id: String): Result<Unit>
}
