/*
 * Presents a reflected Java method parameter as a JavaValueParameter for Kotlin's reflection
 * internals. Its type and vararg flag are used as given, and its name is built from an optional
 * string. Its annotations are read from the raw Annotation array through getAnnotations and
 * findAnnotation.
 */
package app.reflect

import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaValueParameter
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaElement as ReflectAnnotated
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotation as ReflectAnnotation

class ReflectValueParameter(override val type: JavaType,
                            private val reflectAnnotations: Array<Annotation>,
                            private val reflectName: String?,
                            override val isVararg: Boolean) : ReflectAnnotated(), JavaValueParameter {
    /**
     * A null reflectName gives a null name; otherwise the string becomes an identifier Name.
     */
    override val name: Name?
        get() = reflectName?.let { Name.identifier(it) }

    override val isDeprecatedInJavaDoc: Boolean
        get() = false

    override val annotations: List<ReflectAnnotation>
        get() = reflectAnnotations.getAnnotations()

    override fun findAnnotation(fqName: FqName): ReflectAnnotation? = reflectAnnotations.findAnnotation(fqName)

    /**
     * For a vararg parameter named xs this prints the class name, then "vararg xs: " followed by
     * the type's own text.
     */
    override fun toString() = "${ReflectValueParameter::class.java.name}: ${if (isVararg) "vararg " else ""}$name: $type"
}
