/*
 * Exposes kotlinx.serialization's built-in serializers for primitives, their arrays, unsigned
 * types, lists, maps, Unit, Duration and Uuid through plain functions and companion extensions.
 * Every function returns KSerializer<*>, so the element type is dropped and callers must cast
 * before use. Most return a shared object. listSerializer and mapSerializer build a new instance
 * on each call from the serializers passed in.
 */
package serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.BooleanArraySerializer
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.ByteArraySerializer
import kotlinx.serialization.internal.ByteSerializer
import kotlinx.serialization.internal.CharArraySerializer
import kotlinx.serialization.internal.CharSerializer
import kotlinx.serialization.internal.DoubleArraySerializer
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.DurationSerializer
import kotlinx.serialization.internal.FloatArraySerializer
import kotlinx.serialization.internal.FloatSerializer
import kotlinx.serialization.internal.IntArraySerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LinkedHashMapSerializer
import kotlinx.serialization.internal.LongArraySerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.NothingSerializer
import kotlinx.serialization.internal.ShortArraySerializer
import kotlinx.serialization.internal.ShortSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.UByteArraySerializer
import kotlinx.serialization.internal.UByteSerializer
import kotlinx.serialization.internal.UIntArraySerializer
import kotlinx.serialization.internal.UIntSerializer
import kotlinx.serialization.internal.ULongArraySerializer
import kotlinx.serialization.internal.ULongSerializer
import kotlinx.serialization.internal.UShortArraySerializer
import kotlinx.serialization.internal.UShortSerializer
import kotlinx.serialization.internal.UnitSerializer
import kotlinx.serialization.internal.UuidSerializer
import kotlin.time.Duration
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/**
 * BooleanArraySerializer is referenced as an object, not constructed, so every call returns the
 * same instance; the other array functions here behave the same way.
 */
fun booleanArraySerializer(): KSerializer<*> = BooleanArraySerializer

fun byteArraySerializer(): KSerializer<*> = ByteArraySerializer

fun charArraySerializer(): KSerializer<*> = CharArraySerializer

fun doubleArraySerializer(): KSerializer<*> = DoubleArraySerializer

fun floatArraySerializer(): KSerializer<*> = FloatArraySerializer

fun intArraySerializer(): KSerializer<*> = IntArraySerializer

/**
 * Wraps the given element serializer so decoded lists come back as an ArrayList; each call yields
 * a distinct object even for the same argument.
 */
fun <T> listSerializer(elementSerializer: KSerializer<T>): KSerializer<*> =
    ArrayListSerializer(elementSerializer)

fun longArraySerializer(): KSerializer<*> = LongArraySerializer

/**
 * Pairs the key and value serializers into a LinkedHashMapSerializer, so decoded maps keep the
 * order in which entries were read.
 */
fun <K, V> mapSerializer(keySerializer: KSerializer<K>, valueSerializer: KSerializer<V>): KSerializer<*> =
    LinkedHashMapSerializer(keySerializer, valueSerializer)

fun nothingSerializer(): KSerializer<*> = NothingSerializer

fun shortArraySerializer(): KSerializer<*> = ShortArraySerializer

/**
 * The unsigned-array functions carry ExperimentalUnsignedTypes, so each caller must opt in to that
 * annotation to use them.
 */
@ExperimentalUnsignedTypes
fun uByteArraySerializer(): KSerializer<*> = UByteArraySerializer

@ExperimentalUnsignedTypes
fun uIntArraySerializer(): KSerializer<*> = UIntArraySerializer

@ExperimentalUnsignedTypes
fun uLongArraySerializer(): KSerializer<*> = ULongArraySerializer

@ExperimentalUnsignedTypes
fun uShortArraySerializer(): KSerializer<*> = UShortArraySerializer

/**
 * Defined on the companion, so it is called on the type name, as UByte.uByteSerializer(); the same
 * holds for the other companion extensions below.
 */
fun UByte.Companion.uByteSerializer(): KSerializer<*> = UByteSerializer

fun UInt.Companion.uIntSerializer(): KSerializer<*> = UIntSerializer

fun ULong.Companion.ulongSerializer(): KSerializer<*> = ULongSerializer

fun UShort.Companion.uShortSerializer(): KSerializer<*> = UShortSerializer

/**
 * Unlike the others, this extends the Unit value itself, since Unit is an object with no separate
 * companion; call it as Unit.unitSerializer().
 */
fun Unit.unitSerializer(): KSerializer<*> = UnitSerializer

fun Duration.Companion.durationSerializer(): KSerializer<*> = DurationSerializer

fun Boolean.Companion.booleanSerializer(): KSerializer<*> = BooleanSerializer

fun Byte.Companion.byteSerializer(): KSerializer<*> = ByteSerializer

fun Char.Companion.charSerializer(): KSerializer<*> = CharSerializer

fun Double.Companion.doubleSerializer(): KSerializer<*> = DoubleSerializer

fun Float.Companion.floatSerializer(): KSerializer<*> = FloatSerializer

fun Int.Companion.intSerializer(): KSerializer<*> = IntSerializer

fun Long.Companion.longSerializer(): KSerializer<*> = LongSerializer

fun Short.Companion.shortSerializer(): KSerializer<*> = ShortSerializer

fun String.Companion.stringSerializer(): KSerializer<*> = StringSerializer

/**
 * Each call site must opt in to ExperimentalUuidApi.
 */
@ExperimentalUuidApi
fun Uuid.Companion.uuidSerializer(): KSerializer<*> = UuidSerializer
