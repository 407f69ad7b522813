package app.radio2

/** String helpers used as `with(StringExtensions) { String.empty() }`. */
object StringExtensions {
    /**
     * This is an extension on String's companion, so it reads as String.empty() inside the scope.
     */
    fun String.Companion.empty(): String = ""
}
