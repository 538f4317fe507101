/*
 * Defines the protobuf-lite extension fields that the Kotlin metadata messages carry beyond their
 * own schema, and adds them to an ExtensionRegistryLite. Ten of the twelve are repeated Annotation
 * lists on Class, Constructor, Function, Property, Type, TypeParameter, ValueParameter and
 * EnumEntry. The other two are an int32 on Package and a single Annotation.Argument.Value on
 * Property. All descriptors are final statics created during class initialization, so they exist
 * before registerAllExtensions can run. Callers pass the filled registry to the parser so that
 * these fields are read as typed values.
 */
package app.proto.extensions;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Class;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Constructor;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.EnumEntry;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Package;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Property;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Type;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.TypeParameter;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.ValueParameter;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.WireFormat;

/**
 * Extension descriptors are built once during class initialization. registerAllExtensions adds
 * every one of them to the given registry.
 */
public abstract class ExtensionRegistrar {
    /**
     * Singular int32 at field 151 of Package, with default 0. The message default instance and the
     * enum map are both null because the value is a plain integer, so a Package without the field
     * reads as 0.
     */
    public static final GeneratedMessageLite.GeneratedExtension intExtension = GeneratedMessageLite.newSingularGeneratedExtension(Package.getDefaultInstance(), 0, null, null, 151, WireFormat.FieldType.INT32, Integer.class);
    /**
     * Field names do not follow the extended type: messageExtension7, 8, 9 and 10 attach to Type,
     * TypeParameter, ValueParameter and EnumEntry respectively, as assigned in the static block.
     */
    public static final GeneratedMessageLite.GeneratedExtension messageExtension1;
    public static final GeneratedMessageLite.GeneratedExtension messageExtension10;
    public static final GeneratedMessageLite.GeneratedExtension messageExtension2;
    public static final GeneratedMessageLite.GeneratedExtension messageExtension3;
    public static final GeneratedMessageLite.GeneratedExtension messageExtension4;
    public static final GeneratedMessageLite.GeneratedExtension messageExtension5;
    public static final GeneratedMessageLite.GeneratedExtension messageExtension6;
    public static final GeneratedMessageLite.GeneratedExtension mapExtension;
    public static final GeneratedMessageLite.GeneratedExtension messageExtension7;
    public static final GeneratedMessageLite.GeneratedExtension messageExtension8;
    public static final GeneratedMessageLite.GeneratedExtension messageExtension9;

    /**
     * All twelve descriptors are added here, and the order differs from the declarations. An
     * extension left out is not resolved by parsers that use this registry.
     */
    public static void registerAllExtensions(kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite registry) {
        // Protobuf registries key each entry by extended type and field number, so the add order
        // has no effect; what matters is that no two entries share both a type and a number.
        registry.add(intExtension);
        registry.add(messageExtension1);
        registry.add(messageExtension2);
        registry.add(messageExtension3);
        registry.add(messageExtension4);
        registry.add(messageExtension5);
        registry.add(messageExtension6);
        registry.add(mapExtension);
        registry.add(messageExtension10);
        registry.add(messageExtension9);
        registry.add(messageExtension7);
        registry.add(messageExtension8);
    }

    static {
        // Protobuf extension numbers must be unique per extended type. Property carries 150, 151, 152
        // and 153, Package uses 151, and every other type uses only 150.
        WireFormat.FieldType messageType = WireFormat.FieldType.MESSAGE;
        messageExtension1 = GeneratedMessageLite.newRepeatedGeneratedExtension(Class.getDefaultInstance(), Annotation.getDefaultInstance(), null, 150, messageType, false, Annotation.class);
        messageExtension2 = GeneratedMessageLite.newRepeatedGeneratedExtension(Constructor.getDefaultInstance(), Annotation.getDefaultInstance(), null, 150, messageType, false, Annotation.class);
        messageExtension3 = GeneratedMessageLite.newRepeatedGeneratedExtension(kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Function.getDefaultInstance(), Annotation.getDefaultInstance(), null, 150, messageType, false, Annotation.class);
        messageExtension4 = GeneratedMessageLite.newRepeatedGeneratedExtension(Property.getDefaultInstance(), Annotation.getDefaultInstance(), null, 150, messageType, false, Annotation.class);
        // Property holds three separate Annotation lists at 150, 152 and 153, and the distinct
        // numbers keep the lists apart both on the wire and in the registry.
        messageExtension5 = GeneratedMessageLite.newRepeatedGeneratedExtension(Property.getDefaultInstance(), Annotation.getDefaultInstance(), null, 152, messageType, false, Annotation.class);
        messageExtension6 = GeneratedMessageLite.newRepeatedGeneratedExtension(Property.getDefaultInstance(), Annotation.getDefaultInstance(), null, 153, messageType, false, Annotation.class);
        // This is the only message extension built with GeneratedMessageLite.newSingularGeneratedExtension, and its value type is Annotation.Argument.Value
        // rather than Annotation.
        mapExtension = GeneratedMessageLite.newSingularGeneratedExtension(Property.getDefaultInstance(), Annotation.Argument.Value.getDefaultInstance(), Annotation.Argument.Value.getDefaultInstance(), null, 151, messageType, Annotation.Argument.Value.class);
        messageExtension7 = GeneratedMessageLite.newRepeatedGeneratedExtension(Type.getDefaultInstance(), Annotation.getDefaultInstance(), null, 150, messageType, false, Annotation.class);
        messageExtension8 = GeneratedMessageLite.newRepeatedGeneratedExtension(TypeParameter.getDefaultInstance(), Annotation.getDefaultInstance(), null, 150, messageType, false, Annotation.class);
        messageExtension9 = GeneratedMessageLite.newRepeatedGeneratedExtension(ValueParameter.getDefaultInstance(), Annotation.getDefaultInstance(), null, 150, messageType, false, Annotation.class);
        messageExtension10 = GeneratedMessageLite.newRepeatedGeneratedExtension(EnumEntry.getDefaultInstance(), Annotation.getDefaultInstance(), null, 150, messageType, false, Annotation.class);
    }
}
