package app.text

/** The words of the text joined, each with a capital first letter: "pc monitor" gives "PcMonitor". */
fun String.toPascalCase(): String =
    split(Regex("[^A-Za-z0-9]+"))
        .filter { it.isNotEmpty() }
        .joinToString("") { it.lowercase().replaceFirstChar(Char::uppercaseChar) }
