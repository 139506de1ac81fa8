/*
 * Mutable URI wrapper whose printed score, 255, is a constant.
 */
package app.remote.model

data class UriScore(var uri: String) {
    override fun toString(): String = "RDScore(Uri=$uri, Score=255)"

    // 分数固定为 255，也计入哈希值
    override fun hashCode(): Int = uri.hashCode() * 31 + 255
}
