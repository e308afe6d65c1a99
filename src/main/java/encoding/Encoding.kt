package encoding

/** The name of the encoding an event payload is written in (for example "proto" or "json"). */
data class Encoding(val name: String)
