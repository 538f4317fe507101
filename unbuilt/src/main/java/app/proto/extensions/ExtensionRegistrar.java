package app.proto.extensions;

import Ab.b_2;
import Ab.c_2;
import Ab.d_2;
import Ab.g_2;
import Ab.l_2;
import Ab.n_2;
import Ab.q_2;
import Ab.s_2;
import Ab.u_2;

import Hb.i_2;
import Hb.y_2;

/**
 * Extension descriptors are built once during class initialization. registerAllExtensions adds
 * every one of them to the given registry.
 */
public abstract class ExtensionRegistrar {
    public static final i_2.f_2 intExtension = i_2.o(l_2.L(), 0, null, null, 151, y_2.b_2.INT32, Integer.class);
    public static final i_2.f_2 messageExtension1;
    public static final i_2.f_2 messageExtension10;
    public static final i_2.f_2 messageExtension2;
    public static final i_2.f_2 messageExtension3;
    public static final i_2.f_2 messageExtension4;
    public static final i_2.f_2 messageExtension5;
    public static final i_2.f_2 messageExtension6;
    public static final i_2.f_2 mapExtension;
    public static final i_2.f_2 messageExtension7;
    public static final i_2.f_2 messageExtension8;
    public static final i_2.f_2 messageExtension9;

    /**
     * All twelve descriptors are added here, and the order differs from the declarations. An
     * extension left out is not resolved by parsers that use this registry.
     */
    public static void registerAllExtensions(Hb.g_2 registry) {
        registry.a(intExtension);
        registry.a(messageExtension1);
        registry.a(messageExtension2);
        registry.a(messageExtension3);
        registry.a(messageExtension4);
        registry.a(messageExtension5);
        registry.a(messageExtension6);
        registry.a(mapExtension);
        registry.a(messageExtension10);
        registry.a(messageExtension9);
        registry.a(messageExtension7);
        registry.a(messageExtension8);
    }

    static {
        // Protobuf extension numbers must be unique per extended type. n_2 carries 150, 151, 152
        // and 153, l_2 uses 151, and every other type uses only 150.
        y_2.b_2 messageType = y_2.b_2.MESSAGE;
        messageExtension1 = i_2.n(c_2.z0(), b_2.z(), null, 150, messageType, false, b_2.class);
        messageExtension2 = i_2.n(d_2.I(), b_2.z(), null, 150, messageType, false, b_2.class);
        messageExtension3 = i_2.n(Ab.i_2.b0(), b_2.z(), null, 150, messageType, false, b_2.class);
        messageExtension4 = i_2.n(n_2.Z(), b_2.z(), null, 150, messageType, false, b_2.class);
        messageExtension5 = i_2.n(n_2.Z(), b_2.z(), null, 152, messageType, false, b_2.class);
        messageExtension6 = i_2.n(n_2.Z(), b_2.z(), null, 153, messageType, false, b_2.class);
        // This is the only message extension built with i_2.o, and its value type is b_2.b_3.c_2
        // rather than b_2.
        mapExtension = i_2.o(n_2.Z(), b_2.b_3.c_2.M(), b_2.b_3.c_2.M(), null, 151, messageType, b_2.b_3.c_2.class);
        messageExtension7 = i_2.n(q_2.Y(), b_2.z(), null, 150, messageType, false, b_2.class);
        messageExtension8 = i_2.n(s_2.L(), b_2.z(), null, 150, messageType, false, b_2.class);
        messageExtension9 = i_2.n(u_2.J(), b_2.z(), null, 150, messageType, false, b_2.class);
        messageExtension10 = i_2.n(g_2.E(), b_2.z(), null, 150, messageType, false, b_2.class);
    }
}
