/*
 * Backend stand-in (not the app's real server, which can't be had): a small in-memory server on the
 * JDK's HttpServer that serves every endpoint the app calls, under http://127.0.0.1:<port>/api/v1/.
 * Users and tokens, products and stock, orders, collection items, favourites, invite codes,
 * notifications, feedback, KYC (with its own verification page), uploads, VIP levels and points
 * history are kept in memory and computed from what happens; nothing is canned.
 * Run alone:  mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.alnovia.backend.StandInBackendKt -Dstandin.port=8080
 */
package com.alnovia.backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters
import java.util.UUID

class StandInBackend(port: Int = 0) {
    class User(
        val id: String,
        val username: String,
        var password: String,
        var points: Int,
        val createdAt: Long = System.currentTimeMillis(),
    ) {
        var avatar: String? = null
        var inviteCode: String? = null
        var invitedBy: String? = null
        var invitedAt = 0L
        var disabled = false
        var profile = mutableMapOf<String, String>()
        var kyc = Kyc()
    }

    class Kyc(
        var status: String = "NOT_VERIFIED",
        var realName: String? = null,
        var idNumber: String? = null,
        var session: String? = null,
        var pagePassed: Boolean = false,
        var submittedAt: String? = null,
        var verifiedAt: String? = null,
        var rejectReason: String? = null,
    )

    class Product(
        val id: String, val name: String, val price: Int, val rarity: String, val category: String,
        val description: String, val totalSupply: Int, var remainingSupply: Int, var soldCount: Int = 0,
    )

    class Order(val id: String, val userId: String, val productId: String, val price: Int, val createdAt: Long) {
        var status = "PENDING_PAYMENT"
        var paidAt: Long? = null
        var cancelledAt: Long? = null
    }

    class Item(val id: String, val userId: String, val productId: String, val value: Int, val acquiredAt: Long) {
        var status = "HOLDING"
        var listingPrice: Double? = null
    }

    class Notice(val id: String, val userId: String, val title: String, val content: String, val type: String, val createdAt: Long) {
        var isRead = false
    }

    class PointsRecord(val id: String, val userId: String, val amount: Int, val description: String, val createdAt: Long)

    class Level(val level: Int, val name: String, val minPoints: Int)

    val users = mutableListOf<User>()
    /** token -> (user id, expiry in epoch ms) */
    val sessions = mutableMapOf<String, Pair<String, Long>>()
    val products = mutableListOf<Product>()
    val orders = mutableListOf<Order>()
    val items = mutableListOf<Item>()
    val favorites = mutableMapOf<String, MutableList<String>>()
    val notices = mutableListOf<Notice>()
    val pointsRecords = mutableListOf<PointsRecord>()
    val feedback = mutableListOf<Pair<String, String>>()
    val uploads = mutableMapOf<String, ByteArray>()
    val levels = listOf(
        Level(1, "新手藏家", 0), Level(2, "进阶藏家", 1000), Level(3, "资深藏家", 3000),
        Level(4, "高级藏家", 8000), Level(5, "传奇藏家", 20000),
    )

    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private var clock = 0L
    val root = "http://127.0.0.1:${server.address.port}"
    val baseUrl = "$root/api/v1/"

