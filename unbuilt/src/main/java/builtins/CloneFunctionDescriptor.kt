/*
 * Builds a member scope for a class that declares exactly one function, clone. The
 * GivenFunctionsMemberScope base asks computeDeclaredFunctions for it. That function takes its
 * receiver from the containing class and its Any return type from the class's built-ins.
 */
package builtins

import kotlin.reflect.jvm.internal.impl.storage.StorageManager as n_2
import kotlin.reflect.jvm.internal.impl.descriptors.Modality as D_2
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement as a0_2
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor as e_2
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities as t_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.SimpleFunctionDescriptorImpl as G_2

class CloneFunctionDescriptor(storageManager: n_2, containingClass: e_2) : kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope(storageManager, containingClass) {

    // Declares a single open "clone" function on the containing class
    override fun computeDeclaredFunctions(): List<G_2> {
        // The descriptor has empty annotations and no source element, so it is synthetic rather
        // than tied to any declaration in source.
        val function = G_2.create(containingClass, kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations.EMPTY, cloneName, kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor.Kind.DECLARATION, a0_2.NO_SOURCE)
        // Arguments give no extension receiver and the class as dispatch receiver. The three empty
        // lists mean no context receivers, type parameters or value parameters.
        function.initialize(
            null, containingClass.thisAsReceiverParameter, emptyList(), emptyList(), emptyList(),
            kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt.getBuiltIns(containingClass).anyType, D_2.OPEN, t_2.PROTECTED
        )
        return listOf<G_2>(function)
    }

    companion object {
        /**
         * One shared name, so every descriptor declares its function as "clone".
         */
        val cloneName: kotlin.reflect.jvm.internal.impl.name.Name = kotlin.reflect.jvm.internal.impl.name.Name.identifier("clone")
    }

}
