/*
 * Upgrades the stored Realm schema from an older version one step at a time. Each `if (oldVersion
 * <= N)` block applies one change, and the blocks are independent rather than else-if, so an older
 * database runs every later block in order: oldVersion 12 runs the blocks for 12 through 18.
 * Classes are looked up in the dynamic schema by their Kotlin simple name, so renaming a model
 * class changes the key used here. newVersion is never read. All instances compare equal.
 */
package com.draretro.data.local.database

import com.draretro.data.model.Analysis
import com.draretro.data.model.AnalysisMessage
import com.draretro.data.model.BusinessPartnerMetadata
import com.draretro.data.model.FeatureFlag
import com.draretro.data.model.Folder
import com.draretro.data.model.PersonalProfile
import com.draretro.data.model.User
import com.draretro.data.model.UserFeatures
import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration
import java.util.Date

class RealmDbMigration : RealmMigration {

    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        val schema = realm.schema

        // The ?. chain skips these additions without error when no User class is in the schema,
        // and the same holds for every lookup below.
        if (oldVersion <= 6) {
            schema[User::class.java.simpleName]
                ?.addField("isConfirmed", Boolean::class.java)
                ?.addField("email", String::class.java)
                ?.addField("unconfirmedEmail", String::class.java)
        }

        // Creates the FeatureFlag class with a required string primary key and two lists of plain
        // strings.
        if (oldVersion <= 7) {
            schema.create(FeatureFlag::class.java.simpleName)
                .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                .addField("version", String::class.java, FieldAttribute.REQUIRED)
                .addRealmListField("enabledCountries", String::class.java)
                .addRealmListField("disabledCountries", String::class.java)
        }

        if (oldVersion <= 8) {
            schema[User::class.java.simpleName]
                ?.addField("businessPartner", String::class.java)
        }

        // The metadata class must be created before User can get a link field to it, so the order
        // of these two steps matters.
        if (oldVersion <= 9) {
            val metadata = schema.create(BusinessPartnerMetadata::class.java.simpleName)
                .addField("requestAdditionalInformation", Boolean::class.java)
                .addField("additionalInformationSkippable", Boolean::class.java)

            schema[User::class.java.simpleName]
                ?.addRealmObjectField("businessPartnerMetadata", metadata)
        }

        if (oldVersion <= 10) {
            schema[User::class.java.simpleName]
                ?.addField("role", String::class.java)
        }

        if (oldVersion <= 11) {
            schema[User::class.java.simpleName]
                ?.addField("trackingConsent", Boolean::class.java)
        }

        if (oldVersion <= 12) {
            schema[User::class.java.simpleName]
                ?.addField("confirmedIdentityAt", Date::class.java)
        }

        // Two separate lookups of the same class have the same effect as one chained lookup adding
        // both fields.
        if (oldVersion <= 13) {
            schema[BusinessPartnerMetadata::class.java.simpleName]
                ?.addField("validationRegex", String::class.java)
            schema[BusinessPartnerMetadata::class.java.simpleName]
                ?.addField("validationDefaultErrorMessage", String::class.java)
        }

        if (oldVersion <= 14) {
            val features = schema.create(UserFeatures::class.java.simpleName)
                .addField("standardCheck", Boolean::class.java)
                .addField("hideAlgoResult", Boolean::class.java)

            schema[User::class.java.simpleName]
                ?.addRealmObjectField("features", features)
        }

        // AnalysisMessage is created first so that Analysis can link to it below.
        if (oldVersion <= 15) {
            val message = schema.create(AnalysisMessage::class.java.simpleName)
                .addField("errorCode", String::class.java)

            // The message field is dropped and re-added under the same name as a link to
            // AnalysisMessage, so existing message values are discarded, not converted.
            // removeField must come first because the name has to be free before it is added
            // again.
            schema[Analysis::class.java.simpleName]
                ?.addField("algorithmRecommendation", String::class.java)
                ?.addField("recommendationState", String::class.java)
                ?.removeField("message")
                ?.addRealmObjectField("message", message)

            schema[Folder::class.java.simpleName]
                ?.addField("recommendationState", String::class.java)

        }

        // Boolean::class.java is the primitive boolean type, so these five fields are
        // non-nullable, unlike a field added with javaObjectType.
        if (oldVersion <= 16) {
            schema[Folder::class.java.simpleName]
                ?.addField("noComplaints", Boolean::class.java)
                ?.addField("changing", Boolean::class.java)
                ?.addField("itching", Boolean::class.java)
                ?.addField("bleeding", Boolean::class.java)
                ?.addField("ulcerating", Boolean::class.java)
        }

        if (oldVersion <= 17) {
            schema[BusinessPartnerMetadata::class.java.simpleName]
                ?.addField("insurer", String::class.java)
        }

        if (oldVersion <= 18) {
            val personalProfile = schema.create(PersonalProfile::class.java.simpleName)
                .addField("skinToneAnswerText", String::class.java)
                .addField("hairColorAnswerText", String::class.java)
                .addField("eyeColorAnswerText", String::class.java)
                .addField("mstValue", Int::class.javaObjectType)

            schema[User::class.java.simpleName]
                ?.addRealmObjectField("personalProfile", personalProfile)
        }
    }

    /**
     * Any RealmDbMigration equals any other, whatever the instance.
     */
    override fun equals(other: Any?) = if (other == null) false else other is RealmDbMigration

    /**
     * Hashes on the class alone, so it agrees with equals for all instances.
     */
    override fun hashCode() = RealmDbMigration::class.java.hashCode()
}