    init {
        listOf(
            Product("p1", "星河幻梦", 2000, "SSR", "艺术", "限量星空主题数字画作", 10, 10),
            Product("p2", "旋律之心", 800, "SR", "音乐", "由原创旋律生成的声波藏品", 50, 50),
            Product("p3", "冠军时刻", 500, "R", "运动", "记录决赛瞬间的纪念卡", 100, 100),
            Product("p4", "城市光影", 300, "R", "摄影", "夜色中的城市街景", 100, 100),
            Product("p5", "云端小熊", 100, "N", "潮玩", "软萌的云朵小熊", 500, 500),
            Product("p6", "环球旅人", 150, "N", "世界", "环游世界的明信片", 500, 500),
            Product("p7", "假面舞会", 1200, "SR", "艺术", "威尼斯面具系列", 1, 0, soldCount = 1),
            Product("p8", "演唱会门票", 600, "R", "音乐", "纪念版演唱会票根", 80, 80),
        ).forEach { products += it }
        server.createContext("/") { exchange -> synchronized(this) { handle(exchange) } }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    fun user(username: String) = users.first { it.username == username }

    /** Strictly increasing, so "newest first" is well defined within one millisecond. */
    private fun now(): Long {
        clock = maxOf(clock + 1, System.currentTimeMillis())
        return clock
    }

    private class Reply(val status: Int, val body: ByteArray, val type: String = "application/json; charset=utf-8", val location: String? = null)

    private class Fail(val status: Int, message: String) : Exception(message)

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            route(exchange)
        } catch (e: Fail) {
            json(e.status, mapOf("code" to e.status, "message" to e.message))
        }
        exchange.responseHeaders.add("Content-Type", reply.type)
        reply.location?.let { exchange.responseHeaders.add("Location", it) }
        exchange.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        exchange.responseBody.use { it.write(reply.body) }
    }

    private fun json(status: Int, value: Any?) = Reply(status, gson.toJson(value).toByteArray())

    private fun ok(data: Any? = null) = json(200, mapOf("code" to 200, "message" to "success", "data" to data))

    private fun page(list: List<Any>, query: Map<String, String>): Map<String, Any> {
        val page = query["page"]?.toInt() ?: 1
        val limit = query["limit"]?.toInt() ?: 20
        val from = minOf((page - 1) * limit, list.size)
        val to = minOf(from + limit, list.size)
        return mapOf("items" to list.subList(from, to), "page" to page, "hasMore" to (to < list.size))
    }

    private fun route(exchange: HttpExchange): Reply {
        val method = exchange.requestMethod
        val path = exchange.requestURI.path.removePrefix("/api/v1/")
        val query = (exchange.requestURI.rawQuery ?: "").split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val raw = exchange.requestBody.readBytes()
        val body: JsonObject by lazy { gson.fromJson(String(raw), JsonObject::class.java) ?: JsonObject() }
        fun str(name: String) = body.get(name)?.takeUnless { it.isJsonNull }?.asString
        val seg = path.split("/")

        // Pages and files opened without a token.
        when {
            method == "POST" && path == "auth/register" -> return register(str("username") ?: "", str("password") ?: "", str("inviteCode"))
            method == "POST" && path == "auth/login" -> return login(str("username") ?: "", str("password") ?: "")
            method == "GET" && path == "kyc/page" -> return kycPage(query["session"] ?: "")
            method == "GET" && path == "kyc/page/done" -> return kycPageDone(query["session"] ?: "")
            method == "GET" && seg[0] == "files" && seg.size == 2 ->
                return Reply(200, uploads[seg[1]] ?: throw Fail(404, "文件不存在"), "image/jpeg")
        }
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val session = sessions[token]
        if (session == null || session.second < System.currentTimeMillis()) throw Fail(401, "登录已过期，请重新登录")
        val user = users.firstOrNull { it.id == session.first } ?: throw Fail(401, "登录已过期，请重新登录")
        if (user.disabled) throw Fail(403, "账号已被禁用")

        return when {
            method == "POST" && path == "auth/logout" -> ok().also { sessions.remove(token) }
            method == "GET" && path == "users/profile" -> ok(profile(user))
            method == "PUT" && path == "users/profile" -> {
                str("avatar")?.let { user.avatar = it }
                listOf("bio", "gender", "birthday", "region", "email", "phone").forEach { key -> str(key)?.let { user.profile[key] = it } }
                ok(profile(user))
            }
            method == "POST" && path == "users/change-password" -> {
                if (str("oldPassword") != user.password) throw Fail(400, "原密码错误")
                val newPassword = str("newPassword") ?: ""
                if (newPassword.length < 6) throw Fail(400, "新密码长度至少6位")
                user.password = newPassword
                ok()
            }
            method == "DELETE" && path == "users/account" -> {
                if (str("password") != user.password) throw Fail(400, "密码错误")
                users.remove(user)
                sessions.values.removeIf { it.first == user.id }
                ok()
            }
            method == "POST" && path == "feedback" -> {
                val content = str("content") ?: ""
                if (content.isBlank()) throw Fail(400, "反馈内容不能为空")
                feedback += (str("type") ?: "") to content
                ok()
            }
            seg[0] == "kyc" -> kyc(user, method, path, str("realName"), str("idNumber"))
            method == "GET" && path == "products" -> {
                var list = products.toList()
                query["category"]?.let { c -> list = list.filter { it.category == c } }
                query["rarity"]?.let { r -> list = list.filter { it.rarity.equals(r, ignoreCase = true) } }
                query["keyword"]?.let { k -> list = list.filter { matches(it, k) } }
                when (query["sort"]) {
                    "price_asc" -> list = list.sortedBy { it.price }
                    "price_desc" -> list = list.sortedByDescending { it.price }
                }
                ok(page(list.map(::productDto), query))
            }
            method == "GET" && path == "products/search" ->
                ok(page(products.filter { matches(it, query["keyword"] ?: "") }.map(::productDto), query))
            method == "GET" && path == "products/categories" -> ok(products.map { it.category }.distinct().map { mapOf("name" to it) })
            method == "GET" && seg[0] == "products" && seg.size == 2 -> ok(productDto(product(seg[1])))
            method == "POST" && path == "favorites" -> {
                val id = product(str("productId") ?: "").id
                val list = favorites.getOrPut(user.id) { mutableListOf() }
                if (id !in list) list.add(0, id)
                ok()
            }
            method == "GET" && path == "favorites" -> ok(page((favorites[user.id] ?: emptyList<String>()).map { mapOf("productId" to it) }, query))
            method == "DELETE" && seg[0] == "favorites" && seg.size == 2 -> ok().also { favorites[user.id]?.remove(seg[1]) }
            method == "GET" && seg[0] == "favorites" && seg.getOrNull(2) == "check" ->
                ok(mapOf("isFavorite" to (favorites[user.id]?.contains(seg[1]) == true)))
            method == "POST" && path == "orders" -> {
                val product = product(str("productId") ?: "")
                if (product.remainingSupply <= 0) throw Fail(400, "库存不足")
                val order = Order("o" + UUID.randomUUID().toString().take(8), user.id, product.id, product.price, now())
                orders += order
                ok(orderDto(order))
            }
            method == "GET" && path == "orders" ->
                ok(page(userOrders(user).filter { o -> query["status"]?.let { it == o.status } ?: true }.map(::orderDto), query))
            method == "GET" && seg[0] == "orders" && seg.size == 2 -> ok(orderDto(order(user, seg[1])))
            method == "POST" && seg[0] == "orders" && seg.getOrNull(2) == "pay" -> ok(orderDto(pay(user, order(user, seg[1]))))
            method == "POST" && seg[0] == "orders" && seg.getOrNull(2) == "cancel" -> {
                val order = order(user, seg[1])
                if (order.status != "PENDING_PAYMENT") throw Fail(400, "该订单无法取消")
                order.status = "CANCELLED"
                order.cancelledAt = now()
                notify(user, "订单已取消", "「${product(order.productId).name}」的订单已取消", "order")
                ok(orderDto(order))
            }
            method == "GET" && path == "collections" -> {
                val mine = items.filter { it.userId == user.id }.sortedByDescending { it.acquiredAt }
                val stats = listOf("holding", "listed", "lent").associateWith { s -> mine.count { it.status == s.uppercase() } }
                ok(mapOf("items" to mine.filter { i -> query["status"]?.let { it.equals(i.status, true) } ?: true }.map(::itemDto), "stats" to stats))
            }
            method == "GET" && seg[0] == "collections" && seg.size == 2 -> ok(itemDto(item(user, seg[1])))
            method == "PUT" && seg[0] == "collections" && seg.getOrNull(2) == "status" -> {
                val item = item(user, seg[1])
                val status = str("status")?.uppercase()
                if (status !in listOf("HOLDING", "LISTED", "LENT")) throw Fail(400, "无效的藏品状态")
                item.status = status!!
                item.listingPrice = if (status == "LISTED") body.get("listingPrice")?.takeUnless { it.isJsonNull }?.asDouble else null
                ok(itemDto(item))
            }
            method == "POST" && path == "invite/generate" -> {
                val isNew = user.inviteCode == null
                if (isNew) user.inviteCode = newInviteCode()
                ok(mapOf("code" to user.inviteCode, "shareUrl" to shareUrl(user), "isNew" to isNew))
            }
            method == "GET" && path == "invite/stats" -> {
                val code = user.inviteCode ?: throw Fail(404, "尚未生成邀请码")
                val invited = users.filter { it.invitedBy == user.id }
                ok(mapOf("totalInvited" to invited.size, "totalRewards" to invited.size * INVITER_REWARD,
                    "rewardPerInvite" to INVITER_REWARD, "inviteCode" to code, "shareUrl" to shareUrl(user)))
            }
            method == "POST" && path == "invite/use" -> ok(useInviteCode(user, str("code") ?: ""))
            method == "GET" && path == "invite/friends" -> {
                val zone = ZoneId.systemDefault()
                val since = when (query["period"]) {
                    "month" -> LocalDate.now().withDayOfMonth(1).atStartOfDay(zone).toInstant().toEpochMilli()
                    "week" -> LocalDate.now().with(TemporalAdjusters.previousOrSame(java.time.DayOfWeek.MONDAY)).atStartOfDay(zone).toInstant().toEpochMilli()
                    else -> 0L
                }
                val friends = users.filter { it.invitedBy == user.id && it.invitedAt >= since }.sortedByDescending { it.invitedAt }
                    .map { mapOf("id" to it.id, "username" to it.username, "avatar" to it.avatar, "rewardEarned" to INVITER_REWARD, "createdAt" to it.invitedAt) }
                ok(page(friends, query))
            }
            method == "GET" && path == "notifications" -> ok(page(notices.filter { it.userId == user.id }.sortedByDescending { it.createdAt }
                .map { mapOf("id" to it.id, "title" to it.title, "content" to it.content, "type" to it.type, "isRead" to it.isRead, "createdAt" to it.createdAt) }, query))
            method == "GET" && path == "notifications/unread-count" -> ok(mapOf("count" to notices.count { it.userId == user.id && !it.isRead }))
            method == "POST" && path == "notifications/read-all" -> ok().also { notices.filter { it.userId == user.id }.forEach { it.isRead = true } }
            method == "POST" && seg[0] == "notifications" && seg.getOrNull(2) == "read" -> {
                (notices.firstOrNull { it.id == seg[1] && it.userId == user.id } ?: throw Fail(404, "通知不存在")).isRead = true
                ok()
            }
            method == "POST" && path == "upload/image" -> {
                val bytes = filePart(exchange.requestHeaders.getFirst("Content-Type") ?: "", raw) ?: throw Fail(400, "缺少文件")
                val id = UUID.randomUUID().toString().take(12) + ".jpg"
                uploads[id] = bytes
                ok(mapOf("url" to "${baseUrl}files/$id"))
            }
            method == "GET" && path == "vip/info" -> {
                val level = levels.last { user.points >= it.minPoints }
                ok(mapOf("level" to level.level, "levelName" to level.name, "points" to user.points,
                    "nextLevelPoints" to levels.firstOrNull { it.minPoints > user.points }?.minPoints))
            }
            method == "GET" && path == "vip/levels" -> ok(levels)
            method == "GET" && path == "points/history" -> ok(page(pointsRecords.filter { it.userId == user.id }.sortedByDescending { it.createdAt }
                .map { mapOf("id" to it.id, "amount" to it.amount, "description" to it.description, "createdAt" to it.createdAt) }, query))
            else -> throw Fail(404, "接口不存在")
        }
    }

    private fun register(username: String, password: String, inviteCode: String?): Reply {
        if (username.length !in 3..20) throw Fail(400, "用户名长度应为3-20个字符")
        if (password.length < 6) throw Fail(400, "密码长度至少6位")
        if (users.any { it.username == username }) throw Fail(409, "用户名已存在")
        val user = User("u" + UUID.randomUUID().toString().take(8), username, password, 0)
        users += user
        addPoints(user, NEW_USER_POINTS, "新用户奖励")
        if (!inviteCode.isNullOrBlank()) useInviteCode(user, inviteCode)
        return ok(authResponse(user))
    }

    private fun login(username: String, password: String): Reply {
        val user = users.firstOrNull { it.username == username && it.password == password } ?: throw Fail(400, "用户名或密码错误")
        if (user.disabled) throw Fail(403, "账号已被禁用")
        return ok(authResponse(user))
    }

    private fun authResponse(user: User): Map<String, Any?> {
        val token = UUID.randomUUID().toString()
        sessions[token] = user.id to System.currentTimeMillis() + TOKEN_SECONDS * 1000
        return mapOf(
            "accessToken" to token,
            "expiresIn" to TOKEN_SECONDS,
            "user" to mapOf("id" to user.id, "username" to user.username, "avatar" to user.avatar, "level" to levelOf(user).name, "inviteCode" to user.inviteCode),
        )
    }

    private fun levelOf(user: User) = levels.last { user.points >= it.minPoints }

    private fun profile(user: User) = mapOf(
        "id" to user.id, "username" to user.username, "avatar" to user.avatar, "level" to levelOf(user).name,
        "points" to user.points, "collections" to items.count { it.userId == user.id }, "followers" to 0, "following" to 0,
        "inviteCode" to user.inviteCode, "isKYCVerified" to (user.kyc.status == "VERIFIED"),
    ) + user.profile

    private fun addPoints(user: User, amount: Int, description: String) {
        user.points += amount
        pointsRecords += PointsRecord("p" + UUID.randomUUID().toString().take(8), user.id, amount, description, now())
    }

    private fun notify(user: User, title: String, content: String, type: String) {
        notices += Notice("n" + UUID.randomUUID().toString().take(8), user.id, title, content, type, now())
    }

    private fun matches(product: Product, keyword: String) =
        listOf(product.name, product.description, product.category).any { it.contains(keyword, ignoreCase = true) }

    private fun product(id: String) = products.firstOrNull { it.id == id } ?: throw Fail(404, "商品不存在")

    private fun productDto(p: Product) = mapOf(
        "id" to p.id, "name" to p.name, "price" to p.price, "rarity" to p.rarity, "category" to p.category,
        "description" to p.description, "attributes" to listOf(mapOf("name" to "系列", "value" to p.category)),
        "creator" to mapOf("name" to "AlnoVia 工作室", "verified" to true),
        "totalSupply" to p.totalSupply, "remainingSupply" to p.remainingSupply, "soldCount" to p.soldCount,
    )

    private fun userOrders(user: User) = orders.filter { it.userId == user.id }.sortedByDescending { it.createdAt }

    private fun order(user: User, id: String) = orders.firstOrNull { it.id == id && it.userId == user.id } ?: throw Fail(404, "订单不存在")

    private fun orderDto(o: Order) = mapOf(
        "id" to o.id, "productId" to o.productId, "productName" to product(o.productId).name, "price" to o.price,
        "status" to o.status, "createdAt" to o.createdAt, "paidAt" to o.paidAt, "cancelledAt" to o.cancelledAt,
    )

    private fun pay(user: User, order: Order): Order {
        if (order.status != "PENDING_PAYMENT") throw Fail(400, "该订单无法支付")
        val product = product(order.productId)
        if (product.remainingSupply <= 0) throw Fail(400, "库存不足")
        if (user.points < order.price) throw Fail(400, "积分不足，还差 ${order.price - user.points} 积分")
        addPoints(user, -order.price, "兑换「${product.name}」")
        product.remainingSupply--
        product.soldCount++
        order.status = "COMPLETED"
        order.paidAt = now()
        items += Item("c" + UUID.randomUUID().toString().take(8), user.id, product.id, order.price, now())
        notify(user, "兑换成功", "您已获得「${product.name}」", "order")
        return order
    }

    private fun item(user: User, id: String) = items.firstOrNull { it.id == id && it.userId == user.id } ?: throw Fail(404, "藏品不存在")

    private fun itemDto(i: Item): Map<String, Any?> {
        val p = product(i.productId)
        return mapOf(
            "id" to i.id, "productId" to p.id, "name" to p.name, "status" to i.status, "value" to "${i.value}",
            "rarity" to p.rarity, "acquiredAt" to i.acquiredAt, "listingPrice" to i.listingPrice,
        )
    }

    private fun newInviteCode(): String {
        val chars = ('A'..'Z') + ('0'..'9')
        while (true) {
            val code = (1..8).map { chars.random() }.joinToString("")
            if (users.none { it.inviteCode == code }) return code
        }
    }

    private fun shareUrl(user: User) = "${root}/invite/${user.inviteCode}"

    private fun useInviteCode(user: User, code: String): Map<String, Any> {
        val inviter = users.firstOrNull { it.inviteCode == code.uppercase() } ?: throw Fail(404, "邀请码不存在")
        if (inviter.id == user.id) throw Fail(400, "不能使用自己的邀请码")
        if (user.invitedBy != null) throw Fail(400, "您已使用过邀请码")
        user.invitedBy = inviter.id
        user.invitedAt = now()
        addPoints(user, INVITEE_REWARD, "使用邀请码")
        addPoints(inviter, INVITER_REWARD, "邀请好友 ${user.username}")
        notify(inviter, "好友加入", "${user.username} 使用了您的邀请码，您获得 $INVITER_REWARD 积分", "invite")
        notify(user, "邀请奖励", "使用邀请码获得 $INVITEE_REWARD 积分", "invite")
        return mapOf("success" to true, "pointsEarned" to INVITEE_REWARD, "message" to "邀请码使用成功")
    }

    private fun kyc(user: User, method: String, path: String, realName: String?, idNumber: String?): Reply {
        val kyc = user.kyc
        val stamp = { LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")) }
        return when {
            method == "POST" && path == "kyc/apply" -> {
                if (kyc.status == "VERIFIED") throw Fail(400, "已完成实名认证")
                if (realName.isNullOrBlank() || idNumber?.length != 18) throw Fail(400, "实名信息不完整")
                user.kyc = Kyc("SUBMITTED", realName, idNumber, UUID.randomUUID().toString(), submittedAt = stamp())
                ok(mapOf("url" to "${baseUrl}kyc/page?session=${user.kyc.session}"))
            }
            method == "POST" && path == "kyc/verify" -> {
                if (kyc.session == null) throw Fail(400, "未提交认证申请")
                if (kyc.pagePassed) {
                    kyc.session = null
                    if (idChecksumValid(kyc.idNumber!!)) {
                        kyc.status = "VERIFIED"
                        kyc.verifiedAt = stamp()
                    } else {
                        kyc.status = "FAILED"
                        kyc.rejectReason = "身份证号校验未通过"
                    }
                }
                ok(mapOf("status" to kyc.status))
            }
            method == "POST" && path == "kyc/cancel" -> {
                if (kyc.status == "VERIFIED") throw Fail(400, "已完成实名认证")
                user.kyc = Kyc()
                ok(mapOf("status" to user.kyc.status))
            }
            method == "GET" && path == "kyc/status" -> ok(mapOf(
                "status" to kyc.status,
                "realName" to kyc.realName?.let { it.take(1) + "*".repeat(it.length - 1) },
                "idNumber" to kyc.idNumber?.let { it.take(3) + "*".repeat(11) + it.takeLast(4) },
                "verifiedAt" to kyc.verifiedAt, "submittedAt" to kyc.submittedAt, "rejectReason" to kyc.rejectReason,
            ))
            else -> throw Fail(404, "接口不存在")
        }
    }

    /** GB 11643 check character. */
    private fun idChecksumValid(id: String): Boolean {
        val weights = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
        if (!id.take(17).all { it.isDigit() }) return false
        val sum = (0 until 17).sumOf { (id[it] - '0') * weights[it] }
        return "10X98765432"[sum % 11] == id[17].uppercaseChar()
    }

    private fun kycSession(session: String) = users.firstOrNull { it.kyc.session == session && session.isNotEmpty() }
        ?: throw Fail(404, "认证会话不存在")

    private fun kycPage(session: String): Reply {
        kycSession(session)
        val html = "<html><body><h3>人脸识别</h3><p>请正对屏幕完成验证</p>" +
            "<a href=\"${baseUrl}kyc/page/done?session=$session\">完成验证</a></body></html>"
        return Reply(200, html.toByteArray(), "text/html; charset=utf-8")
    }

    /** The page's last step: the app recognises the completion URL it redirects to. */
    private fun kycPageDone(session: String): Reply {
        kycSession(session).kyc.pagePassed = true
        return Reply(302, ByteArray(0), location = KYC_COMPLETION_URL)
    }

    private fun filePart(contentType: String, raw: ByteArray): ByteArray? {
        val boundary = "--" + contentType.substringAfter("boundary=", "").ifEmpty { return null }
        val text = String(raw, Charsets.ISO_8859_1)
        val part = text.split(boundary).firstOrNull { "name=\"file\"" in it } ?: return null
        return part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
    }

    companion object {
        const val TOKEN_SECONDS = 7 * 24 * 3600L
        const val NEW_USER_POINTS = 1000
        const val INVITER_REWARD = 100
        const val INVITEE_REWARD = 50
        const val KYC_COMPLETION_URL = "alnovia://kyc/complete"
    }
}

/** The port comes from the JVM property standin.port (default 8080). */
fun main() {
    val backend = StandInBackend(System.getProperty("standin.port", "8080").toInt()).start()
    println("Backend stand-in at ${backend.baseUrl}")
}
