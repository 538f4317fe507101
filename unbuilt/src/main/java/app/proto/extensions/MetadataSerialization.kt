/*
 * Reads a version prefix from the stream and parses a package fragment from the remaining bytes
 * only when that version is compatible with CURRENT; otherwise the fragment is null. The version
 * is returned either way, and use closes the stream.
 */
package app.proto.extensions

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.PackageFragment
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite as ExtensionRegistry
import java.io.InputStream

fun InputStream.readMetadata(): Pair<PackageFragment?, MetadataVersion> = use {
    val version = MetadataVersion.read(this)
    var proto: PackageFragment? = null
    if (version.isCompatible()) {
        val extensionRegistry = ExtensionRegistry.newInstance()
        ExtensionRegistrar.registerAllExtensions(extensionRegistry)
        proto = PackageFragment.parseFrom(this, extensionRegistry)
    }
    proto to version
}
