package com.draretro.data.model.followups

import com.draretro.R
import java.util.Locale

/**
 * Enum representing follow-up statuses
 * and their corresponding localized labels
 */
enum class FollowUpStatus(val labelRes: Int) {
    NEW(R.string.followup_status_new),
    READY_TO_START(R.string.followup_status_ready_to_start),
    STARTED(R.string.followup_status_started),
    REMIND_ME_LATER(R.string.followup_status_started), // Same label as STARTED
    WAITING_FOR_APPOINTMENT(R.string.followup_status_waiting_for_appointment),
    WAITING_FOR_RESULT(R.string.followup_status_waiting_for_result),
    REJECTED(R.string.followup_status_rejected),
    COMPLETED(R.string.followup_status_rejected); // Same label as REJECTED

    companion object {

        /**
         * Safely parse a raw string into FollowUpStatus
         * Falls back to NEW for null, blank or unexpected values
         */
        fun from(raw: String?): FollowUpStatus {
            // Null, empty or whitespace-only input maps to NEW before any normalization runs.
            if (raw.isNullOrBlank()) return NEW

            // Trimming happens first, then each run of hyphens or whitespace becomes one
            // underscore, so " waiting-for result " becomes WAITING_FOR_RESULT. Locale.ROOT keeps
            // the uppercasing the same on every device locale.
            val normalized = raw
                .trim()
                .replace(Regex("[-\\s]+"), "_")
                .uppercase(Locale.ROOT)

            // Matching uses explicit strings, so renaming an enum constant does not change which
            // raw values parse.
            return when (normalized) {
                "NEW" -> NEW
                "READY_TO_START" -> READY_TO_START
                "STARTED" -> STARTED
                "REMIND_ME_LATER" -> REMIND_ME_LATER
                "WAITING_FOR_APPOINTMENT" -> WAITING_FOR_APPOINTMENT
                "WAITING_FOR_RESULT" -> WAITING_FOR_RESULT
                "REJECTED" -> REJECTED
                "COMPLETED" -> COMPLETED
                else -> NEW // fallback for unexpected values
            }
        }
    }
}
