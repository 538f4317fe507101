package builtins

object FallbackBuiltIns : db.g_2(Wb.f_2("FallbackBuiltIns")) {

    init {
        f(true)
    }

    /**
     * Every call returns the same single instance.
     */
    fun getInstance(): db.g_2 {
        return this
    }

    override fun M(): ib.c_2.a_2 {
        return ib.c_2.a_2.a
    }
}
