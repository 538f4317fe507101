/*
 * Holds two name constants built on Kotlin's internal reflection name types: the package name
 * kotlin.suspend, and a class id for suspend in the built-ins package.
 */
package support.suspend

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

object SuspendNames {
  val suspendPackageName = FqName("kotlin.suspend")
  val suspendClassId = ClassId(StandardNames.BUILT_INS_PACKAGE_FQ_NAME, Name.identifier("suspend"))
}
