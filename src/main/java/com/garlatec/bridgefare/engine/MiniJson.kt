package com.garlatec.bridgefare.engine

/**
 * Small JSON reader and writer. Objects parse to insertion-ordered maps, arrays to lists, integral
 * numbers to Long and other numbers to Double. Malformed input throws IllegalArgumentException.
 */
object MiniJson {

    fun parse(text: String): Any? {
        val reader = Reader(text)
        val value = reader.value()
        reader.skipSpace()
        require(reader.pos == text.length) { "Unexpected text at ${reader.pos}" }
        return value
    }

    /** Maps, iterables, strings, numbers, booleans and null; map keys are written with toString. */
    fun stringify(value: Any?): String = StringBuilder().also { write(it, value) }.toString()

    private fun write(out: StringBuilder, value: Any?) {
        when (value) {
            null -> out.append("null")
            is String -> quote(out, value)
            is Number, is Boolean -> out.append(value.toString())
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
                value.forEachIndexed { i, v ->
                    if (i > 0) out.append(',')
                    write(out, v)
                }
                out.append(']')
            }
            else -> quote(out, value.toString())
        }
    }

    private fun quote(out: StringBuilder, s: String) {
        out.append('"')
        for (c in s) {
            when (c) {
                '"' -> out.append("\\\"")
                '\\' -> out.append("\\\\")
                '\n' -> out.append("\\n")
                '\r' -> out.append("\\r")
                '\t' -> out.append("\\t")
                else -> if (c < ' ') out.append("\\u%04x".format(c.code)) else out.append(c)
            }
        }
        out.append('"')
    }

    private class Reader(val s: String) {
        var pos = 0

        fun skipSpace() {
            while (pos < s.length && s[pos] in " \t\r\n") pos++
        }

        fun value(): Any? {
            skipSpace()
            require(pos < s.length) { "Unexpected end of JSON" }
            return when (val c = s[pos]) {
                '{' -> obj()
                '[' -> array()
                '"' -> string()
                't' -> word("true", true)
                'f' -> word("false", false)
                'n' -> word("null", null)
                else -> if (c == '-' || c.isDigit()) number() else throw IllegalArgumentException("Unexpected '$c' at $pos")
            }
        }

        private fun expect(c: Char) {
            skipSpace()
            require(pos < s.length && s[pos] == c) { "Expected '$c' at $pos" }
            pos++
        }

        private fun next(c: Char): Boolean {
            skipSpace()
            if (pos < s.length && s[pos] == c) {
                pos++
                return true
            }
            return false
        }

        private fun obj(): Map<String, Any?> {
            val map = LinkedHashMap<String, Any?>()
            pos++
            if (next('}')) return map
            do {
                skipSpace()
                require(pos < s.length && s[pos] == '"') { "Expected a key at $pos" }
                val key = string()
                expect(':')
                map[key] = value()
            } while (next(','))
            expect('}')
            return map
        }

        private fun array(): List<Any?> {
            val list = ArrayList<Any?>()
            pos++
            if (next(']')) return list
            do list += value() while (next(','))
            expect(']')
            return list
        }

        private fun string(): String {
            val out = StringBuilder()
            pos++
            while (true) {
                require(pos < s.length) { "Unterminated string" }
                val c = s[pos++]
                when {
                    c == '"' -> return out.toString()
                    c == '\\' -> {
                        require(pos < s.length) { "Unterminated string" }
                        when (val e = s[pos++]) {
                            '"', '\\', '/' -> out.append(e)
                            'b' -> out.append('\b')
                            'f' -> out.append('\u000C')
                            'n' -> out.append('\n')
                            'r' -> out.append('\r')
                            't' -> out.append('\t')
                            'u' -> {
                                require(pos + 4 <= s.length) { "Bad escape at $pos" }
                                out.append(s.substring(pos, pos + 4).toInt(16).toChar())
                                pos += 4
                            }
                            else -> throw IllegalArgumentException("Bad escape '\\$e' at $pos")
                        }
                    }
                    c < ' ' -> throw IllegalArgumentException("Control character in string at $pos")
                    else -> out.append(c)
                }
            }
        }

        private fun number(): Number {
            val m = NUMBER.matchAt(s, pos) ?: throw IllegalArgumentException("Bad number at $pos")
            pos = m.range.last + 1
            val t = m.value
            return if (t.any { it in ".eE" }) t.toDouble() else t.toLongOrNull() ?: t.toDouble()
        }

        private fun word(w: String, v: Any?): Any? {
            require(s.startsWith(w, pos)) { "Unexpected text at $pos" }
            pos += w.length
            return v
        }
    }

    private val NUMBER = Regex("-?(0|[1-9]\\d*)(\\.\\d+)?([eE][+-]?\\d+)?")
}

fun asJsonMap(v: Any?): Map<String, Any?>? = (v as? Map<*, *>)?.let {
    @Suppress("UNCHECKED_CAST")
    it as Map<String, Any?>
}

fun asJsonList(v: Any?): List<Any?>? = v as? List<Any?>

fun asJsonDouble(v: Any?): Double? = (v as? Number)?.toDouble()

fun asJsonInt(v: Any?): Int? = (v as? Number)?.toInt()

fun asJsonString(v: Any?): String? = v as? String
