package ho3

/** Category of a logged event. */
interface LogCategory {
    enum class ViewCategory : LogCategory { VIEW }
}
