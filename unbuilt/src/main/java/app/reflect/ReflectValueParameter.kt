package app.reflect

import app.name.FqName
import app.name.Name
import app.structure.JavaValueParameter

class ReflectValueParameter(override val type: JavaType,
                            private val reflectAnnotations: Array<Annotation>,
                            private val reflectName: String?,
                            override val isVararg: Boolean) : ReflectAnnotated(), JavaValueParameter {
    /**
     * With no reflected name this is null rather than a Name built from an empty string.
     */
    override val name: Name?
        get() = reflectName?.let { Name.of(it) }

    /**
     * Reflected parameters never report deprecation.
     */
    override val isDeprecated: Boolean
        get() = false

    override val annotations: List<ReflectAnnotation>
        get() = reflectAnnotations.getAnnotations()

    override fun findAnnotation(fqName: FqName): ReflectAnnotation? = reflectAnnotations.findAnnotation(fqName)

    /**
     * A vararg parameter prints its name prefixed with "vararg ".
     */
    override fun toString() = "${ReflectValueParameter::class.java.name}: ${if (isVararg) "vararg " else ""}$name: $type"
}
