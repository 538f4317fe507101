package support.suspend

import builtins.StandardNames
import name.ClassId
import name.FqName
import name.Name

/**
 * Package name and built-ins class id used for suspend.
 */
object SuspendNames {
  val suspendPackageName = FqName("kotlin.suspend")
  val suspendClassId = ClassId(StandardNames.builtInsPackageFqName, Name.identifier("suspend"))
}
