/*
 * Holds one shared KotlinBuiltIns backed by a lock-based storage manager. Its built-ins module is
 * created during object initialization, before getInstance can return it.
 */
package builtins

object FallbackBuiltIns : kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns(kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager("FallbackBuiltIns")) {

    init {
        createBuiltInsModule(true)
    }

    /**
     * Every call returns the same single instance.
     */
    fun getInstance(): kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns {
        return this
    }

    /**
     * Returning the All filter means no platform-dependent declaration is filtered out.
     */
    override fun getPlatformDependentDeclarationFilter(): kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilter.All {
        return kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilter.All.INSTANCE
    }
}
