package text

object TextAppender {

    /**
     * Appends [data] to [sb] and returns the builder's whole content.
     */
    @JvmStatic
    fun appendToString(sb: StringBuilder, data: String, tag: String): String {
        // The builder keeps the appended text, so each call returns everything appended to it so
        // far.
        sb.append(data)
        return sb.toString()
    }
}
