// Minimal JSON reader and writer for the stand-in servers' request and response bodies.
package com.garlatec.bridgefare.stubs

internal object StubJson {

    fun parse(text: String): Any? = Reader(text).run {
        val value = value()
        skipSpace()
        require(pos == text.length) { "trailing characters at $pos" }
        value
    }

    fun write(value: Any?): String = StringBuilder().also { write(it, value) }.toString()

    private fun write(out: StringBuilder, value: Any?) {
        when (value) {
            null -> out.append("null")
            is String -> quote(out, value)
            is Map<*, *> -> {
                out.append('{')
                value.entries.forEachIndexed { i, (k, v) ->
                    if (i > 0) out.append(',')
                    quote(out, k.toString())
                    out.append(':')
                    write(out, v)
                }
                out.append('}')
            }
            is Iterable<*> -> {
                out.append('[')
                value.forEachIndexed { i, v -> if (i > 0) out.append(','); write(out, v) }
                out.append(']')
            }
            is Double -> out.append(if (value.isFinite()) value.toString() else "null")
            is Number, is Boolean -> out.append(value.toString())
            else -> quote(out, value.toString())
        }
    }

    private fun quote(out: StringBuilder, s: String) {
        out.append('"')
        for (c in s) when {
            c == '"' || c == '\\' -> out.append('\\').append(c)
            c == '\n' -> out.append("\\n")
            c < ' ' -> out.append("\\u%04x".format(c.code))
            else -> out.append(c)
        }
        out.append('"')
    }

    private class Reader(val s: String) {
        var pos = 0

        fun skipSpace() {
            while (pos < s.length && s[pos].isWhitespace()) pos++
        }

        fun value(): Any? {
            skipSpace()
            require(pos < s.length) { "unexpected end" }
            return when (s[pos]) {
                '{' -> LinkedHashMap<String, Any?>().also { map ->
                    items('}') {
                        skipSpace()
                        val key = string()
                        skipSpace()
                        require(s.getOrNull(pos++) == ':') { "':' expected at ${pos - 1}" }
                        map[key] = value()
                    }
                }
                '[' -> ArrayList<Any?>().also { list -> items(']') { list += value() } }
                '"' -> string()
                't' -> literal("true", true)
                'f' -> literal("false", false)
                'n' -> literal("null", null)
                else -> {
                    val start = pos
                    while (pos < s.length && s[pos] in "+-0123456789.eE") pos++
                    val n = s.substring(start, pos)
                    n.toLongOrNull() ?: n.toDoubleOrNull() ?: throw IllegalArgumentException("bad value at $start")
                }
            }
        }

        fun items(close: Char, item: () -> Unit) {
            pos++
            skipSpace()
            if (s.getOrNull(pos) == close) { pos++; return }
            while (true) {
                item()
                skipSpace()
                when (s.getOrNull(pos++)) {
                    ',' -> continue
                    close -> return
                    else -> throw IllegalArgumentException("',' or '$close' expected at ${pos - 1}")
                }
            }
        }

        fun literal(word: String, value: Any?): Any? {
            require(s.startsWith(word, pos)) { "bad literal at $pos" }
            pos += word.length
            return value
        }

        fun string(): String {
            require(s.getOrNull(pos++) == '"') { "string expected at ${pos - 1}" }
            val b = StringBuilder()
            while (true) {
                val c = s[pos++]
                when (c) {
                    '"' -> return b.toString()
                    '\\' -> when (val e = s[pos++]) {
                        'n' -> b.append('\n')
                        't' -> b.append('\t')
                        'r' -> b.append('\r')
                        'b' -> b.append('\b')
                        'f' -> b.append('\u000c')
                        'u' -> { b.append(s.substring(pos, pos + 4).toInt(16).toChar()); pos += 4 }
                        else -> b.append(e)
                    }
                    else -> b.append(c)
                }
            }
        }
    }
}
