/*
 * Stand-in for the servers the program calls, which can't be reached here: the music API (auth,
 * generation, tracks, explore, proofs, vocals, singers, covers, limits, server time), the banners
 * config server with its zip archives, and the writely text-completion API. One loopback HTTP server
 * serves every base URL. It keeps per-user state (the user is the bearer token's subject), moves
 * statuses forward as time passes, honours the `mock: true` header, and makes the files it hands out
 * (WAV audio, PNG covers, PDF certificates, banner zips) from the requests.
 * Start: MusicServer().start(); or `main` with a port for a run of the program.
 */
package musicserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.security.MessageDigest
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import org.bridera.beltara.models.garmelix.BannerPlacement
import org.bridera.beltara.models.garmelix.isRateReview

class MusicServer(
    /** How long each status step (submitted, queued, streaming, complete; pending, in progress, completed) lasts. */
    private val stepMillis: Long = 2_000,
    /** Generations a user may start before the server answers 429 with status 18689. */
    private val tokensPerUser: Int = 10,
    port: Int = 0,
) : AutoCloseable {

    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val users = ConcurrentHashMap<String, User>()
    private val tracks = ConcurrentHashMap<String, Track>()
    private val proofs = ConcurrentHashMap<String, Proof>()
    private val uploads = ConcurrentHashMap<String, Upload>()

    val url: String get() = "http://127.0.0.1:${http.address.port}/"

    fun start(): MusicServer {
        http.createContext("/") { exchange -> exchange.use { handle(it) } }
        http.executor = Executors.newCachedThreadPool()
        http.start()
        return this
    }

    override fun close() {
        http.stop(0)
        (http.executor as? java.util.concurrent.ExecutorService)?.shutdownNow()
    }

    private class User(val id: String, val since: Instant) {
        @Volatile var name = "user-${id.take(6)}"
        @Volatile var coverConsent = false
        @Volatile var fcmToken: String? = null
        @Volatile var tokensUsed = 0
    }

    private class Track(
        val id: String, val owner: String, val created: Instant, val mock: Boolean, val request: JsonObject,
        val title: String, val lyrics: String, val genre: String, val toneHz: Int,
    ) {
        @Volatile var isPublic = false
        @Volatile var playCount = 0
        @Volatile var reports = 0
    }

    private class Proof(val id: String, val owner: String, val trackId: String, val holder: String, val country: String, val created: Instant)

    private class Upload(val id: String, val owner: String, val kind: String, val created: Instant, val audio: ByteArray) {
        @Volatile var name = ""
        @Volatile var duration = 0
    }

    private class Reply(val code: Int, val body: ByteArray, val type: String = "application/json")

    private fun json(code: Int = 200, body: JsonElement) = Reply(code, body.toString().toByteArray())

    private fun error(code: Int, status: Int, detail: String) =
        json(code, buildJsonObject { put("status", status); put("detail", detail) })

    private fun ok() = json(body = buildJsonObject { put("status", 200) })

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            route(exchange)
        } catch (e: Exception) {
            error(400, 400, e.toString())
        }
        exchange.responseHeaders.add("Content-Type", reply.type)
        exchange.sendResponseHeaders(reply.code, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        if (reply.body.isNotEmpty()) exchange.responseBody.write(reply.body)
    }

    private fun route(ex: HttpExchange): Reply {
        val method = ex.requestMethod
        val path = ex.requestURI.rawPath
        val query = query(ex.requestURI)
        val body = ex.requestBody.readBytes()
        val base = url

        // Routes that need no token: files, banner config and archives, text completion.
        Regex("/files/(audio|cover|proof|upload)/([^/.]+)(\\.\\w+)?").matchEntire(path)?.let { m ->
            return file(m.groupValues[1], m.groupValues[2])
        }
        Regex(".*/(\\d+\\.\\d+)/settings/config\\.json").matchEntire(path)?.let { return bannersConfig(base) }
        Regex("/banners/(\\w+)\\.zip").matchEntire(path)?.let { return bannerZip(it.groupValues[1]) }
        if (method == "POST" && path.endsWith("/chats/text")) return completion(Json.parseToJsonElement(String(body)).jsonObject)

        val user = bearerUser(ex.requestHeaders.getFirst("authorization"))
            ?: return error(401, 401, "missing or malformed bearer token")
        val mock = ex.requestHeaders.getFirst("mock") == "true"
        val input = if (body.isNotEmpty() && ex.requestHeaders.getFirst("Content-Type")?.startsWith("application/json") == true) {
            Json.parseToJsonElement(String(body)).jsonObject
        } else {
            JsonObject(emptyMap())
        }

        return when {
            path == "/api/v1/current-timestamp" -> json(body = buildJsonObject { put("current_timestamp", Instant.now().toString()) })
            path == "/api/auth/users/login" || path == "/api/auth/users/logout" -> ok()
            path == "/api/auth/users/me" -> profile(method, user, input)
            path == "/api/auth/v1/limits" -> limits(user)
            path == "/api/auth/v2/limits/proof-of-creation" -> countLimits(user, PROOFS_PER_USER, proofs.values.count { it.owner == user.id })
            path == "/api/auth/v2/limits/vocal" -> countLimits(user, UPLOADS_PER_USER, uploads.values.count { it.owner == user.id && it.kind == "vocal" })
            path == "/api/auth/v2/limits/singer" -> countLimits(user, UPLOADS_PER_USER, uploads.values.count { it.owner == user.id && it.kind == "singer" })
            path == "/api/auth/v1/subscriptions/android" -> ok()
            path == "/api/v2/generate" && method == "POST" -> generate(user, input, mock, base)
            path.startsWith("/api/v2/tracks/") -> {
                val ids = URLDecoder.decode(path.removePrefix("/api/v2/tracks/"), "UTF-8").split(",")
                json(body = JsonArray(ids.mapNotNull { tracks[it] }.filter { it.owner == user.id }.map { trackJson(it, base) }))
            }
            path == "/api/v2/user-library" -> {
                val withEmpty = query["include_empty_audio"] == "true"
                page(query, tracks.values.filter { it.owner == user.id && (withEmpty || hasAudio(it)) }.sortedByDescending { it.created }) { trackJson(it, base) }
            }
            path == "/api/v2/explore" -> {
                val public = tracks.values.filter { it.isPublic && hasAudio(it) }
                val ordered = if (query["ordering"] == "play_count") public.sortedByDescending { it.playCount } else public.sortedByDescending { it.created }
                page(query, ordered) { trackJson(it, base) }
            }
            path.startsWith("/api/v2/") -> trackAction(method, path.removePrefix("/api/v2/"), user, input, base)
            path.startsWith("/api/v1/proof-of-creation") -> proof(method, path.removePrefix("/api/v1/proof-of-creation"), query, user, input, mock, base)
            path.startsWith("/api/v1/cover/singer") -> upload("singer", method, path.removePrefix("/api/v1/cover/singer"), query, user, ex, body, input, base)
            path.startsWith("/api/v1/vocal") -> upload("vocal", method, path.removePrefix("/api/v1/vocal"), query, user, ex, body, input, base)
            path == "/api/v1/cover/video/validate-url" -> validateUrl(input)
            path == "/api/v1/cover/ack-download" -> if (tracks[input.string("track_id")]?.owner == user.id) ok() else error(404, 404, "no such track")
            else -> error(404, 404, "no route $method $path")
        }
    }

    private fun query(uri: URI): Map<String, String> = uri.rawQuery.orEmpty().split("&").filter { "=" in it }
        .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }

    private fun JsonObject.string(key: String): String? = (this[key] as? JsonPrimitive)?.contentOrNull

    /** Accepts the tokens of the Firebase Auth stand-in: header.claims.sha256(header.claims), claims with sub and a future exp. */
    private fun bearerUser(header: String?): User? {
        // Unlike Firebase ID-token verification, which checks an RS256 signature against Google's
        // public keys and also the issuer and audience, this check needs no key: anyone can make a
        // token it takes by hashing any header and claims. A first sight of a sub also creates
        // that user here, with no sign-up step.
        val parts = header?.removePrefix("Bearer ")?.takeIf { it != header }?.split(".") ?: return null
        if (parts.size != 3) return null
        val signature = Base64.getUrlEncoder().withoutPadding()
            .encodeToString(MessageDigest.getInstance("SHA-256").digest("${parts[0]}.${parts[1]}".toByteArray()))
        if (signature != parts[2]) return null
        val claims = runCatching { Json.parseToJsonElement(String(Base64.getUrlDecoder().decode(parts[1]))).jsonObject }.getOrNull() ?: return null
        val sub = claims.string("sub") ?: return null
        val exp = claims["exp"]?.jsonPrimitive?.contentOrNull?.toLongOrNull() ?: return null
        if (exp <= Instant.now().epochSecond) return null
        return users.getOrPut(sub) { User(sub, Instant.now()) }
    }

    private fun step(created: Instant): Long = (Instant.now().toEpochMilli() - created.toEpochMilli()) / stepMillis

    private fun trackStatus(track: Track): String =
        if (track.mock) "complete" else listOf("submitted", "queued", "streaming", "complete")[step(track.created).coerceAtMost(3).toInt()]

    private fun hasAudio(track: Track) = trackStatus(track) == "streaming" || trackStatus(track) == "complete"

    private fun trackJson(track: Track, base: String) = buildJsonObject {
        val status = trackStatus(track)
        put("id", track.id)
        put("status", status)
        put("created_at", track.created.toString())
        put("audio_url", if (hasAudio(track)) "${base}files/audio/${track.id}.wav" else null)
        put("image_url", if (status == "complete") "${base}files/cover/${track.id}.png" else null)
        put("image_large_url", if (status == "complete") "${base}files/cover/${track.id}.png" else null)
        put("user_name", users[track.owner]?.name)
        put("title", track.title)
        put("genre", track.genre)
        put("lyrics", track.lyrics)
        put("description", track.request.string("prompt"))
        put("play_count", track.playCount)
        put("is_public", track.isPublic)
        put("is_custom", track.request["is_custom"]?.jsonPrimitive?.booleanOrNull ?: false)
        put("creation_mode", if (track.request.string("video_id") != null) "cover" else if (track.request.string("vocal_id") != null) "voice" else "simple")
        putJsonObject("metadata") {
            put("type", "gen")
            put("prompt", track.request.string("prompt"))
            put("tags", track.genre)
            put("stream", status == "streaming")
            put("error_type", null as String?)
        }
    }

    private fun <T> page(query: Map<String, String>, items: List<T>, item: (T) -> JsonElement): Reply {
        val perPage = query["per_page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 20
        val page = query["page"]?.toIntOrNull()?.coerceAtLeast(0) ?: 0
        return json(body = buildJsonObject {
            put("status", 200)
            put("data", JsonArray(items.drop(page * perPage).take(perPage).map(item)))
            putJsonObject("pages_info") {
                put("current_page", page)
                put("total_items", items.size)
                put("per_page", perPage)
                put("timestamp", query["timestamp"] ?: Instant.now().toString())
            }
        })
    }

    private fun generate(user: User, request: JsonObject, mock: Boolean, base: String): Reply {
        synchronized(user) {
            if (!mock && user.tokensUsed >= tokensPerUser) return error(429, 18689, "not enough tokens")
            if (!mock) user.tokensUsed++
        }
        val prompt = request.string("prompt").orEmpty()
        val words = Regex("[\\p{L}\\p{N}']+").findAll(prompt).map { it.value }.toList()
        val title = request.string("title")?.takeIf { it.isNotBlank() }
            ?: words.take(3).joinToString(" ") { w -> w.replaceFirstChar { it.uppercase() } }.ifEmpty { "Untitled" }
        // The style once: the tags (the style with its vocal), else the style; none of them, or the app's no-style id, gives pop.
        val genre = listOf(request.string("tags"), request.string("style")).firstOrNull { !it.isNullOrBlank() }
            ?.takeUnless { request.string("style").equals("none", ignoreCase = true) } ?: "pop"
        val instrumental = request["make_instrumental"]?.jsonPrimitive?.booleanOrNull == true
        val lyrics = if (instrumental || request["is_custom"]?.jsonPrimitive?.booleanOrNull == true) prompt.takeUnless { instrumental }.orEmpty()
        else words.chunked(4).joinToString("\n", prefix = "[Verse]\n") { it.joinToString(" ") }
        val tone = 220 + Math.floorMod(prompt.hashCode(), 440)
        val created = Instant.now()
        val made = (0..1).map { variation ->
            Track(UUID.randomUUID().toString(), user.id, created, mock, request, title, lyrics, genre, tone + variation * 110)
                .also { tracks[it.id] = it }
        }
        return json(body = JsonArray(made.map { trackJson(it, base) }))
    }

    private fun trackAction(method: String, rest: String, user: User, input: JsonObject, base: String): Reply {
        val id = rest.substringBefore("/")
        val track = tracks[id] ?: return error(404, 404, "no such track")
        val action = rest.substringAfter("/", "")
        return when {
            method == "PATCH" && action == "count-play" -> { track.playCount++; ok() }
            method == "POST" && action == "report" -> { track.reports++; ok() }
            track.owner != user.id -> error(403, 403, "not your track")
            method == "DELETE" && action.isEmpty() -> { tracks.remove(id); ok() }
            method == "PUT" && action == "update-privacy" -> {
                track.isPublic = input["is_public"]?.jsonPrimitive?.booleanOrNull ?: track.isPublic; ok()
            }
            method == "POST" && action == "share" -> json(body = buildJsonObject {
                put("status", 200); put("short_url", "${base}s/${track.id.take(8)}")
            })
            else -> error(404, 404, "no route $method $rest")
        }
    }

    private fun profile(method: String, user: User, input: JsonObject): Reply {
        when (method) {
            "PUT" -> {
                input.string("user_name")?.let { name ->
                    if (users.values.any { it !== user && it.name == name }) return error(400, 400, "user name taken")
                    user.name = name
                }
                input.string("fcm_token")?.let { user.fcmToken = it }
                input["cover_consent_agreed"]?.jsonPrimitive?.booleanOrNull?.let { user.coverConsent = it }
            }
            "DELETE" -> {
                users.remove(user.id)
                tracks.values.removeIf { it.owner == user.id }
                return ok()
            }
        }
        return json(body = buildJsonObject {
            putJsonObject("data") { put("user_name", user.name); put("cover_consent_agreed", user.coverConsent) }
        })
    }

    private fun timeRange(user: User) = buildJsonArray {
        add(JsonPrimitive(user.since.toString()))
        add(JsonPrimitive(user.since.plus(7, ChronoUnit.DAYS).toString()))
    }

    private fun limits(user: User): Reply {
        fun counts(bonus: Int) = buildJsonObject { put("subscription", 0); put("inapp", 0); put("bonus", bonus) }
        return json(body = buildJsonObject {
            put("status", 200)
            put("available_limits", counts(tokensPerUser - user.tokensUsed))
            put("total_limits", counts(tokensPerUser))
            put("used_limits", counts(user.tokensUsed))
            put("is_paid", false)
            put("time_range", timeRange(user))
        })
    }

    private fun countLimits(user: User, total: Int, used: Int) = json(body = buildJsonObject {
        put("status", 200); put("total", total); put("used", used); put("available", (total - used).coerceAtLeast(0))
        put("time_range", timeRange(user))
    })

    private fun proofStatus(proof: Proof) = listOf("pending", "in progress", "completed")[step(proof.created).coerceAtMost(2).toInt()]

    private fun proofJson(proof: Proof, base: String) = buildJsonObject {
        put("status", 200)
        putJsonObject("data") {
            val status = proofStatus(proof)
            put("proof_of_creation_id", proof.id)
            put("status", status)
            put("download_url", if (status == "completed") "${base}files/proof/${proof.id}.pdf" else null)
        }
    }

    private fun proof(method: String, rest: String, query: Map<String, String>, user: User, input: JsonObject, mock: Boolean, base: String): Reply {
        val mine = proofs.values.filter { it.owner == user.id }.sortedByDescending { it.created }
        return when {
            method == "POST" && rest == "/generate" -> {
                val track = tracks[input.string("track_id")]?.takeIf { it.owner == user.id } ?: return error(404, 404, "no such track")
                if (mine.size >= PROOFS_PER_USER && !mock) return error(429, 429, "proof limit reached")
                val created = if (mock) Instant.now().minusMillis(stepMillis * 2) else Instant.now()
                val proof = Proof(UUID.randomUUID().toString(), user.id, track.id, input.string("holder_name").orEmpty(), input.string("country").orEmpty(), created)
                proofs[proof.id] = proof
                json(body = proofJson(proof, base))
            }
            rest == "/user/me" -> page(query, mine) { proof ->
                buildJsonObject { put("proof_of_creation_id", proof.id); put("suno_track_id", proof.trackId); put("title", tracks[proof.trackId]?.title) }
            }
            rest.startsWith("/track/") -> mine.firstOrNull { it.trackId == rest.removePrefix("/track/") }?.let { json(body = proofJson(it, base)) }
                ?: error(404, 404, "no proof for this track")
            else -> mine.firstOrNull { it.id == rest.removePrefix("/") }?.let { json(body = proofJson(it, base)) } ?: error(404, 404, "no such proof")
        }
    }

    private fun uploadJson(upload: Upload, base: String) = buildJsonObject {
        put("${upload.kind}_id", upload.id)
        put("${upload.kind}_name", upload.name)
        put("audio_url", "${base}files/upload/${upload.id}")
        put("duration", upload.duration)
        put("size_bytes", upload.audio.size.toLong())
        put("status", listOf("pending", "in progress", "completed")[step(upload.created).coerceAtMost(2).toInt()])
    }

    private fun upload(kind: String, method: String, rest: String, query: Map<String, String>, user: User, ex: HttpExchange, body: ByteArray, input: JsonObject, base: String): Reply {
        val mine = uploads.values.filter { it.owner == user.id && it.kind == kind }.sortedByDescending { it.created }
        fun one(upload: Upload) = json(body = buildJsonObject { put("status", 200); put("data", uploadJson(upload, base)) })
        if (rest == "/user/me") return page(query, mine) { uploadJson(it, base) }
        if (method == "POST" && rest == "/upload") {
            if (mine.size >= UPLOADS_PER_USER) return error(429, 429, "$kind limit reached")
            val parts = multipart(body, ex.requestHeaders.getFirst("Content-Type").orEmpty())
            val data = parts["data"]?.let { Json.parseToJsonElement(String(it)).jsonObject } ?: return error(400, 400, "no data part")
            val audio = parts.entries.firstOrNull { it.key != "data" }?.value ?: return error(400, 400, "no file part")
            val upload = Upload(UUID.randomUUID().toString(), user.id, kind, Instant.now(), audio)
            upload.name = data.string("${kind}_name").orEmpty()
            upload.duration = data["duration"]?.jsonPrimitive?.intOrNull ?: 0
            uploads[upload.id] = upload
            return one(upload)
        }
        val upload = mine.firstOrNull { it.id == rest.removePrefix("/") } ?: return error(404, 404, "no such $kind")
        return when (method) {
            "PUT" -> { input.string("${kind}_name")?.let { upload.name = it }; one(upload) }
            "DELETE" -> { uploads.remove(upload.id); ok() }
            else -> one(upload)
        }
    }

    /** Parts of a multipart/form-data body by their form name (the file part's name, for the audio). */
    private fun multipart(body: ByteArray, contentType: String): Map<String, ByteArray> {
        val boundary = ("--" + contentType.substringAfter("boundary=").trim('"')).toByteArray()
        val parts = mutableMapOf<String, ByteArray>()
        var start = indexOf(body, boundary, 0)
        while (start >= 0) {
            val headerStart = start + boundary.size + 2
            val next = indexOf(body, boundary, headerStart)
            if (next < 0) break
            val headerEnd = indexOf(body, "\r\n\r\n".toByteArray(), headerStart)
            val headers = String(body, headerStart, headerEnd - headerStart)
            val name = Regex("name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1).orEmpty()
            parts[name] = body.copyOfRange(headerEnd + 4, next - 2)
            start = next
        }
        return parts
    }

    private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
        outer@ for (i in from..data.size - pattern.size) {
            for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
            return i
        }
        return -1
    }

    private fun validateUrl(input: JsonObject): Reply {
        val uri = runCatching { URI(input.string("url").orEmpty()) }.getOrNull()
        if (uri?.scheme !in setOf("http", "https") || uri?.host.isNullOrEmpty()) return error(400, 400, "invalid video url")
        val id = Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-256").digest(uri.toString().toByteArray())).take(11)
        return json(body = buildJsonObject { put("video_id", id) })
    }

    private fun file(kind: String, id: String): Reply = when (kind) {
        "audio" -> tracks[id]?.takeIf { hasAudio(it) }?.let { Reply(200, Media.wav(it.toneHz), "audio/wav") }
        "cover" -> tracks[id]?.let { Reply(200, Media.png(it.toneHz), "image/png") }
        "proof" -> proofs[id]?.takeIf { proofStatus(it) == "completed" }?.let { proof ->
            Reply(200, Media.pdf(listOf("Proof of creation", "Track: ${tracks[proof.trackId]?.title ?: proof.trackId}", "Holder: ${proof.holder}", "Country: ${proof.country}", "Issued: ${proof.created}", "Id: ${proof.id}")), "application/pdf")
        }
        else -> uploads[id]?.let { Reply(200, it.audio, "audio/*") }
    } ?: error(404, 404, "no such file")

    private fun bannersConfig(base: String) = json(body = buildJsonObject {
        putJsonObject("banners") {
            for (event in BannerPlacement.entries.filterNot { it.isRateReview }.map { it.snEventName }) putJsonObject(event) {
                putJsonArray("default") {
                    add(buildJsonObject { put("url", "${base}banners/$event.zip"); put("ratio", 1.0); put("userSubscriptionType", null as String?) })
                }
                putJsonArray("specific") {}
            }
        }
        putJsonObject("rate_reviews") {
            // sharing asks for a review on an HTML banner of its own, the other placements through the store's dialog
            for (placement in BannerPlacement.rateReviewPlacements) putJsonObject(placement.snEventName) {
                val custom = placement == BannerPlacement.SHARE
                put("campaign_type", if (custom) "custom" else "native"); put("url", if (custom) "${base}banners/${placement.snEventName}.zip" else null)
            }
        }
    })

    private fun bannerZip(event: String): Reply {
        val out = ByteArrayOutputStream()
        java.util.zip.ZipOutputStream(out).use { zip ->
            zip.putNextEntry(java.util.zip.ZipEntry("index.html"))
            zip.write("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$event</title></head><body><h1>$event</h1><button onclick=\"location.href='close'\">Close</button></body></html>".toByteArray())
            zip.closeEntry()
        }
        return Reply(200, out.toByteArray(), "application/zip")
    }

    /** Answers with lines made from the words of the last user message. */
    private fun completion(request: JsonObject): Reply {
        val messages = (request["messages"] as? JsonArray).orEmpty().map { it.jsonObject }
        val asked = messages.lastOrNull { it.string("role") == "user" }?.string("content") ?: messages.lastOrNull()?.string("content").orEmpty()
        val words = Regex("[\\p{L}']+").findAll(asked).map { it.value.lowercase() }.filter { it.length > 2 }.distinct().toList()
        val content = if (words.isEmpty()) "" else words.indices.chunked(3).joinToString("\n") { idx ->
            idx.joinToString(" ") { words[it] }.replaceFirstChar { it.uppercase() } + ", ${words[(idx.first() + 1) % words.size]} tonight"
        }
        return json(body = buildJsonObject {
            put("id", UUID.randomUUID().toString())
            put("typeObject", "chat.completion")
            put("created", Instant.now().epochSecond)
            put("model", request.string("model"))
            putJsonObject("usage") { put("prompt_tokens", asked.length / 4); put("completion_tokens", content.length / 4); put("total_tokens", (asked.length + content.length) / 4) }
            putJsonArray("choices") {
                add(buildJsonObject {
                    putJsonObject("message") { put("role", "assistant"); put("content", content) }
                    put("index", 0)
                    put("finish_reason", "stop")
                })
            }
        })
    }

    companion object {
        const val PROOFS_PER_USER = 3
        const val UPLOADS_PER_USER = 5

        /** Runs the stand-in on 127.0.0.1 (port from the first argument, else 8080) until stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = MusicServer(port = args.firstOrNull()?.toInt() ?: 8080).start()
            println("stand-in server on ${server.url}")
        }
    }
}
